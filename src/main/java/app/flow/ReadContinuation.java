/*
 * State of a suspended call to the static v3.n_2.a. Resuming records the result and calls a again
 * with null arguments and this object.
 */
package app.flow;

public final class ReadContinuation extends d3.c_2 {
    public k3.m_2 channel;
    public Object result;
    public int label;

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Mark the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return v3.n_2.a(null, null, this);
    }

    public ReadContinuation(b3.d_2 completion) {
        super(completion);
    }
}
