/*
 * Exposes a single shared two-argument function object; g narrows any Number id to long and
 * returns a new k_2 linked to the given previous k_2, with 0 as the third argument. It has the
 * same arity, owner, name and signature as SegmentCreator.
 */
package app.coroutines;

import A3.j_2;
import A3.k_2;

import j3.p_2;

public final class SegmentFactory extends k3.f_2 implements p_2 {
    public static final SegmentFactory INSTANCE = new SegmentFactory(2, j_2.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object g(Object obj, Object obj2) {
        long id = ((Number) obj).longValue();
        k_2 previous = (k_2) obj2;
        int ignored = j_2.a;
        return new k_2(id, previous, 0);
    }

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
