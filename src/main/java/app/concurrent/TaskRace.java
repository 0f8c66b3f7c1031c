/*
 * Builds a task that is settled through one RaceListener shared by both input tasks, registered on
 * the static executor. The listener holds the result source, an AtomicBoolean that starts false,
 * and the cancellation source whose payload backs the result source.
 */
package app.concurrent;

import app.execution.DirectExecutor;

import app.core.TaggedAdapter;

import app.tasks.CancellationTokenSource;
import app.tasks.Task;
import app.tasks.TaskSource;

import app.race.RaceListener;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskRace {

    public static final DirectExecutor key = new DirectExecutor();

    public static Task race(Task task1, Task task2) {
        CancellationTokenSource signal = new CancellationTokenSource(0);
        TaskSource taskSource = new TaskSource((TaggedAdapter) signal.payload);
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        RaceListener raceListener = new RaceListener(taskSource, atomicBoolean, signal, 4);
        DirectExecutor taskKey = key;
        task1.then(taskKey, raceListener);
        task2.then(taskKey, raceListener);
        return taskSource.task;
    }
}
