/*
 * Stand-in for core's AutoScrollHelper.ScrollAnimationRunnable (R8 merged it into a Runnable with a
 * kind; the code names it app.task.IndexedRunnable). The animation step reads the helper's private
 * scroller, which is not written here.
 */
package app.task;

public final class IndexedRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("AutoScrollHelper's animation step is not written here");
    }
}
