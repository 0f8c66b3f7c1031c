package com.velrelix.app.mymoney.widget.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Ends a fling on the scrolling child when getTopAndBottomOffset() returns 0 for negative dy, or minus the total
 * scroll range for positive dy.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target,
                                  final int dx, final int dy, final int[] consumed, final int type) {
        // super runs first so the check reads getTopAndBottomOffset() after the bar has handled this step.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // TYPE_NON_TOUCH is the fling phase. Touch drags are never stopped here.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int pendingScrolls = getTopAndBottomOffset();
            if ((dy < 0 && pendingScrolls == 0) || (dy > 0 && pendingScrolls == -child.getTotalScrollRange())) {
                // Stop the fling once the app bar is fully expanded or collapsed
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }
    }

    @Override
    public final void onNestedScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target,
                               final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
                               final int dyUnconsumed, final int type, final int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type, consumed);
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int pendingScrolls = getTopAndBottomOffset();
            // This test uses dyUnconsumed, the part the target could not scroll itself.
            if ((dyUnconsumed < 0 && pendingScrolls == 0) || (dyUnconsumed > 0 && pendingScrolls == -child.getTotalScrollRange())) {
                // Stop the fling once the app bar is fully expanded or collapsed
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }
    }
}
