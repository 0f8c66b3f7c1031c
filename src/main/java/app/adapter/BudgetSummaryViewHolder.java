/*
 * Holds the four views of a budget summary row; BudgetSummaryAdapter assigns them right after
 * inflating.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BudgetSummaryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView, spentView, limitView;
    public ImageView iconView;

    public BudgetSummaryViewHolder(View v) {
        super(v);
    }
}
