/*
 * Stand-in for a play-services Task (the code names it e1.q_2): a result that is there at once.
 */
package e1;

public class q_2 {

    public final Object result;

    public q_2(Object result) {
        this.result = result;
    }

    // A task without a result
    public q_2() {
        this(null);
    }

    // The task's own no-argument completion call; the stand-in task is complete from the start,
    // so there is nothing left to do
    public void k() {
    }
}
