package app.report;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import app.parcel.AmountSummary;

import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Background loader for budgets.
 */
public final class BudgetLoader implements Callable {
    public final int kind;
    public final Object source;
    public final long timestamp;
    /**
     * db must be a MyMoneyDatabase for kinds 0 and 1, because both cast it.
     */
    public BudgetLoader(final Object db, final long time, final int type) {
        kind = type;
        source = db;
        timestamp = time;
    }
    /**
     * Kind 0 loads the budgets of the period, adds the categories
     * without a budget and sums the limits and amounts; kind 1 only
     * loads the budgets.
     */
    public Object call() {
        Object result;
        switch (kind) {
        case 0: {
            final var repository = (MyMoneyDatabase) source;
            Budget modelCat;
            final ArrayList<Category> expenses = repository.getCategoriesByType(2);
            final ArrayList<Budget> budgets = repository.getBudgetsByPeriod(timestamp);
            // Drops the expense categories that already have a budget for the period.
            for (final var budget : budgets)
                for (final var category : expenses)
                    if (budget.getCategory().getId() == category.getId()) {
                        expenses.remove(category);
                        // The break is required: removing from the list being iterated and then
                        // continuing would throw ConcurrentModificationException.
                        break;
                    }
            // Categories without a budget are added only for this month or a later one. Each gets a
            // new Budget holding that month's spending in the category.
            if (timestamp >= AppUtils.startOfMonth(new Date().getTime()))
                for (final var category : expenses) {
                    if (Category.isIgnored(category))
                        continue;
                    modelCat = new Budget();
                    modelCat.setCategory(category);
                    // The amount covers the month of timestamp, from its start to its end.
                    var start = AppUtils.startOfMonth(timestamp);
                    var end = AppUtils.endOfMonth(timestamp);
                    var categoryId = category.getId();
                    modelCat.setAmount(repository.sumCategoryAmount(start,end,categoryId));
                    budgets.add(modelCat);
                }
            {
                var limitSum = BigDecimal.ZERO;
                var expenseSum = BigDecimal.ZERO;
                for (final var budget : budgets)
                    if (budget.getId() >= 0) {
                        limitSum = limitSum.add(budget.getLimit());
                        expenseSum = expenseSum.add(budget.getAmount());
                    }
                result = new Pair<>(budgets, new AmountSummary(timestamp,limitSum,expenseSum));
            }
            break;
        }
        case 1: {
            // Case where only the budget list is required.
            result = ((MyMoneyDatabase) source)
                    .getBudgetsByPeriod(
                            timestamp);
            break;
        }
        // Any other kind returns null.
        default: {
            // Fatal crash event; without Firebase Analytics it is only logged.
            final var bundle = new Bundle();
            bundle.putInt("fatal", 1);
            bundle.putLong("timestamp", timestamp);
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics",
                        "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
            }
            result = null;
        } }
        return result;
    }
}
