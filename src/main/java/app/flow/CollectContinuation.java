/*
 * Saves the state of a suspended q call on its owner. Resuming stores the value in result and
 * reenters owner.q with this object, where label picks the resume point.
 */
package app.flow;

public final class CollectContinuation extends d3.c_2 {
    public Object result;
    public int label;
    public s0.c_2 self;
    public Emitter collector;
    public final s0.c_2 owner;

    public CollectContinuation(s0.c_2 owner, d3.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Mark the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.q(null, this);
    }
}
