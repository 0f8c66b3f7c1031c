/*
 * Drives the budgets tab: categories and a Wallet holding 1000 are created through the other tabs.
 * Limits are then set, edited, deleted and copied from the month before, while expenses saved with
 * saveRecord change the spent and remaining figures. Rows are found by the category name they
 * show, and the limit dialog is always filled through limit, which types a value and taps the
 * positive button. fill reads the budget bar's drawable level, which the assertions treat as spent
 * over limit times 10000.
 */
package com.velrelix.app.mymoney.tabs;

import static com.velrelix.app.mymoney.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.BudgetDeleteTask;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.widget.BudgetBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** J10: the budgets tab of the main screen. */
public class BudgetsTabTest extends TabTestBase {

    /**
     * Static, so any dialog fragment holding value_input and positive can be filled this way; idle
     * runs the save or the refusal.
     */
    static void limit(Fragment dialog, String value) {
        View v = dialog.requireView();
        ((TextView) v.findViewById(R.id.value_input)).setText(value);
        v.findViewById(R.id.positive).performClick();
        idle();
    }

    RecyclerView budgets() {
        return list(fragment("tag.f_bud"), R.id.list);
    }

    /**
     * Categories come first, then a Wallet with 1000 so expenses have an account; the helper ends
     * on the budgets tab.
     */
    void setUpCategories(String... names) {
        tab(R.id.nav_categories);
        for (String name : names) {
            fragment("tag.f_cat").requireView().findViewById(R.id.btn_add).performClick();
            idle();
            editBox(name, null);
        }
        tab(R.id.nav_accounts);
        fragment("tag.f_acc").requireView().findViewById(R.id.btn_add).performClick();
        idle();
        editBox("Wallet", "1000");
        tab(R.id.nav_budgets);
    }

    void add(String category, String value) {
        row(budgets(), category).findViewById(R.id.add).performClick();
        idle();
        limit(fragment("tag.box_bud"), value);
    }

    void menu(String category, int item) {
        row(budgets(), category).findViewById(R.id.menu).performClick();
        popup(item);
    }

    int fill(String category) {
        RecyclerView rv = budgets();
        // The bar takes its fill in a posted update
        idle();
        BudgetBar bar = row(rv, category).findViewById(R.id.budget_bar);
        // The level is the bar's fill: 50 spent of a 200 limit reads 2500.
        return bar.progressClip.getLevel();
    }

    @Test
    public void setChangeAndDeleteLimits() {
        setUpCategories("Food", "Rent");
        saveRecord(System.currentTimeMillis() - 1000, 2, "50", "Wallet", "Food", null, null);
        // Without limits, each category sits under the no-budget header with its own Add budget
        // button.
        assertShows(texts(budgets()), "Categories without a budget", "Food", "Add budget", "Rent", "Add budget");
        add("Food", "200");
        add("Rent", "500");
        List<String> shown = texts(budgets());
        assertShows(shown, "Food", "$200.00");
        // A 200 limit minus 50 spent leaves 150.
        assertShows(shown, "Limit", "$200.00", "Spent", "$50.00", "Remaining", "$150.00", "Rent", "$500.00");
        assertShows(shown, "Limit", "$500.00", "Spent", "$0.00", "Remaining", "$500.00");
        assertEquals(2500, fill("Food"));
        assertEquals(0, fill("Rent"));

        saveRecord(System.currentTimeMillis() - 500, 2, "25", "Wallet", "Food", null, null);
        assertShows(texts(budgets()), "Limit", "$200.00", "Spent", "$75.00", "Remaining", "$125.00");
        // 75 spent of 200 gives 3750.
        assertEquals(3750, fill("Food"));

        menu("Food", R.id.pop_menu_edit);
        limit(fragment("tag.box_bud"), "100");
        assertShows(texts(budgets()), "Limit", "$100.00", "Spent", "$75.00", "Remaining", "$25.00");
        // Lowering the limit to 100 leaves 25 remaining and fills the bar to 7500.
        assertEquals(7500, fill("Food"));

        // A budget opens the category's spending of the month
        row(budgets(), "Food").performClick();
        idle();
        // The detail adds the month's 50 and 25 expenses into -$75.00.
        assertShows(texts(fragment("tag.f_cat_detail").requireView()), "Total expense", "-$75.00");
        ((DialogFragment) fragment("tag.f_cat_detail")).dismiss();
        idle();

        menu("Rent", R.id.pop_menu_delete);
        confirm();
        // Deleting Rent's budget puts Rent back under the no-budget header.
        assertShows(texts(budgets()), "Categories without a budget", "Rent", "Add budget");
    }

    @Test
    public void copyBringsLastMonthsLimitsWithoutDuplicates() {
        setUpCategories("Food", "Rent");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Last month's limits are written straight to the database; adding the first digit's char
        // to the time keeps the two ids apart.
        for (String[] b : new String[][] {{"Food", "300"}, {"Rent", "400"}})
            new BudgetDeleteTask(db, new Budget(last.getTimeInMillis() + b[1].charAt(0), cat(b[0]),
                    new BigDecimal(b[1]), BigDecimal.ZERO, last.getTimeInMillis()), 0).call();
        add("Food", "200");
        // The copy row's button opens a dialog listing each of last month's limits with nothing
        // spent.
        row(budgets(), "Copy budgets from a previous month").findViewById(R.id.add).performClick();
        idle();
        List<String> dialog = texts(fragment("tag.box_copy_bud").requireView());
        assertShows(dialog, "Food", "-$0.00", "$300.00");
        assertShows(dialog, "Rent", "-$0.00", "$400.00");
        fragment("tag.box_copy_bud").requireView().findViewById(R.id.yes).performClick();
        idle();
        List<String> shown = texts(budgets());
        // A limit already set for this month is overwritten, not doubled
        assertEquals(1, Collections.frequency(shown, "Food"));
        assertShows(shown, "Food", "$300.00");
        assertShows(shown, "Rent", "$400.00");
    }

    @Test
    public void zeroOrEmptyLimitIsRefused() {
        setUpCategories("Food");
        row(budgets(), "Food").findViewById(R.id.add).performClick();
        idle();
        // A zero limit is refused with a toast, and the dialog stays open for another try.
        limit(fragment("tag.box_bud"), "0.00");
        assertEquals("The limit must be greater than zero", ShadowToast.getTextOfLatestToast());
        assertNotNull(fragment("tag.box_bud"));
        // Blank input gets its own message, and neither attempt stores a budget.
        limit(fragment("tag.box_bud"), " ");
        assertEquals("Please enter a limit", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getAllBudgets().size());
        assertShows(texts(budgets()), "Food", "Add budget");
    }
}
