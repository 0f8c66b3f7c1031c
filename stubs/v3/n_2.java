/*
 * Stand-in for kotlinx.coroutines' channel-flow helpers (the code names them v3.n_2): the static
 * suspending calls LoadContinuation and ReadContinuation resume. Coroutines are not served here.
 */
package v3;

public final class n_2 {

    public static Object a(Object first, Object second, d3.c_2 continuation) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    public static Object b(Object first, d3.c_2 continuation) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
