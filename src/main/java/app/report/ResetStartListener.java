/*
 * Listener whose onStarted turns a reset preference key into a status code on a ResetViewModel and
 * then flags the loading dialog. onSuccess does nothing.
 */
package app.report;

import app.callback.Listener;


/**
 * Start hook of a reset job (kind 9): when the job starts, the reset screen learns which reset runs
 * (5 delete all records, 6 delete everything, 7 reset everything; the codes of the confirmation
 * modes) and then shows its loading dialog (2). The crash-reporting leftovers of ComponentDelegate
 * read the holder field h, which no app path sets.
 */
public final class ResetStartListener implements Listener {

    /**
     * Must be a ResetViewModel when onStarted runs, or the cast throws ClassCastException.
     */
    public final Object target;
    public final String key;
    public final int kind;
    public final boolean done;
    public Object h;

    public ResetStartListener(Object target, String key, int kind, boolean done) {
        this.target = target;
        this.key = key;
        this.kind = kind;
        this.done = done;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onStarted() {
        ResetViewModel viewModel = (ResetViewModel) target;
        // A switch on a String throws NullPointerException when key is null. An unknown key leaves
        // resetStatus unchanged but still shows the loading dialog below.
        switch (key) {
            case "key_delete_all_records":
                // setValue must run on the main thread. TaskRunnable posts onStarted through the
                // presenter's handler, which is documented as the main thread.
                viewModel.resetStatus.setValue(5);
                break;
            case "key_delete_all":
                viewModel.resetStatus.setValue(6);
                break;
            case "key_reset_all":
                viewModel.resetStatus.setValue(7);
                break;
            default:
                break;
        }
        viewModel.progressData.setValue(2);
    }
}
