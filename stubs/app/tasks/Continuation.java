/*
 * Stand-in for play-services' Continuation (the code names it app.tasks.Continuation): the next
 * result made from a completed task.
 */
package app.tasks;

public interface Continuation {

    Object continueAfter(Task task);
}
