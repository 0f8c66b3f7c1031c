/*
 * Wraps a bare view with no bound data; BudgetAdapter uses it for its spacer row.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
    }

}
