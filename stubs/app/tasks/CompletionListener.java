/*
 * Stand-in for play-services' completion-listener record (the code names it
 * app.tasks.CompletionListener): a listener to run on an executor when a task completes.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class CompletionListener implements Runnable {

    public final Executor executor;

    public final Object listener;

    public final Task task;

    public final int kind;

    public CompletionListener(Executor executor, Object listener, Task task, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Listeners that are not Runnable are skipped, and none is given the task, unlike in
        // play-services.
        if (listener instanceof Runnable) executor.execute((Runnable) listener);
    }
}
