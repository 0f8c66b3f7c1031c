/*
 * Turns list-relative positions from a differ into adapter positions by adding headerCount before
 * every notify call, so header rows are never touched. For example, with headerCount 1, inserting
 * 2 items at list index 0 notifies adapter positions 1 and 2.
 */
package app.adapter;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards list updates from a differ to an adapter whose list rows start after headerCount
 * header rows, so list index 0 is adapter position headerCount.
 */
public final class HeaderOffsetUpdateCallback implements ListUpdateCallback {
    /**
     * Has to be set before the first update reaches this callback.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Read on every call, so changing it between updates shifts every later notification.
     */
    public int headerCount;

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position + headerCount, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position + headerCount, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position + headerCount, count, payload);
    }
}
