/*
 * A FloatingActionButton behavior that slides the button below its resting spot while content
 * scrolls one way and back the other way. animating and scrollDirection allow one slide per
 * direction. A slide starts only while animating is false, and a change in the sign of dy or the
 * end of a nested scroll clears the flag.
 */
package com.velrelix.app.mymoney.widget.behaviour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

// Hides the button while scrolling down and shows it again while scrolling up
public class FabScrollingBehaviour extends FloatingActionButton.Behavior {
    public boolean animating = false;
    /**
     * The sign of the dy that started the last slide, 0 before any slide.
     */
    public int scrollDirection = 0;

    public FabScrollingBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View view, int dx, int dy, int[] consumed, int type) {
        // Opposite signs give a negative product. For example, a last value of 12 and a new dy of
        // -5 give -60, so the reverse slide may start at once.
        if (scrollDirection * dy < 0) {
            animating = false;
        }
        if (dy > 0 && !animating) {
            animating = true;
            scrollDirection = dy;
            // Moving by the height plus the bottom margin takes the button fully below its resting
            // spot.
            int bottomMargin = ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).bottomMargin;
            fab.animate().translationY(fab.getHeight() + bottomMargin).setDuration(200).setInterpolator(new LinearInterpolator()).start();
        } else if (dy < 0 && !animating) {
            animating = true;
            scrollDirection = dy;
            fab.animate().translationY(0).setDuration(200).setInterpolator(new LinearInterpolator()).start();
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // 2 is ViewCompat.SCROLL_AXIS_VERTICAL, so only scrolls whose axes are exactly vertical
        // are followed.
        return nestedScrollAxes == 2;
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View target, int type) {
        // The next gesture may slide again, even in the same direction.
        animating = false;
    }
}
