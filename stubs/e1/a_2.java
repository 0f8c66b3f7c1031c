/*
 * Stand-in for a play-services holder of a task completion source (the code names it e1.a_2): the
 * source it completes, g.
 */
package e1;

public final class a_2 {

    public Object g;
}
