/*
 * Stand-in for play-services' CancellationTokenSource: its payload.
 */
package app.tasks;

public final class CancellationTokenSource {

    public final int kind;

    public Object payload;

    public CancellationTokenSource(int kind) {
        this.kind = kind;
    }
}
