/*
 * Exposes newer AccessibilityNodeInfo calls as static helpers: building a CollectionItemInfo with
 * row and column titles, walking to a child or parent with a prefetching strategy, and reading or
 * setting a node's unique id and text-selectable flag. Child and parent results come back wrapped
 * in a NodeInfoWrapper, or as null when the platform returns none.
 */
package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class NodeInfoCompat 
{
    /**
     * Argument order is heading, column index, row index, column span, row span, which differs
     * from CollectionItemInfoCompat.obtain; the builder's result is wrapped directly.
     */
    public static CollectionItemInfoCompat createCollectionItemInfo (boolean heading, int columnIndex, int rowIndex, int columnSpan, int rowSpan, boolean selected, String rowTitle, String columnTitle) 
    {
        return new CollectionItemInfoCompat(new AccessibilityNodeInfo.CollectionItemInfo.Builder().setHeading(heading).setColumnIndex(columnIndex).setRowIndex(rowIndex).setColumnSpan(columnSpan).setRowSpan(rowSpan).setSelected(selected).setRowTitle(rowTitle).setColumnTitle(columnTitle).build());
    }

    public static NodeInfoWrapper getChildNode (AccessibilityNodeInfo nodeInfo, int index, int prefetchingStrategy) 
    {
        // The prefetching strategy is passed unchanged to the platform lookup; getParentNode below
        // does the same.
        AccessibilityNodeInfo childNode = nodeInfo.getChild(index, prefetchingStrategy);
        if (childNode != null) 
            return new NodeInfoWrapper(childNode, 0);
        return null;
    }

    /**
     * Takes an Object and casts it, so anything but a CollectionItemInfo throws
     * ClassCastException; getRowTitle works the same way.
     */
    public static String getColumnTitle (Object info) 
    { return ((AccessibilityNodeInfo.CollectionItemInfo) info).getColumnTitle(); }

    public static AccessibilityNodeInfo.ExtraRenderingInfo getExtraRenderingInfo(AccessibilityNodeInfo info) 
    { return info.getExtraRenderingInfo(); }

    public static String getRowTitle (Object info) 
    { return ((AccessibilityNodeInfo.CollectionItemInfo) info).getRowTitle(); }

    public static NodeInfoWrapper getParentNode (AccessibilityNodeInfo info, int prefetchingStrategy) 
    {
        AccessibilityNodeInfo parent = info.getParent(prefetchingStrategy);
        if (parent != null) 
            return new NodeInfoWrapper(parent, 0);
        return null;
    }

    public static String getUniqueId (AccessibilityNodeInfo nodeInfo) 
    { return nodeInfo.getUniqueId(); }

    public static boolean isTextSelectable (AccessibilityNodeInfo nodeInfo) 
    { return nodeInfo.isTextSelectable(); }

    public static void setTextSelectable (AccessibilityNodeInfo node, boolean b) 
    { node.setTextSelectable(b); }

    public static void setUniqueId (AccessibilityNodeInfo node, String uniqueId) 
    { node.setUniqueId(uniqueId); }
}
