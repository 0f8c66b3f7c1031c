/*
 * Exercises the accounts tab through TabTestBase's helpers: adding accounts through the edit box,
 * saving expenses and transfers, and checking the balance each row shows. The balances asserted
 * all follow one rule: opening balance, minus expenses from the account, plus transfers in, minus
 * transfers out. The tests also cover editing, hiding and restoring an account, and opening its
 * record sheet and a record card. They also cover deleting an account that has transfers, and
 * blank input in the edit box.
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

/** J8: the accounts tab of the main screen. */
public class AccountsTabTest extends TabTestBase {

    RecyclerView accounts() {
        return list(fragment("tag.f_acc"), R.id.f_recyclerView);
    }

    /**
     * The add button sits inside the list itself, so it is found through the list; editBox then
     * fills the name and the opening balance.
     */
    void addAccount(String name, String initial) {
        accounts().findViewById(R.id.btn_add).performClick();
        idle();
        editBox(name, initial);
    }

    /**
     * Opens the row's options button and picks the given popup item.
     */
    void menu(String name, int item) {
        row(accounts(), name).findViewById(R.id.btn_options).performClick();
        popup(item);
    }

    /**
     * Tapping a row opens the account's records fragment, whose texts are returned for the
     * assertions.
     */
    List<String> sheet(String name) {
        row(accounts(), name).performClick();
        idle();
        return texts(fragment("tag.f_all_rec").requireView());
    }

    @Test
    public void addEditHideAndOpenAnAccount() {
        tab(R.id.nav_accounts);
        addAccount("Wallet", "100");
        addAccount("Bank", "250.5");
        assertEquals(Arrays.asList("Bank", "$250.50", "Wallet", "$100.00", "Add account"), texts(accounts()));

        tab(R.id.nav_categories);
        fragment("tag.f_cat").requireView().findViewById(R.id.btn_add).performClick();
        idle();
        editBox("Food", null);
        long now = System.currentTimeMillis();
        // Arguments are time, type, amount, account, category, then the transfer's from and to
        // accounts; the balances show that 2 is an expense and 3 a transfer.
        saveRecord(now - 1000, 2, "30", "Wallet", "Food", null, null);
        saveRecord(now - 2000, 3, "50", null, null, "Bank", "Wallet");
        saveRecord(now - 3000, 2, "5", "Bank", "Food", null, null);
        tab(R.id.nav_accounts);
        // Bank: 250.50 - 50 - 5 = 195.50; Wallet: 100 - 30 + 50 = 120.00.
        assertEquals(Arrays.asList("Bank", "$195.50", "Wallet", "$120.00", "Add account"), texts(accounts()));

        // A new opening balance shifts the balance by the difference
        menu("Bank", R.id.pop_menu_edit);
        // Raising the opening balance from 250.50 to 300 adds 49.50, so 195.50 becomes 245.00.
        editBox("Savings", "300");
        assertEquals(Arrays.asList("Savings", "$245.00", "Wallet", "$120.00", "Add account"), texts(accounts()));

        // A hidden account follows the others with a leading dot; restoring brings it back
        menu("Savings", R.id.pop_menu_ignore);
        confirm();
        assertEquals(Arrays.asList("Wallet", "$120.00", ".Savings", "$245.00", "Add account"), texts(accounts()));
        menu(".Savings", R.id.pop_menu_restore);
        assertEquals(Arrays.asList("Savings", "$245.00", "Wallet", "$120.00", "Add account"), texts(accounts()));

        List<String> wallet = sheet("Wallet");
        // Wallet's sheet counts 2 records, the expense and the incoming transfer; Savings's own 5
        // expense is absent.
        assertShows(wallet, "Wallet", "$120.00", "Initial balance: $100.00", "2 records");
        assertShows(wallet, "Food");
        assertShows(wallet, "Savings → Wallet");
        assertFalse(wallet.toString(), wallet.contains("-$5.00"));
        // A record of the sheet opens its details card
        row(list(fragment("tag.f_all_rec"), R.id.f_recyclerView), "Food").findViewById(R.id.record_click_area).performClick();
        idle();
        assertShows(texts(fragment("tag.card_rec").requireView()), "Food", "Wallet", "-$30.00");
    }

    @Test
    public void deletingAnAccountTurnsItsTransfersIntoIncomeOrExpense() {
        tab(R.id.nav_categories);
        fragment("tag.f_cat").requireView().findViewById(R.id.btn_add).performClick();
        idle();
        editBox("Food", null);
        tab(R.id.nav_accounts);
        addAccount("Wallet", "100");
        addAccount("Bank", "500");
        long now = System.currentTimeMillis();
        // Transfers run both ways between Bank and Wallet, plus one expense on Bank alone.
        saveRecord(now - 1000, 3, "50", null, null, "Bank", "Wallet");
        saveRecord(now - 2000, 3, "20", null, null, "Wallet", "Bank");
        saveRecord(now - 3000, 2, "10", "Bank", "Food", null, null);
        menu("Bank", R.id.pop_menu_delete);
        confirm();
        // Wallet keeps 100 + 50 - 20 = 130 after Bank goes.
        assertEquals(Arrays.asList("Wallet", "$130.00", "Add account"), texts(accounts()));
        // The account's own records go with it
        assertEquals(2, db.getRecordsBetween(0, Long.MAX_VALUE).size());
        List<String> wallet = sheet("Wallet");
        assertShows(wallet, "Wallet", "$130.00", "Initial balance: $100.00", "2 records");
        assertShows(wallet, "Received from deleted account");
        assertShows(wallet, "Sent to deleted account");
    }

    @Test
    public void anEmptyNameKeepsTheShownName() {
        tab(R.id.nav_accounts);
        addAccount("  ", "");
        addAccount("Wallet", "10");
        menu("Wallet", R.id.pop_menu_edit);
        // Wallet's opening balance goes from 10 to 0, so its balance drops from $10.00 to $0.00
        // while the name stays.
        editBox("", "");
        // A new account takes the name the box showed; an edit keeps the old name, and an empty
        // opening balance counts as zero
        assertEquals(Arrays.asList("Untitled", "$0.00", "Wallet", "$0.00", "Add account"), texts(accounts()));
    }
}
