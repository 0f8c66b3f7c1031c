/*
 * Stand-in for firebase's Deferred.DeferredHandler as crash reporting's native component proxy
 * uses it: its kind and target.
 */
package app.insets;

public final class DeferredHandler {

    public final int kind;

    public final Object target;

    public DeferredHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
