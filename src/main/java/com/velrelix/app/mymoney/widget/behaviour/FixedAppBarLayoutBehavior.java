/*
 * An app bar behavior that stops flings at the bar's fully expanded and fully collapsed positions.
 * It also keeps a bottom navigation view inside the bar still on screen while the bar scrolls.
 * Each layout pass looks up that view, stores the bar and registers this behavior as the bar's
 * offset listener, and onOffsetChanged then moves the view against the offset. pinnedView and
 * appBarLayout persist between calls until detachFromAppBar clears them.
 */
package com.velrelix.app.mymoney.widget.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.velrelix.app.mymoney.R;


public class FixedAppBarLayoutBehavior extends AppBarLayout.Behavior implements AppBarLayout.OnOffsetChangedListener {
    public View pinnedView;
    /**
     * Set during layout and used by detachFromAppBar to unregister.
     */
    public AppBarLayout appBarLayout;

    public FixedAppBarLayoutBehavior() {
        super();
    }

    public FixedAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target,
                                  final int dx, final int dy, final int[] consumed, final int type) {
        // super runs first so getTopAndBottomOffset reflects this scroll step.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            // The offset runs from 0 when expanded to minus the total scroll range when collapsed.
            // With a range of 300, a downward fling stops at -300.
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
        // The same edge test as the pre-scroll, applied to the unconsumed dy the scrolling view
        // could not use.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int pendingScrolls = getTopAndBottomOffset();
            if ((dyUnconsumed < 0 && pendingScrolls == 0) || (dyUnconsumed > 0 && pendingScrolls == -child.getTotalScrollRange())) {
                // Stop the fling once the app bar is fully expanded or collapsed
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // Calls layoutChild rather than super.onLayoutChild, so the view lookup and listener
        // registration happen on every layout. Returning true tells CoordinatorLayout the child
        // has been laid out.
        layoutChild(parent, abl, layoutDirection);
        return true;
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        super.layoutChild(parent, abl, layoutDirection);
        // May be null when the bar has no such view; onOffsetChanged checks for that.
        pinnedView = abl.findViewById(R.id.layout_bottom_nav);

        this.appBarLayout = abl;

        // The bar keeps this behavior listed once, though this runs on every layout pass.
        this.appBarLayout.addOnOffsetChangedListener(this);
    }

    // Keeps pinnedView in place while the bar scrolls by moving it against the bar's offset.
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (pinnedView != null) {
            // For example, an offset of -120 moves the view down 120, which cancels the bar's
            // upward move.
            pinnedView.setTranslationY(-verticalOffset);
        }
    }

    // Detaches this behavior from its AppBarLayout and drops the held views.
    public final void detachFromAppBar() {
        // appBarLayout is null if no layout pass has run. A later layout pass registers the
        // listener again.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
            appBarLayout = null;
        }
        pinnedView = null;
    }
}
