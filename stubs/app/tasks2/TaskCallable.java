/*
 * Stand-in for crash reporting's Callable of a task (the code names it app.tasks2.TaskCallable).
 */
package app.tasks2;

import java.util.concurrent.Callable;

public interface TaskCallable extends Callable {
}
