/*
 * Stand-in for kotlinx.coroutines' BufferedChannel (the code names it u3.a_2): its state fields,
 * reached through the updaters b (senders and close status), c (receivers), g (receive segment),
 * i (close cause) and j (close handler), and the calls CancellationHandler makes. Coroutines are
 * not served here.
 */
package u3;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class a_2 {

    public volatile long sendersAndCloseStatus;

    public volatile long receivers;

    public volatile Object receiveSegment;

    public volatile Object closeCause;

    public volatile Object closeHandler;

    public static final AtomicLongFieldUpdater b = AtomicLongFieldUpdater.newUpdater(a_2.class, "sendersAndCloseStatus");

    public static final AtomicLongFieldUpdater c = AtomicLongFieldUpdater.newUpdater(a_2.class, "receivers");

    public static final AtomicReferenceFieldUpdater g = AtomicReferenceFieldUpdater.newUpdater(a_2.class, Object.class, "receiveSegment");

    public static final AtomicReferenceFieldUpdater i = AtomicReferenceFieldUpdater.newUpdater(a_2.class, Object.class, "closeCause");

    public static final AtomicReferenceFieldUpdater j = AtomicReferenceFieldUpdater.newUpdater(a_2.class, Object.class, "closeHandler");

    // completeCloseOrCancel
    public void c() {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    // isClosedForReceive
    public boolean i(long state, boolean forReceive) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    // findSegmentReceive
    public g_2 e(long id, g_2 start) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    // updateCellReceive
    public Object o(g_2 segment, int index, long position, Object waiter) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    // waitExpandBufferCompletion
    public void q(long position) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    // bufferEndCounter
    public long g() {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
