/*
 * Stand-in for kotlinx.coroutines' flow internals (the code names it v3.i): a flow whose suspending
 * call a(value, continuation) resumes an AwaitContinuation. Coroutines are not served here.
 */
package v3;

public class i {

    public Object a(Object value, d3.c_2 continuation) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
