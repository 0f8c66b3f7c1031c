/*
 * Stand-in for core's AutoScrollHelper.ScrollAnimationRunnable, a Runnable with a kind. The
 * animation step reads the helper's private scroller, which is not written here.
 */
package app.task;

public final class ScrollAnimationRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public ScrollAnimationRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("AutoScrollHelper's animation step is not written here");
    }
}
