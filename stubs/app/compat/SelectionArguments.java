/*
 * Stand-in for core's AccessibilityViewCommand.SetSelectionArguments as AccessibilityActionCompat names it
 * (SelectionArguments, same package): a class literal only.
 */
package app.compat;

public final class SelectionArguments {
}
