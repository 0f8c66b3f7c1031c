/*
 * Holds one selectable icon cell and changes the shared selection when it is tapped. Tapping the
 * already selected item does nothing. For a premium item, when the package name does not end in
 * ".pro", the tap only posts an empty result to the dialog's parent fragment manager and leaves
 * the selection unchanged. Otherwise the item id is written into the dialog's args, selectedId
 * moves, the old row is rebound and this row shows its mark at once.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.budget.dialog.EditBoxDialog;
import app.parcel.IconItem;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectableHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView icon;
    public final ImageView checkIcon;
    public final View selectedMark;
    public final TextView indexText;
    public final SelectableAdapter adapter;

    public SelectableHolder(SelectableAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        icon = v.findViewById(R.id.icon);
        indexText = v.findViewById(R.id.title);
        checkIcon = v.findViewById(R.id.btn_check);
        selectedMark = v.findViewById(R.id.box_selected);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap while the list changes has no position yet and is dropped.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
        long childId = adapter.items.get(getAdapterPosition()).id;
        long previousId = adapter.selectedId;
        if (previousId != childId) {
            EditBoxDialog presenter = adapter.presenter;
            IconItem item = adapter.items.get(getAdapterPosition());
            int itemId = item.id;
            // Premium items need the pro build
            if (item.premium) {
                if (!App.packageName.endsWith(".pro")) {
                    presenter.getParentFragmentManager().setFragmentResult("e.box_edit.press_pro", new Bundle());
                    return;
                }
            }
            presenter.args.createdAt = itemId;
            adapter.selectedId = childId;
            // Refresh the previously selected item
            for (int i = 0; i < adapter.items.size(); i++) {
                if (adapter.items.get(i).id == previousId) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
            selectedMark.setVisibility(View.VISIBLE);
        }
    }
}
