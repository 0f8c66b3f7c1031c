/*
 * Tests MainActivity's transactions list, period header, display options, bottom tabs and drawer
 * on a seeded month. Three records are placed relative to today: an income now, an expense
 * elsewhere in this month, and an expense in the month before. Every expected total follows from
 * them. Where the first of the month changes what counts as the first day or the newest record,
 * the fields pick dates and the tests branch on firstOfMonth. The asserts poll through
 * MainTestBase's helpers because the list and header fill in asynchronously.
 */
package com.velrelix.app.mymoney.main;

import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.budget.dialog.DisplayOptionsDialog;
import app.budget.view.ViewMode;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.ui.activity.ExportActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.ui.activity.PreferenceActivity;
import com.velrelix.app.mymoney.util.AppUtils;

import org.junit.Test;

import java.util.Arrays;

/** J2 the main screen's tabs and drawer, J5 the transactions of the period, J6 the header. */
public class MainScreenTest extends MainTestBase {
    /**
     * 86,400,000 ms; the long literal makes the whole product a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final long now = System.currentTimeMillis();
    /**
     * The start and end of the current month as a pair, used for the expected period title and to
     * place otherDay and lastMonth.
     */
    private final Pair<Long, Long> month = AppUtils.getPeriodRange("m", now);
    // The month's first day (tomorrow when that is today), and a day of the month before
    private final boolean firstOfMonth = AppUtils.startOfDay(now) == month.first;
    private final long otherDay = firstOfMonth ? now + DAY : month.first + DAY / 2;
    /**
     * One day before the month's start, so it always falls in the previous month.
     */
    private final long lastMonth = month.first - DAY;

    private MainActivity monthWithRecords() {
        // Income 1000 (type 1) now, expense 30 (type 2) on otherDay, and expense 99 last month,
        // which this month's view must leave out.
        return mainScreen(record(1, now, 1, "1000", "pay"), record(2, otherDay, 2, "30", "lunch"),
                record(3, lastMonth, 2, "99", "old"));
    }

    /**
     * Lists newest first, so lunch comes first only when otherDay is tomorrow.
     */
    private static void assertThisMonth(MainActivity main, long now, long otherDay) {
        // Newest first
        if (otherDay > now)
            assertListed(main, "lunch", "pay");
        else
            assertListed(main, "pay", "lunch");
        // Expense 30, income 1000, total 1000 − 30 = 970; last month's 99 is outside the period.
        assertHeader(main, "$30.00", "$1,000.00", "$970.00");
    }

