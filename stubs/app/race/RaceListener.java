/*
 * Stand-in for crash reporting's race listener (the code names it app.race.RaceListener): the
 * source the first of two tasks completes.
 */
package app.race;

import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.CancellationTokenSource;
import app.tasks.TaskSource;

public final class RaceListener {

    public final TaskSource source;

    public final AtomicBoolean done;

    public final CancellationTokenSource signal;

    public final int kind;

    public RaceListener(TaskSource source, AtomicBoolean done, CancellationTokenSource signal, int kind) {
        this.source = source;
        this.done = done;
        this.signal = signal;
        this.kind = kind;
    }
}
