/*
 * Holds the views of one record row in DetailAdapter's category mode, with separate date and time
 * texts and the details group for the month heading. One child view, not the whole row, receives
 * clicks. A click reads the record at the holder's current adapter position, copies it with
 * Record.newCopyOf and publishes it in a Bundle as a fragment result through the parent fragment
 * manager of the controller's target, which is cast to AccountCategoryFragment.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.ui.AccountCategoryFragment;

import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import androidx.recyclerview.widget.RecyclerView;

public final class RecordItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final TextView month;
  public final TextView name;
  public final TextView date;
  public final TextView time;
  public final TextView amount;
  public final DetailAdapter adapter;
  public final Group details;

  public RecordItemHolder(DetailAdapter detailAdapter, View view) {
    super(view);
    this.adapter = detailAdapter;
    this.details = (Group) view.findViewById(2131362112);
    this.month = (TextView) view.findViewById(2131362626);
    this.name = (TextView) view.findViewById(2131362647);
    this.date = (TextView) view.findViewById(2131362596);
    this.time = (TextView) view.findViewById(2131362645);
    this.amount = (TextView) view.findViewById(2131362578);
    view.findViewById(2131361898).setOnClickListener(this);
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // Nothing is sent without a controller or while getAdapterPosition() returns -1.
    if (this.adapter.controller != null && getAdapterPosition() != -1) {
      ComponentDelegate controller = this.adapter.controller;
      Record record = Record.newCopyOf((Record) this.adapter.getItem(getAdapterPosition()));
      Bundle bundle = new Bundle();
      // The key and result name match EditableRecordHolder's, so rows from both adapter modes send
      // the same result.
      bundle.putParcelable("ed.f_all_rec.rec", record);
      ((AccountCategoryFragment) controller.target).getParentFragmentManager().setFragmentResult("e.f_all_rec.click_rec", bundle);
    }
  }
}
