/*
 * Stand-in for kotlinx.coroutines' SemaphoreSegment (the code names it A3.k_2): a segment with its
 * id, linked to the previous one.
 */
package A3;

public final class k_2 extends x3.t_2 {

    public final k_2 previous;

    /**
     * pointers is ignored here, whereas the library's segment counts it.
     */
    public k_2(long id, k_2 previous, int pointers) {
        this.h = id;
        this.previous = previous;
    }
}
