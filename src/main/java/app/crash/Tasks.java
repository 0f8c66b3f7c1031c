/*
 * Blocks the calling thread until a Task settles or a time limit passes, then turns the task's
 * state into a return or an exception. The static block builds a single-thread executor that runs
 * the completion callback and registers a shutdown hook for it. await attaches that callback,
 * waits on a latch and then reads the task's state.
 */
package app.crash;

import app.observer.LiveDataObserver;
import app.tasks.CompletionListener;
import app.tasks.Task;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Tasks {
    public static final ExecutorService executor;

    static {
        AtomicLong atomicLong = new AtomicLong(1);
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(atomicLong);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        TimeUnit milliseconds = TimeUnit.MILLISECONDS;
        // Because the LinkedBlockingQueue is unbounded the pool never saturates, so DiscardPolicy
        // only drops work submitted after shutdown. unconfigurableExecutorService stops callers
        // from reconfiguring the pool.
        executor = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0L, milliseconds, new LinkedBlockingQueue(), namedThreadFactory, discardPolicy));
        Runtime runtime = Runtime.getRuntime();
        Thread thread = new Thread(new ExecutorShutdownHook(executor), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor");
        TimeUnit timeUnit = TimeUnit.SECONDS;
        runtime.addShutdownHook(thread);
    }

    public static void await(Task task) throws InterruptedException, TimeoutException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        ExecutorService executorService = executor;
        LiveDataObserver liveDataObserver = new LiveDataObserver(28, countDownLatch);
        Task task2 = new Task();
        CompletionListener completionListener = new CompletionListener(executorService, liveDataObserver, task2, 0);
        task.listeners.add(completionListener);
        // Flushing after adding the listener means a task that has already finished still reaches
        // the listener.
        task.flushIfComplete();
        // The main thread gets a shorter wait than other threads.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            countDownLatch.await(3000L, TimeUnit.MILLISECONDS);
        } else {
            countDownLatch.await(4000L, TimeUnit.MILLISECONDS);
        }
        // The latch's own return value is ignored and the outcome comes from the task. Success
        // returns and discards the result, then cancellation is checked, then failure; a task
        // still running after the wait raises TimeoutException.
        if (task.isSuccessful()) {
            task.getResult();
            return;
        }
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        if (task.isFailed()) {
            throw new IllegalStateException(task.describeFailure());
        }
        throw new TimeoutException();
    }
}
