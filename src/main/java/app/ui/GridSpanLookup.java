/*
 * Makes items of view type 2 span the full grid row while every other item takes one column. With
 * 5 columns, for example, a type-2 item gets span 5.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final CategoryGridFragment owner;
    public final int spanCount;

    public GridSpanLookup(CategoryGridFragment owner, int spanCount) {
        super();
        this.owner = owner;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // Reads the owner's adapter on each call, so it relies on that adapter being set while the
        // grid lays out.
        return owner.adapter.getItemViewType(position) == 2 ? spanCount : 1;
    }
}
