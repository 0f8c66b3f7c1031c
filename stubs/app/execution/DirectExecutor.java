/*
 * Stand-in for play-services' direct executor: runs the work on the calling thread.
 */
package app.execution;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
