/*
 * Handles CategoryListFragment's two LiveData streams by kind: kind 0 submits each non-null list
 * to the adapter, and any other kind rebinds every row when the value is true.
 */
package app.ui;

import java.util.ArrayList;

public final class ListObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final CategoryListFragment owner;

    public ListObserver(CategoryListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object data) {
        CategoryListFragment fr = owner;
        switch (kind) {
            case 0:
                ArrayList items = (ArrayList) data;
                if (items != null) {
                    fr.adapter.submitList(items);
                }
                break;
            default:
                // Casting to primitive boolean unboxes the value, so this branch expects a
                // non-null Boolean.
                boolean loading = (boolean) data;
                if (loading) {
                    fr.adapter.notifyDataSetChanged();
                }
        }
    }
}
