/*
 * Holds the locals of a suspended call to the owner's a. Resuming stores the incoming value in key
 * and calls owner.a again with this object, so it continues from label.
 */
package app.flow;

public final class AwaitContinuation extends d3.c_2 {
    public Object key;
    public v3.i mutex;
    public final v3.i owner;
    public Object value;
    public int label;

    public AwaitContinuation(v3.i owner, b3.d_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.key = obj;
        // Mark the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
