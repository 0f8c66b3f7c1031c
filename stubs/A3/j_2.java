/*
 * Stand-in for kotlinx.coroutines' semaphore constants (the code names them A3.j_2): the segment
 * size a.
 */
package A3;

public final class j_2 {

    public static final int a = 16;
}
