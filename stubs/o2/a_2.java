/*
 * Stand-in for Firebase's Deferred (not served here; the code names it o2.a_2): hands its value to
 * a handler once it is available.
 */
package o2;

public interface a_2 {

    // whenAvailable
    void g(b_2 handler);
}
