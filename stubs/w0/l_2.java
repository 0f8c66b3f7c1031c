/*
 * Stand-in for the event type of the library dispatcher w0.k_2 (not served here; the code names it
 * w0.l_2).
 */
package w0;

public class l_2 {
}
