/*
 * Single-method callback the period header calls with its shown range; the three times are longs.
 */
package app.budget.view;

/**
 * Told by the period header when its shown range changes: the new start and end of the period and
 * the budget month.
 */
public interface BudgetHeaderListener {
    void updateTimes(long startTime, long endTime, long budgetTime);
}
