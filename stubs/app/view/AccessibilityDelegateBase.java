/*
 * Stand-in for core's AccessibilityDelegateCompat as the code's copies of library delegates use it
 * (the code names it app.view.AccessibilityDelegateBase): the real class, its default delegate
 * (private there) and node info handed over as a NodeInfoWrapper.
 */
package app.view;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.compat.NodeInfoWrapper;

public abstract class AccessibilityDelegateBase extends AccessibilityDelegateCompat {

    public final View.AccessibilityDelegate defaultDelegate = new View.AccessibilityDelegate();

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info.unwrap(), 0));
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }
}
