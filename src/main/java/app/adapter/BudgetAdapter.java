/*
 * Drives a RecyclerView list of budgets inside a fixed frame: position 0 is an empty spacer,
 * position 1 a header, the last position a copy footer, and every position between them a budget
 * row. getItemViewType picks the row kind, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder recomputes the kind to fill it. setItems is the entry point for new data. It
 * sets the header and footer flags first and then hands the list to the differ, so rows bound
 * after the diff read the new flags. Click handling lives in the holders, which reach back through
 * the public listener field.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.StringBuilderUtil;
import app.core.TaggedAdapter;
import app.task.ActionRunnable;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Budget;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

public final class BudgetAdapter extends ExecutorListAdapter {

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; codes 4
     * and 5 inflate the same layout and differ only in whether the group view is visible.
     */
    private static final int TYPE_SPACER = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_EXISTING_ITEM = 3;
    private static final int TYPE_UNSAVED_ITEM = 4;
    private static final int TYPE_UNSAVED_ITEM_HEADER = 5;
    private static final int TYPE_COPY = 6;

    public static final DiffCallback DEFAULT_CALLBACK = new DiffCallback(1);

    /**
     * Click target for the row holders; each holder's onClick returns early while this is null.
     */
    public TaggedAdapter listener;

    /**
     * Written by setItems and read only when the header and footer rows bind.
     */
    public boolean hasItems;
    public boolean showFooter;
    public boolean hasSavedBudgets;
    public String headerText;

    public BudgetAdapter(DiffUtil.ItemCallback owner, int itemCount, int footerCount) {
        super(owner, itemCount, footerCount);
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_SPACER;
        }
        if (position == 1) {
            return TYPE_HEADER;
        }
        // Checked before any cast, so the last position is never read as a Budget.
        if (position == getItemCount() - 1) {
            return TYPE_COPY;
        }

        // a negative id marks a budget that is not saved yet
        Budget budget = (Budget) getItem(position);
        if (budget.getId() < 0) {
            // The first unsaved budget in a run gets the header variant. With unsaved budgets at
            // positions 2, 3 and 4, position 2 is a header because it is the first budget slot,
            // while 3 and 4 are plain because the item before each has a negative id. A saved
            // budget at 3 would make an unsaved one at 4 a header again.
            return position != 2 && ((Budget) getItem(position - 1)).getId() < 0 ?
                    TYPE_UNSAVED_ITEM : TYPE_UNSAVED_ITEM_HEADER;
        }
        return TYPE_EXISTING_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_SPACER:
                Context context = parent.getContext();
                int targetHeight = (int) (0.0F * parent.getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, targetHeight);
                View spacer = new View(context);
                spacer.setLayoutParams(params);
                return new SpacerViewHolder(spacer);

            case TYPE_HEADER:
                View view = StringBuilderUtil.inflate(parent, R.layout.item_budget_header, parent, false);

                BudgetHeaderViewHolder holder = new BudgetHeaderViewHolder(view);
                holder.divider = view.findViewById(R.id.view);
                holder.headerView = view.findViewById(R.id.header);
                holder.hintView = view.findViewById(R.id.hint);
                return holder;

            case TYPE_EXISTING_ITEM:
                view = StringBuilderUtil.inflate(parent, R.layout.item_budget, parent, false);
                return new BudgetItemViewHolder(this, view);

            case TYPE_UNSAVED_ITEM_HEADER:
            case TYPE_UNSAVED_ITEM:
                view = StringBuilderUtil.inflate(parent, R.layout.item_budget_add, parent, false);
                return new BudgetAddViewHolder(this, view);

            case TYPE_COPY:
                view = StringBuilderUtil.inflate(parent, R.layout.item_budget_copy, parent, false);
                return new BudgetCopyViewHolder(this, view);
        }
        // Any view type not matched above falls back to a plain budget row.
        View view = StringBuilderUtil.inflate(parent, R.layout.item_budget, parent, false);
        return new BudgetItemViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the position so each cast below matches the holder that
        // onCreateViewHolder built for it.
        int type = getItemViewType(position);

        if (type == TYPE_UNSAVED_ITEM || type == TYPE_UNSAVED_ITEM_HEADER) {
            Budget budget = (Budget) getItem(position);
            BudgetAddViewHolder aHolder = (BudgetAddViewHolder) holder;

            // Only the first row of an unsaved run shows the group; the rest use GONE so the group
            // takes no space.
            aHolder.group.setVisibility(type == TYPE_UNSAVED_ITEM_HEADER ? View.VISIBLE : View.GONE);

            String name = budget.getCategory().getName();
            aHolder.nameView.setText(name);

            int icon = budget.getCategory().getIcon();
            aHolder.iconView.setImageResource(icon);

        } else if (type == TYPE_EXISTING_ITEM) {
            Budget budget = (Budget) getItem(position);
            BudgetItemViewHolder bHolder = (BudgetItemViewHolder) holder;

            String name = budget.getCategory().getName();
            bHolder.nameView.setText(name);

            int icon = budget.getCategory().getIcon();
            bHolder.iconView.setImageResource(icon);

            bHolder.budgetBar.setBudget(budget);

        } else if (type == TYPE_HEADER) {
            BudgetHeaderViewHolder hHolder = (BudgetHeaderViewHolder) holder;

            boolean hasItems = this.hasItems;
            boolean hasSavedBudgets = this.hasSavedBudgets;
            String headerText = this.headerText;

            // INVISIBLE keeps the divider's space when the list is empty.
            hHolder.divider.setVisibility(hasItems ? View.VISIBLE : View.INVISIBLE);
            // With no items, the hint and header text keep whatever this holder was last bound
            // with.
            if (hasItems) {
                hHolder.hintView.setVisibility(hasSavedBudgets ? View.GONE : View.VISIBLE);
                hHolder.headerView.setText(headerText);
            }

        } else if (type == TYPE_COPY) {
            int visibility = showFooter ? View.VISIBLE : View.GONE;
            BudgetCopyViewHolder aHolder = (BudgetCopyViewHolder) holder;
            // The footer row always exists at the last position; showFooter only hides or shows
            // its content.
            aHolder.root.setVisibility(visibility);
        }
    }

    public void setItems(ArrayList data, String text, boolean footer) {
        headerText = text;
        hasItems = !data.isEmpty();
        showFooter = footer;

        // Reset before the scan so an empty or all-unsaved list leaves it false; for example, ids
        // -1, -2, 7 set it true at the third item and stop the loop.
        hasSavedBudgets = false;

        for (Object datum : data) {
            if (((Budget) datum).getId() >= 0L) {
                hasSavedBudgets = true;
                break;
            }
        }
        // Built with this adapter and passed to submitList together with the new list.
        ActionRunnable callback = new ActionRunnable(5, this);

        differ.submitList(data, callback);
    }
}
