/*
 * Stand-in for play-services' direct executor (the code names it app.execution.TaskKey): runs the
 * work on the calling thread.
 */
package app.execution;

import java.util.concurrent.Executor;

public final class TaskKey implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
