/*
 * Stand-in for the recyclerview internals that ExecutorListAdapter's constructor inlines from
 * AsyncDifferConfig.Builder.build(): the private static lock and shared diff executor
 * (sExecutorLock / sDiffExecutor), the class-initialisation read, and the package-private
 * AsyncDifferConfig constructor, which is reached here through the public Builder.
 */
package recycler;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DiffConfigHelper {
    /** Read only to trigger class initialisation, as the inlined body did. */
    public static final Object SENTINEL = new Object();

    public static final Object LOCK = new Object();

    public static ExecutorService executor;

    private DiffConfigHelper() {
    }

    /**
     * Builds the config the inlined body built: no main-thread executor of its own (the differ
     * then posts to the main looper) and the given background executor for diffing.
     */
    public static AsyncDifferConfig newConfig(Executor backgroundExecutor, int noMainThreadExecutor,
            DiffUtil.ItemCallback itemCallback) {
        return new AsyncDifferConfig.Builder(itemCallback)
                .setBackgroundThreadExecutor(backgroundExecutor)
                .build();
    }
}
