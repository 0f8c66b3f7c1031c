/*
 * Stand-in for a play-services holder of a task completion source (the code names it e1.a_2): the
 * source it completes, g.
 */
package e1;

public final class a_2 {

    public Object g;

    // The flow's collect as TransformContinuation resumes it (R8 merged it into this name);
    // kotlinx.coroutines is not served here
    public Object q(Object collector, d3.c_2 continuation) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
