/*
 * Stand-in for play-services' Tasks (the code names it app.taskutil.TaskUtils): a task complete
 * with a result.
 */
package app.taskutil;

import app.tasks.Task;

public final class TaskUtils {

    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }
}
