/*
 * Holds the header row's views; BudgetAdapter assigns these fields right after inflating.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BudgetHeaderViewHolder extends RecyclerView.ViewHolder {
    public View divider;
    public TextView headerView, hintView;

    public BudgetHeaderViewHolder(View itemView) {
        super(itemView);
    }

}
