/*
 * Stand-in for a task completion source (play-services TaskCompletionSource), which the code names
 * e1.i: it is completed once, with a result.
 */
package e1;

public final class i {

    private boolean complete;

    private Object result;

    // Its task (getTask); the stand-in task carries no result
    public final q_2 a = new q_2();

    // trySetResult: completes the task unless it is complete already
    public synchronized boolean b(Object value) {
        if (complete) return false;
        complete = true;
        result = value;
        return true;
    }
}
