/*
 * Stand-in for an R8 outline of the API 34 platform action (the code names it
 * app.compat.ScrollInDirectionAction).
 */
package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

public final class ScrollInDirectionAction {

    public static Object create() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
