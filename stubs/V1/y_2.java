/*
 * Stand-in for crash reporting's task utilities (the code names them V1.y_2): waits for a task,
 * which here is always complete.
 */
package V1;

import java.util.concurrent.TimeoutException;

import e1.q_2;

public final class y_2 {

    public static Object a(q_2 task) throws InterruptedException, TimeoutException {
        return task.result;
    }
}
