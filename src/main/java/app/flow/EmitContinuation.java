/*
 * Keeps the state of a suspended a call on its v3.g_2 owner. Resuming records the value in result
 * and calls self.a again with this continuation.
 */
package app.flow;

public final class EmitContinuation extends d3.c_2 {
    public v3.g_2 receiver;
    public Object result;
    public int label;
    public final v3.g_2 self;

    public EmitContinuation(v3.g_2 self, b3.d_2 completion) {
        super(completion);
        this.self = self;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        // Mark the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.self.a(null, this);
    }
}
