package app.concurrent;

import app.execution.TaskKey;

import app.core.TaggedAdapter;

import app.tasks.Signal;
import app.tasks.Task;
import app.tasks.TaskSource;

import app.race.RaceListener;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskRace {

    public static final TaskKey key = new TaskKey();

    /**
     * Both tasks get the same listener, flag and key, so both completions feed the one TaskSource
     * whose task is returned.
     */
    public static Task race(Task task1, Task task2) {
        Signal signal = new Signal(0);
        TaskSource taskSource = new TaskSource((TaggedAdapter) signal.payload);
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        RaceListener raceListener = new RaceListener(taskSource, atomicBoolean, signal, 4);
        TaskKey taskKey = key;
        task1.then(taskKey, raceListener);
        task2.then(taskKey, raceListener);
        return taskSource.task;
    }
}
