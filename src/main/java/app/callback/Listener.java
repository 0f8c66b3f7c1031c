/*
 * Two-method callback for background tasks, both called on the main thread.
 */
package app.callback;

/**
 * Callback of a background task run by AnalysisPresenter, called on the main thread: onStarted when
 * the task starts, onSuccess with its result when it has finished.
 */
public interface Listener {
    void onSuccess(Object result);

    void onStarted();
}
