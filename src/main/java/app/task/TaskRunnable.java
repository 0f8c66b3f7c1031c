/*
 * The unit submitted to the pool. It calls the task synchronously on the worker thread and posts
 * both callbacks through executor.handler, so they reach the main thread in the order they were
 * posted.
 */
package app.task;

import java.util.concurrent.Callable;

import app.callback.Listener;
import app.database.AnalysisPresenter;

/**
 * Runs a Callable on the executor's pool. startListener.onStarted is posted before the task runs
 * (the task has started), then resultListener.onSuccess with the task's result, or with null when
 * the task threw. Both run on the main thread; a null listener is skipped.
 */
public final class TaskRunnable implements Runnable {
    public final AnalysisPresenter executor;
    public final Listener startListener;
    public final Callable task;
    public final Listener resultListener;

    public TaskRunnable(AnalysisPresenter executor, Listener startListener, Callable task, Listener resultListener) {
        this.executor = executor;
        this.startListener = startListener;
        this.task = task;
        this.resultListener = resultListener;
    }

    @Override
    public final void run() {
        // Posted, not called, so onStarted may run after the task has begun or even finished. It
        // still comes before onSuccess because both go through the same handler queue.
        final Listener start = startListener;
        if (start != null) {
            executor.handler.post(start::onStarted);
        }
        Object value;
        try {
            value = task.call();
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        // Copied into a final local so the lambda can capture it.
        final Object result = value;
        final Listener listener = resultListener;
        if (listener != null) {
            executor.handler.post(() -> listener.onSuccess(result));
        }
    }
}
