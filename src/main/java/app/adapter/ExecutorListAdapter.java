/*
 * Keeps the adapter's rows in an AsyncListDiffer. Its update callback is handed this adapter and
 * headerCount, so diff results come back tied to this adapter and its header offset.
 */
package app.adapter;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;


/**
 * List diffed through AsyncListDiffer. Adapter positions include headerCount rows before the list
 * items and footerCount rows after them.
 */
public abstract class ExecutorListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the current list. submitList passes new lists straight to it with no commit callback,
     * and the shown list changes only once the differ publishes the diffed result.
     */
    public final AsyncListDiffer differ;

    public final int headerCount;

    public final int footerCount;

    public ExecutorListAdapter(DiffUtil.ItemCallback itemCallback, int i, int i2) {
        HeaderOffsetUpdateCallback updateCallback = new HeaderOffsetUpdateCallback();
        updateCallback.adapter = this;
        updateCallback.headerCount = i;
        AsyncDifferConfig config = new AsyncDifferConfig.Builder(itemCallback).build();
        this.differ = new AsyncListDiffer(updateCallback, config);
        headerCount = i;
        footerCount = i2;
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size() + headerCount + footerCount;
    }

    /**
     * Footer positions index past the end of the list, and header positions give a negative index;
     * both throw.
     */
    public final Object getItem(int i) {
        return differ.getCurrentList().get(i - headerCount);
    }

    public final void submitList(List list) {
        differ.submitList(list, null);
    }
}
