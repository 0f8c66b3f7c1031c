/*
 * Three display modes; BudgetSavedState persists the chosen one by its enum name.
 */
package app.budget.view;

public enum ViewMode
{
    MODE_ANALYSIS,
    MODE_BUDGET,
    MODE_OVERALL;
}
