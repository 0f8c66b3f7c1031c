/*
 * Stand-in for core's AccessibilityViewCommand (the code names it app.compat.ActionCommand): a field
 * type only.
 */
package app.compat;

public interface ActionCommand {
}
