package app.budget.view;

/**
 * Callback type of MonthSwitcher. The switcher reloads the shown month itself through the
 * CopyBudgetDialog the callback is attached to, so no method is called on it.
 */
public interface MonthSwitchListener {
}
