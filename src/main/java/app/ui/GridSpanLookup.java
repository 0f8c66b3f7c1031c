package app.ui;

import h.H_2;

public final class GridSpanLookup extends H_2 {

    public final CategoryGridFragment owner;
    public final int spanCount;

    public GridSpanLookup(CategoryGridFragment owner, int spanCount) {
        super();
        this.owner = owner;
        this.spanCount = spanCount;
    }

    @Override
    public int j(int position) {
        // View type 2 spans the whole row (spanCount). Every other type takes one cell.
        return owner.adapter.c(position) == 2 ? spanCount : 1;
    }
}
