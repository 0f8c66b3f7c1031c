/*
 * Listener that reports task progress to MigrationViewModel.resultData: 1 on start, and for any
 * kind but 0, 4 followed by 0 when the result is null.
 */
package app.report;

import app.callback.Listener;

import com.velrelix.app.mymoney.model.BackupData;

public final class StatusCallback implements Listener {
    public final int kind;
    public final MigrationViewModel owner;
    public StatusCallback(MigrationViewModel vm, int type) {
        kind = type;
        owner = vm;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                // Kind 0 only casts the result, so a result that is not BackupData throws
                // ClassCastException.
                final var data = (BackupData) result;
                break;
            }
            default:
                // A non-null String result publishes nothing, and a result of any other type
                // throws ClassCastException.
                if ((String) result == null) {
                    final var resultData = owner.resultData;
                    if (resultData != null) {
                        resultData.setValue(4);
                        owner.resultData.setValue(0);
                    }
                }
                break;
        }
    }

    @Override
    public final void onStarted() {
        final var resultData = owner.resultData;
        if (resultData != null) {
            resultData.setValue(1);
        }
    }
}
