/*
 * Holds the views of the chart header in a record list and handles its toggle button. A tap flips
 * the hosting TransactionFragment's sort order and reloads that category's records for the
 * fragment's time range in the new order. The result is stored as the adapter's expanded flag,
 * which also picks the button text.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.TransactionFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.chart.SingleChartLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ChartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView nameView, noteView, percentView, countView;
    public final TextView dateView, titleView, amountView, prevButton, toggleButton;
    public final ImageView iconView;
    public final SingleChartLayout chartLayout;

    public final RecordListAdapter adapter;

    public ChartViewHolder(RecordListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.title);
        this.chartLayout = itemView.findViewById(R.id.view_pager);
        this.nameView = itemView.findViewById(R.id.name);
        this.amountView = itemView.findViewById(R.id.total);
        this.prevButton = itemView.findViewById(R.id.back);
        this.noteView = itemView.findViewById(R.id.amount);
        this.iconView = itemView.findViewById(R.id.icon);
        this.dateView = itemView.findViewById(R.id.date);
        this.percentView = itemView.findViewById(R.id.percent);
        this.countView = itemView.findViewById(R.id.count);
        this.toggleButton = itemView.findViewById(R.id.close);

        toggleButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // accountData must hold the delegate whose target is the TransactionFragment, and the
        // holder must still have a position.
        if (adapter.accountData == null || getAdapterPosition() == -1)
            return;

        TransactionFragment fragment = (TransactionFragment) ((ComponentDelegate) adapter.accountData).target;
        // Stays false when the fragment has no adapter, so the flag is false and the button shows
        // show_records.
        boolean expanded = false;
        if (fragment.adapter != null) {
            fragment.ascending = !fragment.ascending;
            fragment.viewModel.loadCategoryRecordsInRange(fragment.startTime, fragment.endTime, fragment.transaction.category.getId(), fragment.ascending);
            // The flag follows the new ascending value; when ascending goes from false to true,
            // the button then shows hide_chart.
            expanded = fragment.ascending;
        }

        adapter.expanded = expanded;
        toggleButton.setText(adapter.expanded ? R.string.hide_chart : R.string.show_records);
    }
}
