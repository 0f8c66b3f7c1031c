/*
 * Stand-in for crash reporting's thread factory: numbered daemon threads.
 */
package app.crash;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicLong count;

    public NamedThreadFactory(AtomicLong count) {
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "awaitEvenIfOnMainThread task continuation executor" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
