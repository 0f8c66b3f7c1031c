/*
 * Holds a backup-file row and, on tap, hands the chosen file to the restore dialog. The whole row
 * is the click target. onClick copies the item's name, path, date and uri into a new BackupFile,
 * posts it to the dialog's parent fragment manager and dismisses the dialog. The owning
 * MultiTypeAdapter fills the three text views in its mode 0, and its presenter must be a
 * BackupListPresenter.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.budget.dialog.BackupListPresenter;
import app.budget.dialog.RestoreFragment;
import app.parcel.BackupFile;
import com.velrelix.app.mymoney.R;
import androidx.recyclerview.widget.RecyclerView;

public final class BackupHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final TextView index;
    public final TextView date;
    public final TextView name;

    public BackupHolder(MultiTypeAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        name = v.findViewById(R.id.name);
        date = v.findViewById(R.id.date);
        index = v.findViewById(R.id.number);

        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no presenter is set or getAdapterPosition() is -1.
        if (adapter.presenter == null || getAdapterPosition() == -1) {
            return;
        }
        BackupListPresenter listener = (BackupListPresenter) adapter.presenter;
        BackupFile file = (BackupFile) adapter.getItem(getAdapterPosition());
        BackupFile copy = new BackupFile(file.name, file.path, file.date, file.uri);
        // restoreDialog must be non-null here, since both the result post and the dismiss go
        // through it.
        RestoreFragment dialog = listener.restoreDialog;
        Bundle bundle = new Bundle();
        bundle.putParcelable("ed.box_restore.bak_file", copy);
        // The selected file is sent before the dialog is dismissed.
        dialog.getParentFragmentManager().setFragmentResult("e.box_restore.select_bak_file", bundle);
        dialog.dismiss();
    }
}
