package com.velrelix.app.mymoney.data;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import app.parcel.CategoryTotal;
import app.parcel.EntityLists;
import app.parcel.RecordSummary;
import app.report.StatisticsTask;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;

/** The month's totals as ReportViewModel2.loadStatistics gets them from StatisticsTask. */
public class PeriodTotalsTest extends DbTestBase {

    @Before
    public void records() {
        Account cash = account(1, "Cash", "0");
        Account card = account(2, "Card", "0");
        Category food = category(5, "Food", 2);
        Category home = category(7, "Home", 2);
        Category salary = category(107, "Salary", 1);
        Category sale = category(108, "Sale", 1);
        plain(10, time(2026, Calendar.MARCH, 1), 1, "1000", cash, salary);
        plain(11, time(2026, Calendar.MARCH, 15), 1, "200", card, sale);
        plain(12, time(2026, Calendar.MARCH, 3), 2, "30", cash, food);
        plain(13, time(2026, Calendar.MARCH, 20), 2, "20", card, food);
        plain(14, time(2026, Calendar.MARCH, 10), 2, "150", cash, home);
        transfer(15, MARCH, "70", cash, card);
        plain(16, time(2026, Calendar.FEBRUARY, 27), 2, "99", cash, food);
        plain(17, time(2026, Calendar.APRIL, 2), 1, "500", cash, salary);
    }

    @SuppressWarnings("unchecked")
    private Pair<EntityLists, RecordSummary> march(int type) {
        Pair<Long, Long> month = AppUtils.getPeriodRange("m", MARCH);
        return (Pair<EntityLists, RecordSummary>) new StatisticsTask(db, type, month.first, month.second).call();
    }

    private static void assertShare(CategoryTotal total, long catId, double percent, String sum) {
        assertEquals(catId, total.category.getId());
        assertEquals(percent, total.amount, 0.001);
        assertAmount(sum, total.share);
    }

    @Test
    public void periodTotalsCountOnlyTheIncomeAndExpenseOfThePeriod() {
        RecordSummary summary = march(2).second;
        // StatisticsTask fills the slots in the order (expense, income); DisplayHeader's balance
        // "expense - income" reads them that way.
        assertAmount("200", summary.income);
        assertAmount("1200", summary.expense);
        // balance runs from time 0 to the period end: 1200 - 200 - 99
        assertAmount("901", summary.balance);
    }

    /** The category totals come in EntityLists' first slot; CategoryTotal.amount is the percent, share the sum. */
    @Test
    public void perCategoryTotalsOfThePeriod() {
        ArrayList<CategoryTotal> expenses = march(2).first.accounts;
        assertEquals(2, expenses.size());
        assertShare(expenses.get(0), 7, 75, "150");
        assertShare(expenses.get(1), 5, 25, "50");
        ArrayList<CategoryTotal> incomes = march(1).first.accounts;
        assertEquals(2, incomes.size());
        assertShare(incomes.get(0), 107, 1000 / 12.0, "1000");
        assertShare(incomes.get(1), 108, 200 / 12.0, "200");
    }
}
