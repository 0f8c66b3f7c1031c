/*
 * Stand-in for crash reporting's Callable of a task.
 */
package app.crash;

import java.util.concurrent.Callable;

public interface TaskCallable extends Callable {
}
