/*
 * Stand-in for core's AccessibilityViewCommand.MoveHtmlArguments as AccessibilityActionCompat names it
 * (HtmlElementArguments, same package): a class literal only.
 */
package app.compat;

public final class HtmlElementArguments {
}
