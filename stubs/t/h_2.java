/*
 * Stand-in for concurrent-futures' AbstractResolvableFuture helpers (the code names them t.h_2):
 * k sets a future's value when it still holds the expected one; c wakes its waiters.
 */
package t;

import Q1.i;

public final class h_2 {

    public static final class Helper {
        public boolean b(i future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) return false;
                future.value = update;
                return true;
            }
        }
    }

    public static final Helper k = new Helper();

    public static void c(i future) {
        // Only wakes threads waiting on the future's monitor, while AbstractResolvableFuture's
        // complete also unparks waiters and runs listeners.
        synchronized (future) {
            future.notifyAll();
        }
    }
}
