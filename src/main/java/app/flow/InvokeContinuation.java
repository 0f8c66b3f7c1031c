/*
 * Carries the locals of a suspended q call on its owner, including the collector, slot and
 * previous value.
 */
package app.flow;

import s3.P_2;

public final class InvokeContinuation extends d3.c_2 {
    public Emitter collector;
    public v3.m_2 flow;
    public Object previous;
    public StateHolder sharedFlow;
    public P_2 slot;
    public Object value;
    public int label;
    public final v3.m_2 owner;

    public InvokeContinuation(v3.m_2 owner, d3.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        // Mark the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        this.owner.q(null, this);
        // Whatever q returns, this resume reports COROUTINE_SUSPENDED to its caller.
        return c3.a_2.COROUTINE_SUSPENDED;
    }
}
