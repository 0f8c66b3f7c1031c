/*
 * Backs an unsaved-budget row: it holds the icon, name and group views that BudgetAdapter binds,
 * and turns a tap on the add button into a fragment result. The new budget is built from the row's
 * category and the hosting BudgetListFragment's selectedId. It is then posted to that fragment's
 * parent fragment manager under the click_add key.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.core.TaggedAdapter;
import app.ui.BudgetListFragment;
import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;

import java.math.BigDecimal;
import java.util.Date;

import androidx.recyclerview.widget.RecyclerView;

public final class BudgetAddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView iconView;
    public final TextView nameView;
    public final Group group;
    public final BudgetAdapter adapter;

    public BudgetAddViewHolder(BudgetAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        group = itemView.findViewById(R.id.group);
        nameView = itemView.findViewById(R.id.name);
        iconView = itemView.findViewById(R.id.icon);
        MaterialButton addButton = itemView.findViewById(R.id.add);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns when no listener is attached or the holder has no adapter position (-1), such as
        // after its item is removed.
        if (adapter.listener == null || getAdapterPosition() == -1)
            return;
        if (v.getId() == R.id.add) {
            TaggedAdapter listener = adapter.listener;
            Category category = Category.newCopyOf(((Budget) adapter.getItem(getAdapterPosition())).getCategory());
            // The listener's target must be a BudgetListFragment, or the cast fails.
            BudgetListFragment fragment = (BudgetListFragment) listener.target;
            // a new, empty budget for the same category in the current period
            Budget budget = new Budget(new Date().getTime(), category, BigDecimal.ZERO, BigDecimal.ZERO,
                    fragment.selectedId);
            Bundle bundle = new Bundle();
            // The bundle key pairs with whoever listens for e.f_bud.click_add on the parent
            // fragment manager.
            bundle.putParcelable("ed.f_bud.bud", budget);
            fragment.getParentFragmentManager().setFragmentResult("e.f_bud.click_add", bundle);
        } else {
            adapter.listener.startEditBudget(Budget.newCopyOf((Budget) adapter.getItem(getAdapterPosition())));
        }
    }
}