    @Test
    public void transactionsTabListsTheRecordsOfThisMonthWithTheHeaderTotals() {
        MainActivity main = monthWithRecords();
        assertTrue(main.transactionsFragment.isVisible());
        assertThisMonth(main, now, otherDay);
        assertEquals(AppUtils.formatPeriodTitle(month.first, month.second, "m"), main.header.periodLabel.getText());
        assertEquals(View.VISIBLE, main.header.balanceValue.getVisibility());
        assertEquals(main.getString(R.string.status_totals), main.header.balanceLabel.getText());
        // The expense row shows a minus, the income row none
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Checks the rows at adapter positions 1 and 2; each must be either the expense with a
        // leading minus or the income without one.
        for (int position = 1; position <= 2; position++) {
            TextView amount = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.amount);
            assertTrue(amount.getText().equals("-$30.00") || amount.getText().equals("$1,000.00"));
        }
    }

    @Test
    public void previousAndNextMoveThePeriod() {
        MainActivity main = monthWithRecords();
        // The previous month holds only the 99 expense, so the total is 0 − 99 = −99.
        main.header.previousButton.performClick();
        assertListed(main, "old");
        assertHeader(main, "$99.00", "$0.00", "-$99.00");
        Pair<Long, Long> before = AppUtils.getPeriodRange("m", lastMonth);
        assertEquals(AppUtils.formatPeriodTitle(before.first, before.second, "m"), main.header.periodLabel.getText());
        main.header.nextButton.performClick();
        assertThisMonth(main, now, otherDay);
        // The month after the current one has no records, so the list is empty and every total is
        // zero.
        main.header.nextButton.performClick();
        assertListed(main);
        assertHeader(main, "$0.00", "$0.00", "$0.00");
    }

    /**
     * Clicks a checker in the dialog's own view by its id.
     */
    private static void tap(DisplayOptionsDialog dialog, int checker) {
        dialog.requireView().findViewById(checker).performClick();
    }

    @Test
    public void displayOptionsChangeWhatIsListedAndSummed() {
        MainActivity main = monthWithRecords();
        main.header.optionsButton.performClick();
        // The dialog is shown through the fragment manager, so it appears only after queued work
        // runs; the wait avoids a null lookup.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag.box_display_options") != null);
        DisplayOptionsDialog dialog = (DisplayOptionsDialog)
                main.getSupportFragmentManager().findFragmentByTag("tag.box_display_options");

        // Carry over: the total becomes the balance of everything up to the period's end
        tap(dialog, R.id.grouping_on_checker);
        // Carry over turns the total into a balance up to the period's end: 1000 − 30 − 99 = 871.
        // The label switches to status_balance.
        assertHeader(main, "$30.00", "$1,000.00", "$871.00");
        assertEquals(main.getString(R.string.status_balance), main.header.balanceLabel.getText());
        tap(dialog, R.id.grouping_off_checker);
        assertHeader(main, "$30.00", "$1,000.00", "$970.00");

        // Period unit day: the first day of the month shown
        tap(dialog, R.id.day_checker);
        // On the 1st the day view holds "pay" (now), since lunch is tomorrow; on any other day it
        // holds lunch, placed at noon of the 1st.
        if (firstOfMonth) {
            assertListed(main, "pay");
            assertHeader(main, "$0.00", "$1,000.00", "$1,000.00");
        } else {
            assertListed(main, "lunch");
            assertHeader(main, "$30.00", "$0.00", "-$30.00");
        }
        // Quarter, half-year and year are for the pro edition: the free one offers the upgrade
        tap(dialog, R.id.year_checker);
        // Picking year opens the message box and leaves the view mode at "d" from the step before.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag.box_msg") != null);
        assertEquals("d", main.viewModel.viewMode);

        // Show total off hides the total column
        tap(dialog, R.id.desc_checker);
        // desc_checker switches the total off, hiding both its value and its label.
        waitFor(() -> main.header.balanceValue.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.header.balanceLabel.getVisibility());

        // The choices are stored: mode "d", show total off, and carry over off since it was
        // switched back off above.
        assertEquals("d", PreferenceManager.getDefaultSharedPreferences(main).getString("key_view_mode", null));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("key_show_total_enabled", true));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("key_carry_over_enabled", true));
    }

    @Test
    public void eachBottomNavigationItemShowsItsTab() {
        MainActivity main = monthWithRecords();
        BottomNavigationView nav = main.findViewById(R.id.nav_bottom_view);
        int[] items = {R.id.nav_analysis, R.id.nav_accounts, R.id.nav_categories, R.id.nav_budgets, R.id.nav_transactions};
        Fragment[] tabs = {main.analysisFragment, main.accountsFragment, main.categoriesFragment,
                main.budgetsFragment, main.transactionsFragment};
        ViewMode[] modes = {ViewMode.MODE_ANALYSIS, ViewMode.MODE_OVERALL, ViewMode.MODE_OVERALL,
                ViewMode.MODE_BUDGET, ViewMode.MODE_ANALYSIS};
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            waitFor(() -> true);
            // Expected visibility: transactions gives 1, the others their index plus 2 (analysis
            // 2, accounts 3, categories 4, budgets 5).
            assertEquals(i == 4 ? 1 : i + 2, main.viewModel.visibility);
            assertEquals(modes[i], main.header.headerMode);
            for (Fragment tab : tabs)
                assertEquals(tab == tabs[i], tab.isVisible());
            // Accounts and categories: the expense, income and balance of all time
            assertEquals(modes[i] == ViewMode.MODE_OVERALL, main.header.remainingLabel.isShown());
            assertEquals(modes[i] == ViewMode.MODE_BUDGET, main.header.headerStartValue.isShown());
        }
        nav.setSelectedItemId(R.id.nav_accounts);
        // All-time totals: expense 30 + 99 = 129, income 1000, and 1000 − 129 = 871 left.
        await(Arrays.asList("$129.00", "$1,000.00", "$871.00 left"), () -> Arrays.asList(
                main.header.upperValue.getText().toString(), main.header.lowerValue.getText().toString(),
                main.header.remainingLabel.getText().toString()));
        nav.setSelectedItemId(R.id.nav_transactions);
        assertThisMonth(main, now, otherDay);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackClosesTheDrawerFirst() {
        MainActivity main = monthWithRecords();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Settings is started for a result and carries the internal-call extra, export is a plain
        // start, and share opens the message box.
        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PreferenceActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("key_internal_call", false));
        drawer.getMenu().performIdentifierAction(R.id.nav_export, 0);
        assertEquals(ExportActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag.box_msg") != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("tag.box_msg"));

        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is open at once when back is pressed.
        layout.openDrawer(GravityCompat.START, false);
        // Back with the drawer open starts closing it and keeps the screen
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        layout.closeDrawer(GravityCompat.START, false);
        main.getOnBackPressedDispatcher().onBackPressed();
        // With the drawer closed, back finishes the activity.
        assertTrue(main.isFinishing());
    }
}
