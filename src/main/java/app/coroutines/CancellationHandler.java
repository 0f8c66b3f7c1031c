/*
 * Acts as a one-argument callback that takes a Throwable and picks one of three behaviours by
 * kind. Kinds 0 and 1 act on a d_2 target, and kind 1 is what ContinuationWrapper creates with
 * itself as owner. Any other kind closes a u3.a_2 channel held in a B.k_2 owner. It records the
 * cause, flips the status bits of the state word and hands the cause to any registered close
 * handler. It then drains the queued messages and fails each pending Y.l_2 update. Every branch
 * returns the shared Z2.h_2.a value.
 */
package app.coroutines;

import A3.d_2;

import V1.w_2;

import Y.m_2;

import j3.l_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import k3.p_2;

import s3.l0_2;

public final class CancellationHandler extends k3.h_2 implements l_2 {
    /**
     * Fixed at construction; 0 and 1 pick their own branches in h, and every other value takes the
     * channel-closing path.
     */
    public final int kind;
    /**
     * A d_2 for kinds 0 and 1, and a FileStoreCallback for the channel-closing kind.
     */
    public final Object target;
    /**
     * A ContinuationWrapper for kinds 0 and 1, and the B.k_2 holder whose f field is the channel
     * otherwise.
     */
    public final Object owner;

