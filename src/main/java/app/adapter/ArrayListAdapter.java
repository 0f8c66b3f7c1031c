/*
 * Backs a RecyclerView adapter with a plain list shown after headerCount header rows. The item
 * count adds the headers, and getItem shifts positions back past them.
 */
package app.adapter;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ArrayListAdapter extends RecyclerView.Adapter {
    public final int headerCount;
    public ArrayList items;

    public ArrayListAdapter(int i) {
        headerCount = i;
        items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        int headerView = headerCount;
        return items.size() + headerView;
    }

    /**
     * Position headerCount maps to list index 0. A header position gives a negative index, and get
     * throws.
     */
    public final Object getItem(int i) {
        return items.get(i - headerCount);
    }

    public final void submitList(ArrayList objects) {
        items = objects;
        notifyDataSetChanged();
    }
}
