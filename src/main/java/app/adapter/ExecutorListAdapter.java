package app.adapter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.config.ConfigBuilder;

import recycler.AsyncDiffer;
import recycler.DiffConfig;
import recycler.ItemAdapter;
import recycler.ItemCallback;

/**
 * List diffed through AsyncDiffer. Adapter positions include headerCount rows before the list
 * items and footerCount rows after them.
 */
public abstract class ExecutorListAdapter extends ItemAdapter {
    public final AsyncDiffer differ;

    public final int headerCount;

    public final int footerCount;

    public ExecutorListAdapter(ItemCallback itemCallback, int i, int i2) {
        Object obj = AsyncDiffer.SENTINEL;
        ConfigBuilder builder = new ConfigBuilder();
        builder.adapter = this;
        builder.headerCount = i;

        // The executor is created lazily under the lock, so concurrent constructors still produce
        // a single two-thread pool that every instance shares.
        synchronized (ItemCallback.LOCK) {
            if (ItemCallback.executor == null) {
                ItemCallback.executor = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService executor = ItemCallback.executor;
        DiffConfig config = new DiffConfig(executor, 0, itemCallback);
        this.differ = new AsyncDiffer(builder, config);
        headerCount = i;
        footerCount = i2;
    }

    @Override
    public final int getItemCount() {
        return differ.currentList.size() + headerCount + footerCount;
    }

    public final Object getItem(int i) {
        // Valid only for list positions. With headerCount 1, position 1 maps to list index 0;
        // header and footer positions throw IndexOutOfBoundsException.
        return differ.currentList.get(i - headerCount);
    }

    public final void submitList(List list) {
        differ.submitList(list, null);
    }
}
