/*
 * Stand-in for kotlinx.coroutines' Segment (the code names it x3.t_2): its id h, its
 * onSlotCleaned a() and its remove h(). Coroutines are not served here.
 */
package x3;

public abstract class t_2 {

    public long h;

    public void a() {
        // Throws, where Segment counts the cleaned slot and may unlink itself.
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    public void h() {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
