/*
 * State of a suspended q call on an e1.a_2 source. Resuming saves the result and reenters source.q
 * with this object to continue at label.
 */
package app.flow;

public final class TransformContinuation extends d3.c_2 {
    public w3.h_2 collector;
    public Object result;
    public int label;
    public final e1.a_2 source;

    public TransformContinuation(e1.a_2 source, d3.c_2 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Mark the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.source.q(null, this);
    }
}
