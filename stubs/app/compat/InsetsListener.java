/*
 * Stand-in for core's AccessibilityViewCommand.SetTextArguments as AccessibilityActionCompat names it
 * (InsetsListener, same package): a class literal only.
 */
package app.compat;

public final class InsetsListener {
}
