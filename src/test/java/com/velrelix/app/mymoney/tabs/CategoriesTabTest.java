/*
 * Drives the categories tab of the main screen under Robolectric with the helpers of TabTestBase.
 * The first test adds categories through the edit box, then renames, hides and restores one from
 * its row's popup menu, comparing the whole list text after each step. It then adds an account and
 * two records and checks that a category's details sheet shows only that category's record. The
 * second test deletes a category that has a record and a budget, then checks the budget list, the
 * stored budgets and records, and the account balance.
 */
package com.velrelix.app.mymoney.tabs;

import static com.velrelix.app.mymoney.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J9: the categories tab of the main screen. */
public class CategoriesTabTest extends TabTestBase {

    /**
     * list() measures and lays out the list again on every call, so the rows match the latest
     * data; fetch it anew after each change instead of keeping the view.
     */
    RecyclerView categories() {
        return list(fragment("tag.f_cat"), R.id.list);
    }

    void addCategory(String name, boolean income) {
        categories().findViewById(R.id.btn_add).performClick();
        idle();
        // One click on the expense check box files the new category under Incomes, which is where
        // Salary ends up in the first test.
        if (income) fragment("tag.box_edit").requireView().findViewById(R.id.chkb_expense).performClick();
        editBox(name, null);
    }

    /**
     * row() gives null when no row shows exactly this name, so a wrong name fails the test with a
     * NullPointerException.
     */
    void menu(String name, int item) {
        row(categories(), name).findViewById(R.id.menu).performClick();
        popup(item);
    }

    /**
     * Returns with the accounts tab showing. The opening balance of 100 drops to $70.00 after a 30
     * record and shows as $100.00 again once that record's category is deleted.
     */
    void addWallet() {
        tab(R.id.nav_accounts);
        fragment("tag.f_acc").requireView().findViewById(R.id.btn_add).performClick();
        idle();
        editBox("Wallet", "100");
    }

    @Test
    public void addEditHideAndOpenACategory() {
        tab(R.id.nav_categories);
        addCategory("Food", false);
        addCategory("Salary", true);
        addCategory("Rent", false);
        assertEquals(Arrays.asList("Incomes", "Salary", "Expenses", "Food", "Rent", "Add category"), texts(categories()));
        menu("Food", R.id.pop_menu_edit);
        editBox("Groceries", null);
        assertEquals(Arrays.asList("Incomes", "Salary", "Expenses", "Groceries", "Rent", "Add category"), texts(categories()));
        menu("Groceries", R.id.pop_menu_ignore);
        confirm();
        // A hidden category moves to the end of its section with a leading dot, and it is then
        // found by that dotted text.
        assertEquals(Arrays.asList("Incomes", "Salary", "Expenses", "Rent", ".Groceries", "Add category"), texts(categories()));
        menu(".Groceries", R.id.pop_menu_restore);
        assertEquals(Arrays.asList("Incomes", "Salary", "Expenses", "Groceries", "Rent", "Add category"), texts(categories()));

        addWallet();
        long now = System.currentTimeMillis();
        // The 70 Salary record belongs to another category, so the Groceries sheet must not show
        // $70.00.
        saveRecord(now - 1000, 2, "30", "Wallet", "Groceries", null, null);
        saveRecord(now - 2000, 1, "70", "Wallet", "Salary", null, null);
        tab(R.id.nav_categories);
        row(categories(), "Groceries").findViewById(R.id.details).performClick();
        idle();
        List<String> sheet = texts(fragment("tag.f_all_rec").requireView());
        assertShows(sheet, "Groceries", "Total expense", "1 record");
        assertShows(sheet, "Wallet");
        assertShows(sheet, "-$30.00");
        assertFalse(sheet.toString(), sheet.contains("$70.00"));
    }

    @Test
    public void deletingACategoryRemovesItsRecordsAndBudgets() {
        tab(R.id.nav_categories);
        addCategory("Food", false);
        addWallet();
        saveRecord(System.currentTimeMillis() - 1000, 2, "30", "Wallet", "Food", null, null);
        tab(R.id.nav_budgets);
        row(list(fragment("tag.f_bud"), R.id.list), "Food").findViewById(R.id.add).performClick();
        idle();
        BudgetsTabTest.limit(fragment("tag.box_bud"), "200");
        assertShows(texts(list(fragment("tag.f_bud"), R.id.list)), "Food", "$200.00");
        tab(R.id.nav_accounts);
        // 100 less the 30 record gives $70.00.
        assertEquals(Arrays.asList("Wallet", "$70.00", "Add account"), texts(list(fragment("tag.f_acc"), R.id.f_recyclerView)));

        tab(R.id.nav_categories);
        menu("Food", R.id.pop_menu_delete);
        confirm();
        assertEquals(Arrays.asList("No categories yet", "Add category"), texts(categories()));
        tab(R.id.nav_budgets);
        assertFalse(texts(list(fragment("tag.f_bud"), R.id.list)).contains("Food"));
        assertEquals(0, db.getAllBudgets().size());
        // Its record is gone and the balance it took is back
        tab(R.id.nav_accounts);
        assertEquals(Arrays.asList("Wallet", "$100.00", "Add account"), texts(list(fragment("tag.f_acc"), R.id.f_recyclerView)));
        assertEquals(0, db.getRecordsBetween(0, Long.MAX_VALUE).size());
    }
}
