/*
 * Stand-in for two members of real library classes that ScrollViewAccessibilityDelegate calls and
 * that are not public there: NestedScrollView.getScrollRange (package-private) and
 * DrawerLayout.includeChildForAccessibility (private), done with public calls.
 */
package app.compat.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

final class ScrollViewCompat {

    // How far the child can scroll: its height with margins less the space inside the padding
    static int getScrollRange(NestedScrollView view) {
        if (view.getChildCount() == 0) {
            return 0;
        }
        View child = view.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        int childSize = child.getHeight() + lp.topMargin + lp.bottomMargin;
        int parentSpace = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        return Math.max(0, childSize - parentSpace);
    }

    static boolean includeChildForAccessibility(View child) {
        return child.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                && child.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO;
    }
}
