/*
 * Holds a record search-result row, bound by MultiTypeAdapter in its default mode, and returns a
 * tapped record to the search screen's caller. The whole row is the click target. onClick reads
 * the RecordItem at the current position and takes its record through Record.newCopyOf. It then
 * sets a result on the SearchActivity held by the adapter's SearchResultHandler presenter and
 * finishes that activity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.event.SearchResultHandler;
import app.parcel.RecordItem;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.SearchActivity;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView icon;
    public final TextView label;
    public final TextView category;
    public final TextView noteText;
    public final TextView dateText;
    public final TextView amountText;
    public final MultiTypeAdapter adapter;

    public SearchResultHolder(MultiTypeAdapter adapter, View v) {
        super(v);

        this.adapter = adapter;
        icon = v.findViewById(R.id.icon);
        label = v.findViewById(R.id.title);
        category = v.findViewById(R.id.category);
        amountText = v.findViewById(R.id.amount);
        noteText = v.findViewById(R.id.note);
        dateText = v.findViewById(R.id.time);

        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when getAdapterPosition() is -1 or no presenter is set.
        int i = getAdapterPosition();
        if (i != -1) {
            if (adapter.presenter != null) {
                RecordItem item = (RecordItem) adapter.getItem(i);
                SearchResultHandler handler = (SearchResultHandler) adapter.presenter;
                Record record = Record.newCopyOf(item.record);
                SearchActivity activity = handler.activity;
                // Return the chosen record to the caller
                if (record != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_internal_call", true);
                    intent.putExtra("search_query", activity.viewModel.query);
                    intent.putExtra("selected_record", record);
                    activity.setResult(53, intent);
                } else {
                    activity.setResult(41, null);
                }
                activity.finish();
            }
        }
    }
}
