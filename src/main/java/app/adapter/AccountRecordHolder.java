/*
 * Holds the views of one record row in a RecordListAdapter list and turns a tap on that row into a
 * fragment result. The constructor looks up the row's views once. onClick copies the record at the
 * holder's current position and posts it under "e.f_acc_detail.click_rec" through the parent
 * fragment manager of the TransactionListFragment that is the target of the adapter's chartData
 * delegate.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.app.mymoney.R;
import app.ui.TransactionListFragment;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountRecordHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final RecordListAdapter adapter;
    public final TextView nameText;
    public final TextView amountText;
    public final TextView dayText;
    public final ImageView iconView;
    public final View divider;

    public AccountRecordHolder(RecordListAdapter adapter, View li) {
        super(li);
        this.adapter = adapter;
        nameText = (TextView) li.findViewById(R.id.li_name);
        amountText = (TextView) li.findViewById(R.id.li_im_text);
        dayText = (TextView) li.findViewById(R.id.li_note);
        iconView = (ImageView) li.findViewById(R.id.li_im_img);
        divider = li.findViewById(R.id.divider);
        // Only the container view gets the listener, so taps on the item view outside it start
        // nothing here.
        li.findViewById(R.id.container).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        RecordListAdapter adapter = this.adapter;
        // Ignored while chartData is null or getAdapterPosition() returns -1.
        if ((ComponentDelegate) adapter.chartData != null && getAdapterPosition() != -1) {
            ComponentDelegate delegate = (ComponentDelegate) adapter.chartData;
            // Create a copy so that the item is not mutated
            Record record = Record.newCopyOf((Record) adapter.getItem(getAdapterPosition()));
            Bundle bundle = new Bundle();
            // The receiver of "e.f_acc_detail.click_rec" reads the copied record back from the
            // bundle under this key.
            bundle.putParcelable("ed.f_acc_detail.rec", record);
            ((TransactionListFragment) delegate.target).getParentFragmentManager().setFragmentResult("e.f_acc_detail.click_rec", bundle);
        }
    }
}
