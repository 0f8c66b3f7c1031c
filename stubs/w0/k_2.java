/*
 * Stand-in for an unidentified two-argument event dispatcher interface of a library not served here
 * (the code names it w0.k_2): hands an event to a handler.
 */
package w0;

public interface k_2 {

    void b(j_2 handler, l_2 event);
}
