/*
 * Holds the views of DetailAdapter's account summary header and lets its toggle switch the list
 * between expanded and collapsed. Only the toggle view listens for clicks, not the whole row. A
 * click asks the adapter's controller to toggle visibility, stores the returned state in the
 * adapter's expanded flag, and picks the toggle label from it, the same choice onBindViewHolder
 * makes.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountSummaryHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView count;
    public final TextView name;
    public final TextView amount;
    public final TextView initial;
    public final TextView toggle;
    public final DetailAdapter adapter;
    public final ImageView icon;

    public AccountSummaryHolder2(DetailAdapter detailAdapter, View view) {
        super(view);
        this.adapter = detailAdapter;
        this.icon = (ImageView) view.findViewById(2131362245);
        this.name = (TextView) view.findViewById(2131362647);
        this.amount = (TextView) view.findViewById(2131362582);
        this.initial = (TextView) view.findViewById(2131362614);
        this.count = (TextView) view.findViewById(2131362644);
        this.toggle = (TextView) view.findViewById(2131362637);
        this.toggle.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clicks do nothing without a controller or while getAdapterPosition() returns -1.
        if (this.adapter.controller != null && getAdapterPosition() != -1) {
            // Keeping the result on the adapter makes a later rebind show the same label.
            this.adapter.expanded = this.adapter.controller.toggleVisibility();
            this.toggle.setText(this.adapter.expanded ? 2131952044 : 2131952009);
        }
    }
}
