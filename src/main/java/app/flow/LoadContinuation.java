/*
 * Saves the channel and value of a suspended call to the static v3.n_2.b. Resuming stores the
 * result and calls b again with this object.
 */
package app.flow;

import Y.r_2;

public final class LoadContinuation extends d3.c_2 {
    public k3.m_2 channel;
    public Object result;
    public r_2 value;
    public int label;

    public LoadContinuation(b3.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Mark the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return v3.n_2.b(null, this);
    }
}
