/*
 * Listener that carries a background task's start and result into a BackupPickerViewModel's live
 * data. Mode 0 handles a file scan: files is set to null on start and to the scanned list on
 * success. Other modes handle a task that returns an Integer: on start, status becomes 21 and
 * progress 3; on success, progress gets the result, then resets to 1, and status returns to 20.
 */
package app.report;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.callback.Listener;

public final class ResultCallback implements Listener {
    public final int mode;
    public final BackupPickerViewModel owner;

    public ResultCallback(BackupPickerViewModel backupPickerViewModel, int mode) {
        this.mode = mode;
        this.owner = backupPickerViewModel;
    }

    /**
     * setValue throws when it is not called on the main thread, so the executor must deliver both
     * callbacks there.
     */
    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                MutableLiveData files = this.owner.files;
                if (files != null) {
                    files.setValue(arrayList);
                }
                break;
            default:
                // The cast assumes the task returned an Integer result code, as BackgroundTask
                // mode 0 and RestoreTask do.
                Integer progressValue = (Integer) obj;
                BackupPickerViewModel backupPickerViewModel = this.owner;
                MutableLiveData progress = backupPickerViewModel.progress;
                if (progress != null) {
                    progress.setValue(progressValue);
                    // Progress is given the result value and then 1 in that order. Status gets 20
                    // here and 21 when the task starts.
                    backupPickerViewModel.progress.setValue(1);
                }
                MutableLiveData status = backupPickerViewModel.status;
                if (status != null) {
                    status.setValue(20);
                }
                break;
        }
    }

    @Override
    public final void onStarted() {
        switch (this.mode) {
            case 0:
                MutableLiveData files = this.owner.files;
                if (files != null) {
                    // A starting scan passes null rather than an empty list, so observers can tell
                    // a running scan from an empty folder.
                    files.setValue(null);
                }
                break;
            default:
                MutableLiveData status = this.owner.status;
                if (status != null) {
                    status.setValue(21);
                }
                MutableLiveData progress = this.owner.progress;
                if (progress != null) {
                    progress.setValue(3);
                }
                break;
        }
    }
}
