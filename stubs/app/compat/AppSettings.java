/*
 * Stand-in for core's AccessibilityViewCommand.MoveWindowArguments as AccessibilityActionCompat names it
 * (AppSettings, same package): a class literal only.
 */
package app.compat;

public final class AppSettings {
}
