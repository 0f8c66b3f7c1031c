/*
 * Stand-in for crash reporting's executor shutdown hook: shuts the executor down when the process
 * ends.
 */
package app.crash;

import java.util.concurrent.ExecutorService;

public final class ExecutorShutdownHook implements Runnable {

    public final ExecutorService executor;

    public ExecutorShutdownHook(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        // Only shuts down, while the real hook also awaits termination and then calls shutdownNow.
        executor.shutdown();
    }
}
