/*
 * Holds a level, a kind selector and a target. run casts target according to kind, and any other
 * kind is ignored.
 */
package app.task;

import com.velrelix.app.mymoney.widget.ProgressBar;

/**
 * Runnable whose work is chosen by kind. Kind 2 sets a ProgressBar's clip level (0 to 10000) on
 * the view's thread.
 */
public final class ProgressUpdater implements Runnable {
    /**
     * Passed straight to Drawable.setLevel. For example, 5000 is half of the 0 to 10000 range.
     */
    public final int level;
    public final int kind;
    public final Object target;

    public ProgressUpdater(int level, int kind, Object target) {
        this.level = level;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ProgressBar) target).progressDrawable.setLevel(level);
                break;
            default:
                break;
        }
    }
}
