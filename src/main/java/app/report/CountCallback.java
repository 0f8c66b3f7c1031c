/*
 * Listener that writes progress codes for a count-producing task into
 * MigrationViewModel.resultData. Because LiveData.setValue delivers to active observers at once on
 * the main thread, observers see each value in order.
 */
package app.report;

import app.callback.Listener;

/**
 * Both kinds publish the Integer count and then set resultData back to 0, the value
 * MigrationViewModel starts with. A reset reports 2.
 */
public final class CountCallback implements Listener {
    public final int kind;
    public final MigrationViewModel owner;
    public CountCallback(MigrationViewModel vm, int type) {
        kind = type;
        owner = vm;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                // The cast throws ClassCastException for a non-Integer result, and a null result
                // is published as null.
                final var count = (Integer) result;
                final var resultData = owner.resultData;
                // A null resultData drops the update with no error.
                if (resultData != null) {
                    resultData.setValue(count);
                    owner.resultData.setValue(0);
                }
                break;
            }
            default: {
                final var count = (Integer) result;
                final var resultData = owner.resultData;
                if (resultData != null) {
                    resultData.setValue(count);
                    owner.resultData.setValue(0);
                }
                break;
            }
        }
    }

    @Override
    public final void onStarted() {
        final var resultData = owner.resultData;
        if (resultData != null) {
            resultData.setValue(2);
        }
    }
}
