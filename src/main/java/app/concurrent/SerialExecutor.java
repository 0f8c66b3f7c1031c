/*
 * Runs submitted jobs one after another on the wrapped executor by chaining each job onto the task
 * of the one before it. enqueue and enqueueTask both replace the shared tail under the lock, and
 * execute bypasses the chain.
 */
package app.concurrent;

import app.observer.LiveDataObserver;

import app.crash.TaskCallable;

import app.taskutil.TaskUtils;

import app.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {

    public final Object lock = new Object();

    /**
     * Starts as a completed task, so the first job can run at once.
     */
    public Task tail = TaskUtils.forResult(null);

    public final ExecutorService executor;

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final Task enqueue(Runnable runnable) {
        Task then;
        synchronized (this.lock) {
            // Reading and replacing tail in one locked block keeps two callers from chaining onto
            // the same tail.
            then = this.tail.then(this.executor, new EventLoggerHandler(runnable));
            this.tail = then;
        }
        return then;
    }

    public final Task enqueueTask(TaskCallable taskCallable) {
        Task then;
        synchronized (this.lock) {
            then = this.tail.then(this.executor, new LiveDataObserver(29, taskCallable));
            this.tail = then;
        }
        return then;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
