/*
 * Stand-in for core's AccessibilityViewCommand.MoveAtGranularityArguments as AccessibilityActionCompat names it
 * (GranularityArguments, same package): a class literal only.
 */
package app.compat;

public final class GranularityArguments {
}
