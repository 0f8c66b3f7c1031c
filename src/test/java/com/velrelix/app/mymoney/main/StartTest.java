/*
 * Tests launch routing and the first-run intro. A first launch must land on IntroActivity, whose
 * three pages set the currency, the reminder and the crash reports. Finishing the intro stores
 * these choices, seeds the default accounts and categories, and opens MainActivity on the empty
 * transactions tab in the chosen currency. Any later launch skips the intro. A second test checks
 * that the page button steps back from the second page.
 */
package com.velrelix.app.mymoney.main;

import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HelpDetailAdapter;
import app.ui.ItemListFragment;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.ui.activity.IntroActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;

import org.junit.Test;

/** J1: launch routing and the first-run intro. */
public class StartTest extends MainTestBase {

    /**
     * Scans the adapter for the item whose pair's second element is the sign; there is no end
     * check, so the sign must be in the list.
     */
    private static void tapCurrency(IntroActivity intro, String sign) {
        RecyclerView list = intro.findViewById(R.id.recycler_view);
        HelpDetailAdapter adapter = (HelpDetailAdapter) list.getAdapter();
        int position = 0;
        while (!sign.equals(((Pair<?, ?>) adapter.getItem(position)).second))
            position++;
        // Scrolls the row into view and lets layout run, because findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        list.scrollToPosition(position);
        waitFor(() -> true);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void firstRunIntroSeedsTheDefaultsAndOpensTheMainScreen() {
        Activity first = launch();
        assertTrue(first instanceof IntroActivity);
        IntroActivity intro = (IntroActivity) first;
        // Page 1: the currency; page 2: the daily reminder on; page 3: crash reports (on by
        // default) off, then OK
        tapCurrency(intro, "EUR");
        intro.findViewById(R.id.intro_action_button).performClick();
        waitFor(() -> intro.findViewById(R.id.switch_reminder) != null);
        intro.findViewById(R.id.switch_reminder).performClick();
        intro.findViewById(R.id.intro_action_button).performClick();
        waitFor(() -> intro.findViewById(R.id.switch_automatic) != null);
        // Crash reports start on, so one click turns them off, as the stored false below confirms.
        intro.findViewById(R.id.switch_automatic).performClick();
        intro.findViewById(R.id.intro_action_button).performClick();
        assertTrue(intro.isFinishing());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("EUR", prefs.getString("key_currency_sign", null));
        assertTrue(prefs.getBoolean("key_reminder_on", false));
        assertFalse(prefs.getBoolean("key_crash_report", true));
        assertFalse(prefs.getBoolean("key_ftl_20", true));
        assertFalse(prefs.getBoolean("key_first_time_launch", true));
        // The intro seeded the default accounts and categories once
        assertEquals(3, db.getAccounts2().size());
        assertEquals(18, db.getCategoriesByType(2).size());
        assertEquals(8, db.getCategoriesByType(1).size());

        MainActivity main = (MainActivity) next(intro);
        waitFor(() -> main.viewModel.recordData.getValue() != null);
        // Visibility 1 is the transactions tab.
        assertEquals(1, main.viewModel.visibility);
        ItemListFragment transactions = main.transactionsFragment;
        assertTrue(transactions.isVisible());
        // Totals are now formatted with the chosen euro sign.
        assertHeader(main, "€0.00", "€0.00", "€0.00");
        assertListed(main);

        // The next start skips the intro
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void backOnTheIntroStepsBackAPage() {
        // With the reminder page showing, intro_next_button returns to the currency page and is
        // disabled there.
        IntroActivity intro = (IntroActivity) launch();
        intro.findViewById(R.id.intro_action_button).performClick();
        waitFor(() -> intro.findViewById(R.id.switch_reminder) != null);
        intro.findViewById(R.id.intro_next_button).performClick();
        waitFor(() -> intro.findViewById(R.id.switch_reminder) == null);
        assertEquals("tag.f_intro_currency", intro.viewModel.currencyTag);
        assertFalse(intro.findViewById(R.id.intro_next_button).isEnabled());
    }
}
