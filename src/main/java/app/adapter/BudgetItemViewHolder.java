/*
 * Backs a saved-budget row. A tap on the row passes the budget to the adapter listener's
 * startEditBudget, and a tap on the menu button opens a popup menu for that budget. The popup is
 * stored on the hosting BudgetListFragment, so all rows share one slot and opening a new menu
 * closes the previous one.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.core.TaggedAdapter;
import app.ui.BudgetListFragment;
import app.ui.ItemMenuListener;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.widget.BudgetBar;

import androidx.recyclerview.widget.RecyclerView;

public final class BudgetItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView nameView;
    public final ImageView iconView;
    public final BudgetBar budgetBar;
    public final BudgetAdapter adapter;

    public BudgetItemViewHolder(BudgetAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        nameView = view.findViewById(R.id.name);
        iconView = view.findViewById(R.id.icon);
        View copyButton = view.findViewById(R.id.menu);
        budgetBar = view.findViewById(R.id.budget_bar);

        view.setOnClickListener(this);
        copyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener == null || getAdapterPosition() == -1)
            return;
        if (v.getId() == R.id.menu) {
            TaggedAdapter listener = adapter.listener;
            Budget budget = Budget.newCopyOf((Budget) adapter.getItem(getAdapterPosition()));
            BudgetListFragment fragment = (BudgetListFragment) listener.target;
            // only one popup may be open at a time
            PopupMenu popupMenu = fragment.popupMenu;
            // The old popup's listener is cleared after dismissing it, so a late click on that
            // popup gets no callback for the earlier row's budget.
            if (popupMenu != null) {
                popupMenu.dismiss();
                fragment.popupMenu.setOnMenuItemClickListener(null);
            }
            fragment.popupMenu = new PopupMenu(fragment.getContext(), v);
            fragment.popupMenu.getMenuInflater().inflate(R.menu.menu_budget, fragment.popupMenu.getMenu());
            // The budget read from the adapter at click time goes to the menu listener together
            // with the listener and the constant 1.
            fragment.popupMenu.setOnMenuItemClickListener(new ItemMenuListener(listener, budget, 1));
            fragment.popupMenu.show();
        } else {
            // Row taps pass the budget at this position to startEditBudget through
            // Budget.newCopyOf.
            adapter.listener.startEditBudget(Budget.newCopyOf((Budget) adapter.getItem(getAdapterPosition())));
        }
    }
}
