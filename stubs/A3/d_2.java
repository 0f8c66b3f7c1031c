/*
 * Stand-in for kotlinx.coroutines' MutexImpl (the code names it A3.d_2): its owner field, reached
 * through the updater g, and its unlock e(owner). Coroutines are not served here.
 */
package A3;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class d_2 {

    public static final AtomicReferenceFieldUpdater g = AtomicReferenceFieldUpdater.newUpdater(d_2.class, Object.class, "owner");

    public volatile Object owner;

    /**
     * This stub always throws, whereas the library's unlock releases the mutex.
     */
    public void e(Object owner) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
