package com.velrelix.app.mymoney.data;

import static org.junit.Assert.assertEquals;

import app.database.BudgetDeleteTask;
import app.database.BudgetInsertTask;
import app.report.BudgetLoader;

import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

/** Budgets are one per month and category. */
public class BudgetTest extends DbTestBase {

    /** Category id to limit of the budgets of the month containing time. */
    private Map<Long, String> limits(long time) {
        Map<Long, String> map = new TreeMap<>();
        for (Budget bud : db.getBudgetsByPeriod(time))
            map.put(bud.getCategory().getId(), bud.getLimit().toPlainString());
        return map;
    }

    @Test
    public void aBudgetWithTheSameMonthAndCategoryIsUpdated() {
        Category food = category(5, "Food", 2);
        Category home = category(7, "Home", 2);
        budget(20, food, "200", MARCH);
        budget(21, home, "300", MARCH);
        budget(22, food, "100", FEB);
        // a second add for Food in March (BudgetAddViewHolder gives it a new id), then an update
        budget(23, food, "250", time(2026, Calendar.MARCH, 25));
        Budget changed = new Budget(21, home, new BigDecimal("320"), BigDecimal.ZERO, MARCH);
        assertEquals(Boolean.TRUE, new BudgetDeleteTask(db, changed, 2).call());

        assertEquals("{5=250, 7=320}", limits(MARCH).toString());
        assertEquals("{5=100}", limits(FEB).toString());
        assertEquals(20, db.getBudget(MARCH, 5).getId());
        assertEquals(3, db.getAllBudgets().size());
    }

    /** CopyBudgetDialog.rebuild loads last month, "e.box_copy_bud.click_copy" runs BudgetInsertTask. */
    @Test
    public void copyingLastMonthsBudgetsFillsThisMonth() {
        Category food = category(5, "Food", 2);
        Category home = category(7, "Home", 2);
        Category car = category(1, "Car", 2);
        budget(20, food, "200", FEB);
        budget(21, home, "500", FEB);
        budget(22, food, "50", MARCH);
        budget(23, car, "80", MARCH);

        long budTime = AppUtils.startOfDay(MARCH);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(budTime);
        c.add(Calendar.MONTH, -1);
        ArrayList<Budget> last = (ArrayList<Budget>) new BudgetLoader(db, c.getTimeInMillis(), 1).call();
        assertEquals(2, last.size());
        assertEquals(Boolean.TRUE, new BudgetInsertTask(budTime, db, new ArrayList<>(last)).call());

        assertEquals("{1=80, 5=200, 7=500}", limits(MARCH).toString());
        assertEquals("{5=200, 7=500}", limits(FEB).toString());
        assertEquals(22, db.getBudget(MARCH, 5).getId());
        assertEquals(5, db.getAllBudgets().size());
    }
}
