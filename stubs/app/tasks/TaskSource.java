/*
 * Stand-in for play-services' TaskCompletionSource (the code names it app.tasks.TaskSource): the
 * task it completes.
 */
package app.tasks;

public final class TaskSource {

    public final Task task = new Task();

    public final Object token;

    public TaskSource(Object token) {
        this.token = token;
    }
}
