/*
 * Holds a platform CollectionItemInfo; obtain builds one from row and column index and span plus
 * the heading and selected flags, then wraps it.
 */
package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoCompat 
{
    public final AccessibilityNodeInfo.CollectionItemInfo info;

    public CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo item) 
    { this.info = item; }

    /**
     * Arguments pass straight through in the platform's order: row index, row span, column index,
     * column span.
     */
    public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) 
    { return new CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected)); }
}
