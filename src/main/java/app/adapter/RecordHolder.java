/*
 * Holds the views of a transaction row and reports taps on it. Only the R.id.clickable child is
 * registered as a click target. onClick takes the Record at the current position through
 * Record.newCopyOf and posts it under a result key to the parent fragment manager of the
 * ItemListFragment that the adapter's chooser targets. Unlike the account holders, this holder
 * needs the chooser to be a ComponentDelegate, so a MultiTypeAdapter2 hosting it must carry that
 * chooser type.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ItemListFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import androidx.recyclerview.widget.RecyclerView;

public final class RecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final MultiTypeAdapter2 adapter;
    public final TextView title;
    public final TextView amount;
    public final TextView balance;
    public final TextView date;
    public final ImageView icon;
    public final ImageView typeIcon;
    public final ImageView accountIcon;
    public final ImageView categoryIcon;
    public final TextView note;
    public final View divider;

    public RecordHolder(MultiTypeAdapter2 adapter, View v) {
        super(v);
        this.adapter = adapter;
        title = v.findViewById(R.id.heading);
        // View ids do not follow the field names here: amount reads R.id.title, date reads
        // R.id.account, icon reads R.id.account_icon, accountIcon reads R.id.icon and balance
        // reads R.id.amount.
        amount = v.findViewById(R.id.title);
        date = v.findViewById(R.id.account);
        icon = v.findViewById(R.id.account_icon);
        note = v.findViewById(R.id.description);
        accountIcon = v.findViewById(R.id.icon);
        typeIcon = v.findViewById(R.id.type_icon);
        categoryIcon = v.findViewById(R.id.category_icon);
        balance = v.findViewById(R.id.amount);
        divider = v.findViewById(R.id.separator);
        View clickable = v.findViewById(R.id.clickable);
        clickable.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no chooser is set or getAdapterPosition() is -1.
        if (adapter.chooser == null || getAdapterPosition() == -1) {
            return;
        }

        // Handle item click
        ComponentDelegate delegate = (ComponentDelegate) adapter.chooser;
        Record record = Record.newCopyOf((Record) adapter.getItem(getAdapterPosition()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("ed.f_trans.rec", record);
        ((ItemListFragment) delegate.target).getParentFragmentManager().setFragmentResult("e.f_trans.click_rec", bundle);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false without handling when no chooser is set or getAdapterPosition() is -1.
        if (adapter.chooser == null || getAdapterPosition() == -1) {
            return false;
        }

        Record.newCopyOf((Record) adapter.getItem(getAdapterPosition()));

        return true;
    }
}
