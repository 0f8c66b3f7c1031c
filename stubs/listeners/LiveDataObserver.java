/*
 * Stand-in for a lambda of material's text field (R8 merged it; the code names it
 * listeners.LiveDataObserver, not the app's app.observer.LiveDataObserver): the end-icon delegate it
 * belongs to, target.
 */
package listeners;

public final class LiveDataObserver {

    public final Object target;

    public LiveDataObserver(Object target) {
        this.target = target;
    }
}
