/*
 * Stand-in for crash reporting's executor shutdown hook (the code names it
 * app.tasks2.ExecutorShutdownHook): shuts the executor down when the process ends.
 */
package app.tasks2;

import java.util.concurrent.ExecutorService;

public final class ExecutorShutdownHook implements Runnable {

    public final ExecutorService executor;

    public ExecutorShutdownHook(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        executor.shutdown();
    }
}
