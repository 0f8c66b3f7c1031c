/*
 * Wraps platform AccessibilityNodeInfo.AccessibilityAction objects together with an optional
 * command and argument class, and predefines instances for the standard actions. Plain-id entries
 * build a new platform action with a null label. Resource-id entries take the platform's own
 * constant only when the running SDK reaches the level shown, and otherwise build one from the
 * resource id. Equality and hashing follow the wrapped action alone, and toString names an action
 * through NodeInfoWrapper.getActionName. Static blocks and static field initialisers run once, in
 * source order, when the class is first used.
 */
package app.compat;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class AccessibilityActionCompat 
{
    /**
     * Plain ids are single bits that double along the list, from 1 up to 2097152, and each one
     * gets a platform action built from the id with no label.
     */
    public static final AccessibilityActionCompat ACTION_FOCUS = new AccessibilityActionCompat(1);
    public static final AccessibilityActionCompat ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(2);

    static
    {
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
    }

    public static final AccessibilityActionCompat ACTION_CLICK = new AccessibilityActionCompat(16);

    /**
     * Instances in static blocks sit between the public constants in source order, so the ids keep
     * doubling across blocks and fields alike.
     */
    static
    {
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // The class argument only fills targetClass, here MoveAtGranularityArguments for 256 and
        // 512; the platform action is still built from the id alone.
        new AccessibilityActionCompat(256, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(512, AccessibilityViewCommand.MoveAtGranularityArguments.class);
        new AccessibilityActionCompat(1024, AccessibilityViewCommand.MoveHtmlArguments.class);
        new AccessibilityActionCompat(2048, AccessibilityViewCommand.MoveHtmlArguments.class);
    }

    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);

    static
    {
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, AccessibilityViewCommand.SetSelectionArguments.class);
    }

    public static final AccessibilityActionCompat ACTION_EXPAND = new AccessibilityActionCompat(262144);
    public static final AccessibilityActionCompat ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
    public static final AccessibilityActionCompat ACTION_DISMISS = new AccessibilityActionCompat(1048576);

    static
    {
        new AccessibilityActionCompat(2097152, AccessibilityViewCommand.SetTextArguments.class);
        // The ternary evaluates only the chosen branch, so the platform constant is read only on
        // SDK 23 and up; below that obj is null and the constructor builds an action from
        // android.R.id.accessibilityActionShowOnScreen with a null label.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, null, null, null);
    }

    /**
     * ScrollToPositionArguments is stored as targetClass on both branches, so callers see the same
     * argument type whatever the SDK.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION  = new AccessibilityActionCompat(
            Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null, android.R.id.accessibilityActionScrollToPosition, null, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
    public static final AccessibilityActionCompat ACTION_SCROLL_UP = new AccessibilityActionCompat(
            Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null, null, null);

    static
    {
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null, null, null);
    }

    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN = new AccessibilityActionCompat(
            Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null, null, null);

    static
    {
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Thresholds differ per entry: page actions need 29, set progress 24, move window 26,
        // tooltips 28, press-and-hold and IME enter 30, drag 32 and text suggestions 33; below its
        // threshold each entry falls back to its resource id.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 23 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, AccessibilityViewCommand.SetProgressArguments.class);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, AccessibilityViewCommand.MoveWindowArguments.class);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
    }

    /**
     * The platform action is only read at SDK 34 and up. Below that, the action is built from the
     * resource id.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(
            Build.VERSION.SDK_INT >= 34 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    /**
     * Holds the platform AccessibilityAction; the constructor never leaves it null, because a null
     * argument makes it build one from the id and label.
     */
    public final Object action;
    /**
     * Command supplied at construction; every constant in this class passes null.
     */
    public final AccessibilityViewCommand listener;
    /**
     * Argument class that goes with the action, or null when the action takes none.
     */
    public final Class targetClass;
    /**
     * The id given at construction; toString names the action by it, while getId reads the id from
     * the wrapped action instead.
     */
    public final int actionId;

    /**
     * Shorthand for an action with no platform object, label, command or argument class.
     */
    public AccessibilityActionCompat(int id) 
    { this(null, id, null, null, null); }

    public AccessibilityActionCompat(int id, Class clazz) 
    { this(null, id, null, null, clazz); }

    /**
     * A non-null obj is stored as the action exactly as given and label is then ignored; a null
     * obj makes a new platform action from id and label.
     */
    public AccessibilityActionCompat(Object obj, int id, String label, AccessibilityViewCommand listener, Class clazz) 
    {
        this.actionId = id;
        this.listener = listener;
        if (obj != null) 
            this.action = obj;
        else
            this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        this.targetClass = clazz;
    }

    /**
     * Reads the id from the wrapped action, so it throws ClassCastException if obj was anything
     * other than an AccessibilityAction.
     */
    public int getId() 
    { return ((AccessibilityNodeInfo.AccessibilityAction) this.action).getId(); }

    /**
     * Two wrappers are equal when their actions are equal; listener, targetClass and actionId are
     * not compared, so the same action with different commands still matches.
     */
    public boolean equals(Object obj) 
    {
        if (obj != null) 
        {
            if ((obj instanceof AccessibilityActionCompat)) 
            {
                Object obj2 = ((AccessibilityActionCompat) obj).action;
                Object obj3 = this.action;
                // A null action matches only another null action; otherwise the comparison is
                // delegated to the action's own equals.
                if (obj3 == null) 
                {
                    if (obj2 != null) 
                        return false;
                } 
                else if (!obj3.equals(obj2)) 
                    return false;
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Uses the action's hash so that equal wrappers hash alike, with 0 for a null action.
     */
    public int hashCode() 
    {
        Object obj = this.action;
        if (obj != null) 
            return obj.hashCode();
        return 0;
    }

    /**
     * Produces the prefix followed by the name NodeInfoWrapper gives for actionId; when that name
     * is ACTION_UNKNOWN and the action has no label, the text stays ACTION_UNKNOWN.
     */
    public String toString() 
    {
        StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");
        String str = NodeInfoWrapper.getActionName(this.actionId);
        if (str.equals("ACTION_UNKNOWN")) 
        {
            // Fall back to the action's label when the id has no known name
            CharSequence label = ((AccessibilityNodeInfo.AccessibilityAction) this.action).getLabel();
            if (label != null) 
                str = label.toString();
        }
        builder.append(str);
        return builder.toString();
    }
}
