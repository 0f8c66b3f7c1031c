/*
 * Stand-in for core's AccessibilityViewCommand.ScrollToPositionArguments as AccessibilityActionCompat names it
 * (QrImageView, same package): a class literal only.
 */
package app.compat;

public final class QrImageView {
}
