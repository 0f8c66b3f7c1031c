/*
 * Stand-in for Datatransport's Transformer (not served here; the code names it L0.d_2): turns an
 * event payload into bytes.
 */
package L0;

public interface d_2 {

    // apply
    Object a(Object input);
}
