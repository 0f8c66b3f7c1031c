/*
 * Observer that carries each file list the view model emits into the restore dialog. It replaces
 * the adapter's contents and shows or hides the empty message. The dialog's adapter and emptyView
 * fields are read when each list arrives, so their null state follows the dialog's view.
 */
package app.budget.dialog;

import app.adapter.MultiTypeAdapter;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

/**
 * Presenter of the restore dialog's list: feeds each scanned file list into the dialog's adapter,
 * and gives BackupHolder the dialog that posts the chosen file.
 */
public final class BackupListPresenter implements Observer {
    public final RestoreFragment restoreDialog;

    public BackupListPresenter(RestoreFragment restoreFragment) {
        this.restoreDialog = restoreFragment;
    }

    @Override
    public void onChanged(Object obj) {
        // The emitted value must be an ArrayList or null; anything else throws ClassCastException
        // here.
        ArrayList list = (ArrayList) obj;
        MultiTypeAdapter adapter = this.restoreDialog.adapter;
        // Nothing to fill once the dialog's view is gone.
        if (adapter == null) {
            return;
        }
        // A failed scan gives null, which is shown like an empty folder.
        if (list == null) {
            list = new ArrayList();
        }
        adapter.submitList(list);
        // Checked on its own, since the dialog clears this field separately from the adapter.
        if (this.restoreDialog.emptyView != null) {
            this.restoreDialog.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
