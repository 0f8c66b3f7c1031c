/*
 * Backs a record row in a category's record list. A tap on the record area posts the record at
 * this position under ed.f_cat_detail.rec as an e.f_cat_detail.click_rec fragment result. The
 * result goes to the TransactionFragment reached through the adapter's accountData delegate.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.TransactionFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import androidx.recyclerview.widget.RecyclerView;

public final class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameView, timeView, amountView, dateView;
    public final View divider;

    public final RecordListAdapter adapter;

    public RecordViewHolder(RecordListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        nameView = view.findViewById(R.id.name);
        // timeView is bound to R.id.amount and amountView to R.id.info, so layout edits must keep
        // those ids.
        timeView = view.findViewById(R.id.amount);
        amountView = view.findViewById(R.id.info);
        dateView = view.findViewById(R.id.time);
        divider = view.findViewById(R.id.divider);
        // Only this record area is wired for clicks, not the whole row view.
        View menu = view.findViewById(R.id.record);
        menu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // accountData must hold the delegate, and the holder must still have an adapter position.
        if (adapter.accountData == null || getAdapterPosition() == -1)
            return;
        ComponentDelegate delegate = (ComponentDelegate) adapter.accountData;
        Record record = Record.newCopyOf((Record) adapter.getItem(getAdapterPosition()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("ed.f_cat_detail.rec", record);
        ((TransactionFragment) delegate.target).getParentFragmentManager().setFragmentResult("e.f_cat_detail.click_rec", bundle);
    }
}
