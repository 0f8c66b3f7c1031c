/*
 * Holds the views of DetailAdapter's category summary header, where type shows the category's
 * kind. Only the toggle view takes clicks; each accepted click asks the adapter's controller to
 * toggle visibility, keeps the returned state in the adapter's expanded flag so later binds agree,
 * and switches the toggle text between its two labels.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CategorySummaryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView type;
    public final TextView name;
    public final TextView count;
    public final TextView toggle;
    public final DetailAdapter adapter;
    public final ImageView icon;

    public CategorySummaryHolder(DetailAdapter detailAdapter, View view) {
        super(view);
        this.adapter = detailAdapter;
        this.icon = (ImageView) view.findViewById(2131362245);
        this.name = (TextView) view.findViewById(2131362647);
        this.type = (TextView) view.findViewById(2131362590);
        this.count = (TextView) view.findViewById(2131362644);
        this.toggle = (TextView) view.findViewById(2131362637);
        this.toggle.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Without a controller, or while getAdapterPosition() returns -1, the click is ignored.
        if (this.adapter.controller != null && getAdapterPosition() != -1) {
            this.adapter.expanded = this.adapter.controller.toggleVisibility();
            this.toggle.setText(this.adapter.expanded ? 2131952044 : 2131952009);
        }
    }
}
