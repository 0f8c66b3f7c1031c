/*
 * Seeds one account, category, expense and budget under euro and zero-decimal settings. It then
 * runs each reset option from the drawer's reset screen and checks what is left in the database
 * and preferences. The reset helper keeps a fixed order: tap the option, confirm, and wait for the
 * completion toast. It then checks that the loading dialog is gone, backs out with result code 46,
 * and waits until the main screen no longer shows the amount.
 */
package com.velrelix.app.mymoney.settings;

import static com.velrelix.app.mymoney.TestApp.idle;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.budget.dialog.MessageDialog;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.backup.ScreenTestBase;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.ui.activity.ResetActivity;
import com.velrelix.app.mymoney.ui.fragment.ResetFragment;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J18: the reset options, opened from the main screen's drawer, each after its confirmation. */
public class ResetTest extends ScreenTestBase {
    MainActivity main;
    SharedPreferences prefs;

    @Before
    public void data() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The edited preferences are loaded into App.settings before the main screen starts, so it
        // uses the euro format; the wait below proves the format took effect.
        prefs.edit().putString("key_currency_sign", "EUR").putString("key_decimal_place", "0").commit();
        App.settings.loadPreferences();
        Account cash = account(1, "Cash", "100");
        Category food = category(5, "Food", 2);
        record(10, System.currentTimeMillis(), 2, "1234.25", "", cash, food);
        budget(20, food, "300", System.currentTimeMillis());
        main = startMain();
        // 1234.25 with zero decimals and the sign in front reads €1,234.
        waitFor(() -> PreferencesTest.shown(main).contains("€1,234"));
    }

    /** Taps the option, then "yes" in its confirmation, and waits for the done toast. */
    private void reset(String key, int doneMessage) throws Exception {
        ResetActivity screen = openFromDrawer(main, R.id.nav_reset, ResetActivity.class);
        ResetFragment fragment = null;
        // The last ResetFragment found is the one used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof ResetFragment) fragment = (ResetFragment) f;
        fragment.findPreference(key).performClick();
        idle();
        MessageDialog confirm = (MessageDialog) screen.getSupportFragmentManager().findFragmentByTag("tag.box_msg");
        // Earlier toasts are cleared so the wait below ends only on the toast from this reset.
        ShadowToast.reset();
        confirm.getDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        idle();
        assertEquals(screen.getString(doneMessage), ShadowToast.getTextOfLatestToast());
        // No loading dialog may remain once the toast has shown.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("tag.box_load"));
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(46, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        // Every option removes the record, so the main screen's amount must disappear.
        waitFor(() -> !PreferencesTest.shown(main).contains("1,234"));
    }

    @Test
    public void deleteAllRecordsKeepsAccountsCategoriesAndBudgets() throws Exception {
        reset("key_delete_all_records", R.string.reset_done_message);
        assertTrue(db.getRecordsBetween(0, Long.MAX_VALUE).isEmpty());
        // The account survives: the first 12 characters of dump's first line must read A 1 Cash
        // 100.
        assertEquals("A 1 Cash 100", dump().split("\n")[0].substring(0, 12));
        assertEquals(1, db.getAllCategories().size());
        assertEquals(1, db.getAllBudgets().size());
        assertEquals("EUR", prefs.getString("key_currency_sign", null));
    }

    @Test
    public void deleteAllEmptiesEveryTableAndKeepsTheSettings() throws Exception {
        reset("key_delete_all", R.string.reset_done_message);
        // An empty dump means no row is left in any dumped table, while the currency setting
        // survives.
        assertEquals("", dump());
        assertEquals("EUR", prefs.getString("key_currency_sign", null));
    }

    @Test
    public void resetAllSeedsTheDefaultsAndResetsTheSettings() throws Exception {
        reset("key_reset_all", R.string.reset_all_message);
        assertTrue(db.getRecordsBetween(0, Long.MAX_VALUE).isEmpty());
        assertTrue(db.getAllBudgets().isEmpty());
        // Reset all seeds 3 accounts and 26 categories and removes the stored currency key, so
        // ComponentDelegate falls back to USD with 2 decimals.
        assertEquals(3, db.getAccounts2().size());
        assertEquals(26, db.getAllCategories().size());
        assertFalse(prefs.contains("key_currency_sign"));
        assertEquals("USD", ComponentDelegate.currencySign);
        assertEquals("2", ComponentDelegate.decimalPlace);
    }
}
