/*
 * Stand-in for core's AccessibilityViewCommand.SetProgressArguments as AccessibilityActionCompat names it
 * (ProgressArguments, same package): a class literal only.
 */
package app.compat;

public final class ProgressArguments {
}
