/*
 * Stand-in for a play-services token holder (the code names it app.tasks.Signal): its payload.
 */
package app.tasks;

public final class Signal {

    public final int kind;

    public Object payload;

    public Signal(int kind) {
        this.kind = kind;
    }
}
