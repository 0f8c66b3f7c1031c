/*
 * Binds each budget in a plain list to a summary row showing its category icon and name, the
 * amount spent and the limit. CurrencyFormatter formats both amounts. onCreateViewHolder looks up
 * the four views once and stores them on the holder, so binding only sets values. The spent text
 * takes the expense color when spending exceeds the limit and the income color otherwise.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.common.StringBuilderUtil;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

import java.math.BigDecimal;

import androidx.recyclerview.widget.RecyclerView;

public final class BudgetSummaryAdapter extends ArrayListAdapter {
    public BudgetSummaryAdapter(int itemCount) {
        super(itemCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = StringBuilderUtil.inflate(parent, R.layout.item_budget_summary, parent, false);

        BudgetSummaryViewHolder holder = new BudgetSummaryViewHolder(view);
        holder.iconView = view.findViewById(R.id.icon);
        holder.nameView = view.findViewById(R.id.category_name);
        holder.spentView = view.findViewById(R.id.amount);
        holder.limitView = view.findViewById(R.id.limit);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BudgetSummaryViewHolder bHolder = (BudgetSummaryViewHolder) holder;
        Budget budget = (Budget) getItem(position);

        int icon = budget.getCategory().getIcon();
        bHolder.iconView.setImageResource(icon);

        String name = budget.getCategory().getName();
        bHolder.nameView.setText(name);

        String spent = CurrencyFormatter.formatAmount(budget.getAmount(), true);
        bHolder.spentView.setText(spent);

        String limit = CurrencyFormatter.formatAmount(budget.getLimit(), false);
        bHolder.limitView.setText(limit);

        // compareTo ignores scale, so 0.00 counts as zero. For example, limit 100 and amount 120
        // give -20, which is below zero, while an amount equal to the limit gives 0 and keeps the
        // income color.
        boolean overflow = budget.getLimit().subtract(budget.getAmount()).compareTo(BigDecimal.ZERO) < 0;
        bHolder.spentView.setTextColor(overflow ? AppUtils.colorExpense : AppUtils.colorIncome);
    }
}
