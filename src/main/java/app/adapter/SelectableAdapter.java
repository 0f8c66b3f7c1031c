/*
 * Shows IconItem entries as icons, each with a 1-based index, a selection mark and a premium
 * check. selectedId and showCheck are public state read on every bind; SelectableHolder changes
 * selectedId on tap and requests the rebinds itself. items must be assigned before RecyclerView
 * asks for the count, since getItemCount reads it directly.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.budget.dialog.EditBoxDialog;
import app.parcel.IconItem;
import app.common.StringBuilderUtil;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectableAdapter extends RecyclerView.Adapter {
    public ArrayList<IconItem> items;
    public EditBoxDialog presenter;
    public long selectedId;

    public boolean showCheck;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableHolder h = (SelectableHolder) holder;
        // Bind Icon
        IconItem item = items.get(position);
        h.icon.setImageResource(item.iconRes);

        // Update selected state
        int visibility = h.adapter.selectedId == item.id ? View.VISIBLE : View.INVISIBLE;
        h.selectedMark.setVisibility(visibility);

        // Update check state
        visibility = h.adapter.showCheck && item.premium ? View.VISIBLE : View.GONE;
        h.checkIcon.setVisibility(visibility);

        // 1-based index in the app locale, e.g. position 2 shows "3".
        String formatted = String.format(
                ComponentDelegate.locale, "%d", position + 1);
        h.indexText.setText(formatted);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectableHolder(this, StringBuilderUtil
                .inflate(parent, R.layout.item_selectable, parent, false));
    }
}
