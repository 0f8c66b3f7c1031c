/*
 * Holds the views of one record row in DetailAdapter's account mode, including the details group
 * that carries the month heading. Clicks come from one child view found in the constructor, not
 * from the row itself. When the adapter has a controller and the holder still has a position, the
 * record at that position is copied with Record.newCopyOf, put in a Bundle under a fixed key and
 * published as a fragment result through the parent fragment manager of controller.target, which
 * is cast to AccountCategoryFragment.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.ui.AccountCategoryFragment;

import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import androidx.recyclerview.widget.RecyclerView;

public final class EditableRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView month;
    public final TextView name;
    public final TextView time;
    public final TextView amount;
    public final DetailAdapter adapter;
    public final ImageView icon;
    public final Group details;

    public EditableRecordHolder(DetailAdapter detailAdapter, View view) {
        super(view);
        this.adapter = detailAdapter;
        this.icon = (ImageView) view.findViewById(2131362245);
        this.details = (Group) view.findViewById(2131362112);
        this.month = (TextView) view.findViewById(2131362626);
        this.name = (TextView) view.findViewById(2131362647);
        this.time = (TextView) view.findViewById(2131362596);
        this.amount = (TextView) view.findViewById(2131362578);
        view.findViewById(2131361898).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A click is dropped without a controller or once getAdapterPosition() returns -1.
        if (this.adapter.controller != null && getAdapterPosition() != -1) {
            ComponentDelegate controller = this.adapter.controller;
            // The position is read at click time, so the record sent is the one now at that
            // position.
            Record record = Record.newCopyOf((Record) this.adapter.getItem(getAdapterPosition()));
            Bundle bundle = new Bundle();
            bundle.putParcelable("ed.f_all_rec.rec", record);
            ((AccountCategoryFragment) controller.target).getParentFragmentManager().setFragmentResult("e.f_all_rec.click_rec", bundle);
        }
    }
}
