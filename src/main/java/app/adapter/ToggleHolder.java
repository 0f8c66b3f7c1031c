/*
 * Holds the views of one row above a RecordListAdapter list and flips the order of the account's
 * records when its switcher text is tapped. onClick reaches the TransactionListFragment through
 * the adapter's chartData delegate, inverts the fragment's ascending flag, and asks the fragment's
 * view model to reload the records between startTime and endTime in the new order. It then stores
 * the resulting order in the adapter's expanded flag and relabels the switcher to match.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.app.mymoney.R;
import app.ui.TransactionListFragment;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import androidx.recyclerview.widget.RecyclerView;

public final class ToggleHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final RecordListAdapter adapter;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView balanceText;
    public final TextView dateText;
    public final TextView noteText;
    public final TextView amountText;
    public final TextView typeText;
    public final TextView accountText;
    public final TextView categoryText;
    public final TextView fromText;
    public final TextView toText;
    public final TextView countText;
    public final TextView totalText;
    public final TextView toggleText;

    public ToggleHolder(RecordListAdapter adapter, View li) {
        super(li);
        this.adapter = adapter;
        iconView = (ImageView) li.findViewById(R.id.li_im_img);
        nameText = (TextView) li.findViewById(R.id.li_name);
        balanceText = (TextView) li.findViewById(R.id.time);
        dateText = (TextView) li.findViewById(R.id.date);
        noteText = (TextView) li.findViewById(R.id.note);
        amountText = (TextView) li.findViewById(R.id.amount);
        typeText = (TextView) li.findViewById(R.id.type);
        accountText = (TextView) li.findViewById(R.id.account);
        categoryText = (TextView) li.findViewById(R.id.category);
        fromText = (TextView) li.findViewById(R.id.from);
        toText = (TextView) li.findViewById(R.id.to);
        countText = (TextView) li.findViewById(R.id.count);
        totalText = (TextView) li.findViewById(R.id.total);
        toggleText = (TextView) li.findViewById(R.id.switcher);
        // Only the switcher takes clicks; the other views are only looked up here.
        toggleText.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        RecordListAdapter adapter = this.adapter;
        // Ignored while chartData is null or getAdapterPosition() returns -1.
        if ((ComponentDelegate) adapter.chartData != null && getAdapterPosition() != -1) {
            TransactionListFragment fragment =
                    (TransactionListFragment) ((ComponentDelegate) adapter.chartData).target;
            boolean ascending;
            // Without an adapter nothing is reloaded, and the toggle falls back to ascending.
            if (fragment.adapter != null) {
                // flip the sort order and reload the records
                fragment.ascending ^= true;
                // The reload uses the value that was just flipped. It needs txnQuery and its
                // account to be non-null.
                fragment.viewModel.loadAccountRecordsInRange(fragment.startTime, fragment.endTime,
                        fragment.txnQuery.account.getId(), fragment.ascending);
                ascending = fragment.ascending;
            } else {
                ascending = false;
            }
            // expanded follows the order just chosen. Example: with ascending false, one tap sets
            // it true, reloads the records in that order and labels the switcher R.string.desc. A
            // second tap restores false and R.string.asc.
            adapter.expanded = ascending;
            toggleText.setText(adapter.expanded ? R.string.desc : R.string.asc);
        }
    }
}
