/*
 * Accessibility delegate whose behaviour is chosen by an integer mode fixed at construction. Mode
 * 0 treats the host as a NestedScrollView: it reports ScrollView as the class, publishes the
 * scroll position and range, offers scroll actions only toward directions with room, and performs
 * page-sized smooth scrolls for them. Modes 1 and 3 clear collection info, and mode 2 marks the
 * node unscrollable. Any other mode clears the parent link unless ScrollViewCompat includes the
 * host for accessibility. Modes other than 0 leave events and actions to the base class.
 */
package app.compat.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.compat.AccessibilityActionCompat;
import app.compat.NodeInfoWrapper;
import app.view.AccessibilityDelegateBase;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateBase
{
    /**
     * Selects the branch in each callback; mode 0 casts the host to NestedScrollView without a
     * check, so the host must be one.
     */
    public final int mode;

    public ScrollViewAccessibilityDelegate(int mode)
    {
        super();
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
    {
        switch (mode)
        {
            case 0:
                super.onInitializeAccessibilityEvent(host, event);
                NestedScrollView scrollView = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // The event is scrollable only when the content is taller than the viewport, that
                // is, when getScrollRange is above 0.
                event.setScrollable(ScrollViewCompat.getScrollRange(scrollView) > 0);
                event.setScrollX(scrollView.getScrollX());
                event.setScrollY(scrollView.getScrollY());
                event.setMaxScrollX(scrollView.getScrollX());
                event.setMaxScrollY(ScrollViewCompat.getScrollRange(scrollView));
                break;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info)
    {
        String className;
        AccessibilityNodeInfo nativeInfo;
        switch (mode)
        {
            case 0:
                // defaultDelegate fills the node from the view first, so the mode-specific
                // settings below override its values.
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                NestedScrollView scrollView = (NestedScrollView) host;
                className = ScrollView.class.getName();
                info.setClassName(className);

                // A disabled view, or one with nothing to scroll, gets no scroll actions here.
                if (scrollView.isEnabled())
                {
                    int vScrollRange = ScrollViewCompat.getScrollRange(scrollView);
                    if (vScrollRange > 0)
                    {
                        info.setScrollable(true);
                        // Backward and up are offered only when scrolled away from the top,
                        // forward and down only before the end. For example, at scrollY 0 with
                        // range 500, only forward and down appear.
                        if (scrollView.getScrollY() > 0)
                        {
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                        }
                        if (scrollView.getScrollY() < vScrollRange)
                        {
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                        }
                    }
                }
                break;
            case 1:
                nativeInfo = info.nodeInfo;
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, nativeInfo);
                // Collection info is cleared after the default delegate has set it, so the cleared
                // value wins.
                nativeInfo.setCollectionInfo(null);
                break;
            case 2:
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                info.setScrollable(false);
                break;
            case 3:
                nativeInfo = info.nodeInfo;
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, nativeInfo);
                nativeInfo.setCollectionInfo(null);
                break;
            default:
                nativeInfo = info.nodeInfo;
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, nativeInfo);
                // The parent link is dropped unless the host is included for accessibility.
                if (!ScrollViewCompat.includeChildForAccessibility(host))
                {
                    nativeInfo.setParent(null);
                }
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args)
    {
        boolean handled;
        switch (mode)
        {
            case 0:
                // The base class gets the first chance at the action; only unhandled actions reach
                // the page-scroll logic.
                if (super.performAccessibilityAction(host, action, args))
                {
                    return true;
                }
                handled = false;
                NestedScrollView scrollView = (NestedScrollView) host;
                if (!scrollView.isEnabled())
                {
                    return false;
                }

                int viewportHeight = scrollView.getHeight();
                Rect rect = new Rect();
                // With an untransformed view, the globally visible part is used as the page
                // height, so a partly clipped view scrolls by what is actually shown.
                if (scrollView.getMatrix().isIdentity())
                {
                    boolean scrollBy = scrollView.getGlobalVisibleRect(rect);
                    if (scrollBy)
                    {
                        viewportHeight = rect.height();
                    }
                }

                if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || action == android.R.id.accessibilityActionScrollDown)
                {
                    // One page is the viewport minus vertical padding, with the target capped at
                    // the scroll range. Example: viewport 800, padding 20 top and bottom, scrollY
                    // 100 and range 1500 give a page of 760 and a target of 860, so the view
                    // scrolls by 760.
                    int pageDelta = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                    int target = Math.min(scrollView.getScrollY() + pageDelta, ScrollViewCompat.getScrollRange(scrollView));
                    if (target != scrollView.getScrollY())
                    {
                        int deltaY = target - scrollView.getScrollY();
                        // A deltaX of minus scrollX also returns the view to x 0 during the
                        // vertical scroll.
                        int deltaX = 0 - scrollView.getScrollX();
                        scrollView.smoothScrollBy(deltaX, deltaY);
                        return true;
                    }
                }
                else if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || action == android.R.id.accessibilityActionScrollUp)
                {
                    int pageDelta = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                    // Backward scrolls stop at 0: from scrollY 100 with a 760 page the target is
                    // 0, a move of -100.
                    int target = Math.max(scrollView.getScrollY() - pageDelta, 0);
                    if (target != scrollView.getScrollY())
                    {
                        int deltaY = target - scrollView.getScrollY();
                        int deltaX = 0 - scrollView.getScrollX();
                        scrollView.smoothScrollBy(deltaX, deltaY);
                        return true;
                    }
                }
                // Reached when no scroll was needed or the action is not a page scroll, so handled
                // stays false.
                break;
            default:
                handled = super.performAccessibilityAction(host, action, args);
        }

        return handled;
    }
}
