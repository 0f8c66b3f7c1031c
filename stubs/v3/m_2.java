/*
 * Stand-in for kotlinx.coroutines' shared flow (the code names it v3.m_2): its collect q(collector,
 * continuation), resumed by InvokeContinuation. Coroutines are not served here.
 */
package v3;

public class m_2 {

    public Object q(Object collector, d3.c_2 continuation) {
        // Always throws, where SharedFlow's collect suspends.
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
