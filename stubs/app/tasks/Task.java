/*
 * Stand-in for a play-services Task (com.google.android.gms.tasks, not served here; the code names
 * it app.tasks.Task): a result or a failure set once, and the listeners told when it completes.
 * Continuations are not run here: then(...) needs the task machinery that is not served.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {

    public final List listeners = new ArrayList();

    public boolean complete;

    public boolean canceled;

    public Object result;

    public Exception failure;

    // continueWithTask / addOnCompleteListener
    public Task then(Executor executor, Object continuation) {
        throw new UnsupportedOperationException("play-services-tasks is not served here");
    }

    public synchronized void setResult(Object value) {
        if (complete) throw new IllegalStateException("Task is already complete");
        // Completing a task does not run its listeners here, so callers must call flushIfComplete,
        // whereas play-services runs them when the task completes.
        complete = true;
        result = value;
    }

    // Runs the listeners once the task is complete
    public void flushIfComplete() {
        List pending;
        synchronized (this) {
            if (!complete) return;
            pending = new ArrayList(listeners);
            listeners.clear();
        }
        for (Object listener : pending) {
            if (listener instanceof Runnable) ((Runnable) listener).run();
        }
    }

    public synchronized boolean isSuccessful() {
        return complete && !canceled && failure == null;
    }

    public synchronized boolean isFailed() {
        return complete && failure != null;
    }

    public synchronized Object getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // A canceled task still returns its result here, whereas play-services throws a
        // CancellationException.
        if (failure != null) throw new RuntimeException(failure);
        return result;
    }

    public synchronized String describeFailure() {
        return failure == null ? "Task is not yet complete" : String.valueOf(failure.getMessage());
    }
}
