/*
 * Shows a chosen export date on a button and copies it to ExportActivity. Mode 0 writes startDate
 * and any other mode endDate; both format the millisecond value as month, day and year in
 * ComponentDelegate.locale. A null value leaves both the field and the button unchanged.
 */
package app.event;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.ui.activity.ExportActivity;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.text.SimpleDateFormat;

public final class ExportDateObserver implements Observer {
    public final int mode;
    public final ExportActivity activity;
    /**
     * The button whose label shows the date; it is fixed per observer, so the start and end
     * buttons each need their own instance.
     */
    public final MaterialButton dateButton;

    public ExportDateObserver(ExportActivity exportActivity, MaterialButton materialButton, int i10) {
        this.mode = i10;
        this.activity = exportActivity;
        this.dateButton = materialButton;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        ExportActivity exportActivity = this.activity;
        MaterialButton materialButton = this.dateButton;
        // The cast expects epoch milliseconds as a Long.
        Long l10 = (Long) obj;
        // Mode 0 handles the start date, any other mode the end date
        switch (mode) {
            case 0:
                if (l10 == null) {
                    return;
                }
                exportActivity.startDate = l10;
                materialButton.setText(new SimpleDateFormat("MMM dd, yyyy", ComponentDelegate.locale).format(l10));
                return;
            default:
                if (l10 == null) {
                    return;
                }
                exportActivity.endDate = l10;
                materialButton.setText(new SimpleDateFormat("MMM dd, yyyy", ComponentDelegate.locale).format(l10));
                return;
        }
    }
}
