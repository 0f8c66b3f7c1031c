/*
 * Backs the footer row of the budget list, whose button posts an empty fragment result under
 * e.f_bud.click_copy to the hosting BudgetListFragment's parent fragment manager.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import app.ui.BudgetListFragment;
import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;

import androidx.recyclerview.widget.RecyclerView;

public final class BudgetCopyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View root;
    public final BudgetAdapter adapter;

    public BudgetCopyViewHolder(BudgetAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Kept so BudgetAdapter can hide or show the whole footer through showFooter.
        root = itemView;
        MaterialButton addButton = itemView.findViewById(R.id.add);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener == null || getAdapterPosition() == -1)
            return;
        if (v.getId() == R.id.add) {
            ((BudgetListFragment) adapter.listener.target).getParentFragmentManager().setFragmentResult("e.f_bud.click_copy", new Bundle());
        }
    }
}