    public CancellationHandler(Object obj, int i, Object obj2) {
        super(1);
        this.kind = i;
        this.target = obj;
        this.owner = obj2;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable throwable = (Throwable) obj;
                ((ContinuationWrapper) this.owner).getClass();
                ((d_2) this.target).e(null);
                return Z2.h_2.a;
            case 1:
                Throwable error = (Throwable) obj;
                AtomicReferenceFieldUpdater ownerUpdater = d_2.g;
                ((ContinuationWrapper) this.owner).getClass();
                d_2 mutex = (d_2) this.target;
                // Clears the field managed by d_2.g on this target to null, and only then calls
                // e(null); ContinuationWrapper.j does the same clearing when it gets a non-null
                // token.
                ownerUpdater.set(mutex, null);
                mutex.e(null);
                return Z2.h_2.a;
            default:
                Throwable cause = (Throwable) obj;
                ((FileStoreCallback) this.target).h(cause);
                B.k_2 holder = (B.k_2) this.owner;
                u3.a_2 channel = (u3.a_2) holder.f;
                channel.getClass();
                w_2 closedMarker = u3.c_2.r;
                boolean closed;
                // Record the close cause unless another one was already set
                while (true) {
                    AtomicReferenceFieldUpdater causeUpdater = u3.a_2.i;
                    // The cause replaces the marker only while the field still holds u3.c_2.r. If
                    // another cause is already stored, closed becomes false and the handler step
                    // is skipped. A failed CAS while the marker is still present just retries.
                    if (causeUpdater.compareAndSet(channel, closedMarker, cause)) {
                        closed = true;
                        break;
                    }
                    if (causeUpdater.get(channel) != closedMarker) {
                        closed = false;
                        break;
                    }
                }
                AtomicLongFieldUpdater stateUpdater;
                long state;
                long counter;
                int status;
                // Mark the channel state as closed (status kept in the top four bits)
                do {
                    stateUpdater = u3.a_2.b;
                    state = stateUpdater.get(channel);
                    // Status 0 becomes 2 and status 1 becomes 3, keeping the low 60-bit counter,
                    // and any other status leaves the word alone. For example, status 0 with
                    // counter 5 is rewritten as (2L << 60) + 5.
                    int currentStatus = (int) (state >> 60);
                    if (currentStatus != 0) {
                        if (currentStatus != 1) {
                            break;
                        }
                        counter = state & 0xfffffffffffffffL;
                        status = 3;
                    } else {
                        counter = state & 0xfffffffffffffffL;
                        status = 2;
                    }
                } while (!stateUpdater.compareAndSet(channel, state, ((long) status << 60) + counter));
                channel.c();
                // Only a call that stored its own cause above goes on to the handler step.
                if (closed) {
                    invokeHandler: while (true) {
                        AtomicReferenceFieldUpdater handlerUpdater = u3.a_2.j;
                        Object handler = handlerUpdater.get(channel);
                        // A null slot is swapped for marker p and an existing handler for marker
                        // q. The handler is invoked only after its slot was replaced, and it gets
                        // the cause read back from the i field.
                        w_2 handlerMarker = handler == null ? u3.c_2.p : u3.c_2.q;
                        do {
                            if (handlerUpdater.compareAndSet(channel, handler, handlerMarker)) {
                                if (handler == null) {
                                    break invokeHandler;
                                }
                                p_2.a(1, handler);
                                ((l_2) handler).h((Throwable) u3.a_2.i.get(channel));
                                break invokeHandler;
                            }
                        } while (handlerUpdater.get(channel) == handler);
                    }
                }
                Z2.h_2 unit;
                Z2.h_2 result;
                // Drain the remaining elements and fail any pending updates
                do {
                    u3.a_2 pendingChannel = (u3.a_2) holder.f;
                    pendingChannel.getClass();
                    AtomicLongFieldUpdater receiveUpdater = u3.a_2.c;
                    long receiveCount = receiveUpdater.get(pendingChannel);
                    long sendState = u3.a_2.b.get(pendingChannel);
                    Object element;
                    receive: {
                        // When i(sendState, true) returns true, the element becomes a new u3.d_2
                        // carrying the stored cause instead of a queued message.
                        if (pendingChannel.i(sendState, true)) {
                            Throwable closeCause = (Throwable) u3.a_2.i.get(pendingChannel);
                            element = new u3.d_2(closeCause);
                        } else {
                            u3.e_2 failed = u3.f_2.a;
                            // Elements are taken only while the receive counter is behind the low
                            // 60 bits of the send state; otherwise the result is failed, which
                            // later becomes null and ends the drain.
                            if (receiveCount < (sendState & 0xfffffffffffffffL)) {
                                w_2 waiter = u3.c_2.k;
                                u3.g_2 segment = (u3.g_2) u3.a_2.g.get(pendingChannel);
                                while (true) {
                                    if (pendingChannel.i(u3.a_2.b.get(pendingChannel), true)) {
                                        Throwable closeCause = (Throwable) u3.a_2.i.get(pendingChannel);
                                        element = new u3.d_2(closeCause);
                                        break receive;
                                    }
                                    // Each attempt claims a fresh index by incrementing the
                                    // receive counter, so a retry after continue works on the next
                                    // index.
                                    long index = receiveUpdater.getAndIncrement(pendingChannel);
                                    long segmentSize = u3.c_2.b;
                                    // The index splits into a segment id and an offset within it;
                                    // with a segment size of 32, index 70 would map to segment 2,
                                    // position 6.
                                    long segmentId = index / segmentSize;
                                    int position = (int) (index % segmentSize);
                                    if (segment.h != segmentId) {
                                        u3.g_2 foundSegment = pendingChannel.e(segmentId, segment);
                                        // A null from e sends the loop back to claim another
                                        // index.
                                        if (foundSegment == null) {
                                            continue;
                                        }
                                        segment = foundSegment;
                                    }
                                    element = pendingChannel.o(segment, position, index, waiter);
                                    // On marker m, the waiter is told the segment and position if
                                    // it is an l0_2. Then q(index) and segment.h() run, and the
                                    // drain falls through to the failed result.
                                    if (element == u3.c_2.m) {
                                        l0_2 suspendedWaiter;
                                        if ((Object) waiter instanceof l0_2) {
                                            suspendedWaiter = (l0_2) (Object) waiter;
                                        } else {
                                            suspendedWaiter = null;
                                        }
                                        if (suspendedWaiter != null) {
                                            suspendedWaiter.a(segment, position);
                                        }
                                        pendingChannel.q(index);
                                        segment.h();
                                        break;
                                    }
                                    // Marker o moves on to another index, and calls segment.a()
                                    // first only when index is below g().
                                    if (element == u3.c_2.o) {
                                        if (index < pendingChannel.g()) {
                                            segment.a();
                                        }
                                        continue;
                                    }
                                    if (element == u3.c_2.n) {
                                        throw new IllegalStateException("unexpected");
                                    }
                                    // Any other value is a real element; segment.a() runs before
                                    // it is returned from the receive block.
                                    segment.a();
                                    break receive;
                                }
                            }
                            element = failed;
                        }
                    }
                    // The failed marker and any other u3.e_2 count as no element, which ends the
                    // do-while loop below.
                    if (element instanceof u3.e_2) {
                        element = null;
                    }
                    unit = Z2.h_2.a;
                    if (element == null) {
                        result = null;
                    } else {
                        m_2 message = (m_2) element;
                        // Each pending Y.l_2 update is completed through update.b.P with the close
                        // cause, or with a new CancellationException when the cause is null. Other
                        // m_2 messages are taken off the channel with no further action.
                        if (message instanceof Y.l_2) {
                            Y.l_2 update = (Y.l_2) message;
                            Throwable failure = cause == null
                                    ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                    : cause;
                            update.b.P(failure);
                        }
                        result = unit;
                    }
                } while (result != null);
                return unit;
        }
    }
}
