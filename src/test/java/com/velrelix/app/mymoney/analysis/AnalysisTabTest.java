/*
 * Robolectric test of the main screen's analysis tab. setUp resets app state, stores a preference
 * flag, and seeds two accounts, two expense and two income categories, six records and a transfer.
 * openTab then starts MainActivity, selects the analysis tab and waits for the first statistics.
 * Each view is picked through the first row's popup menu and read back from the rows, calendar
 * cells, chart data and legend, then compared with sums worked out from the seed data.
 * awaitStatistics ties every step to a newer recordData value that the adapter has already taken
 * up.
 */
package com.velrelix.app.mymoney.analysis;

import com.velrelix.app.mymoney.TestApp;
import static com.velrelix.app.mymoney.TestApp.save;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BarChartHolder;
import app.adapter.CalendarRowViewHolder;
import app.adapter.FlowChartViewHolder;
import app.adapter.MenuViewHolder;
import app.adapter.PieChartViewHolder;
import app.adapter.RecordListAdapter;
import app.parcel.EntityLists;
import app.parcel.PageQuery;
import app.ui.TransactionFragment;
import app.ui.TransactionListFragment;
import app.ui.AnalysisFragment;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;
import com.velrelix.app.mymoney.widget.CalendarCell;
import com.velrelix.app.mymoney.widget.CalendarRow;
import com.velrelix.app.mymoney.widget.chart.BarChartLayout;
import com.velrelix.app.mymoney.widget.chart.FlowChartLayout;
import com.velrelix.app.mymoney.widget.chart.PieChartLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Job J7: the analysis tab's five views, the drill-down from a row and the empty month. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysisTabTest {
    /**
     * Obtained after reset, so it is the instance built for this test.
     */
    private MyMoneyDatabase db;
    private MainActivity main;
    /**
     * Set by openTab; the helpers read its viewModel, adapter and popupMenu.
     */
    private AnalysisFragment tab;

    @Before
    public void setUp() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before reset reloads the
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_ftl_20", false).commit();
        TestApp.reset();
        db = MyMoneyDatabase.getInstance(app);
        int icon = DefaultCategories.getResIdByName("account_cash");
        Account wallet = save(db, new Account(901, "Wallet", new BigDecimal("100"), new BigDecimal("100"), icon));
        Account bank = save(db, new Account(902, "Bank", BigDecimal.ZERO, BigDecimal.ZERO, icon));
        Category food = save(db, new Category(901, "Groceries", 2, icon));
        Category rent = save(db, new Category(902, "Rent", 2, icon));
        Category pay = save(db, new Category(903, "Payroll", 1, icon));
        Category gift = save(db, new Category(904, "Gifts", 1, icon));
        // Type 2 records count as expenses and type 1 as income, as the assertions below show.
        // This month's expenses are Groceries 30+20 = 50 and Rent 70, a total of 120; income is
        // Payroll 500 and Gifts 100. Record 906 falls in next month.
        record(901, day(3, 0), 2, "30", wallet, food);
        record(902, day(3, 0), 2, "70", bank, rent);
        record(903, day(10, 0), 2, "20", bank, food);
        record(904, day(5, 0), 1, "500", bank, pay);
        record(905, day(10, 0), 1, "100", wallet, gift);
        record(906, day(5, 1), 2, "999", wallet, food);
        // Type 3 with Bank and Wallet in the last two slots is a transfer of 40; it appears in
        // Bank's record list but in no sum.
        save(db, new Record(907, day(12, 0), 3, new BigDecimal("40"), "", null, null, bank, wallet));
    }

    /** Noon of the day of this month (monthsAhead = 1: of next month). */
    private static long day(int dayOfMonth, int monthsAhead) {
        // Days 3 to 12 exist in every month, so setting the day never rolls over; only the hour is
        // fixed, and minutes and seconds stay as they are now.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, monthsAhead);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c.getTimeInMillis();
    }

    private void record(long id, long time, int type, String amount, Account acc, Category cat) {
        // Expense and income records carry an account and a category and leave the last two slots
        // null.
        save(db, new Record(id, time, type, new BigDecimal(amount), "", acc, cat, null, null));
    }

    private RecyclerView list() {
        View root = main.getWindow().getDecorView();
        // A 5000 px tall layout lets the RecyclerView bind every row of these short lists, so each
        // holder can be found without scrolling.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        return tab.requireView().findViewById(R.id.f_recyclerView);
    }

    /** The row at the position, scrolled into view. */
    private RecyclerView.ViewHolder row(int position) {
        // The scroll is followed by a second list() call, whose layout binds the row that was
        // scrolled to before it is looked up.
        list().scrollToPosition(position);
        return list().findViewHolderForAdapterPosition(position);
    }

    /** Waits until the tab shows the statistics last loaded. */
    private void awaitStatistics(Object before) throws InterruptedException {
        waitFor(() -> {
            Object lists = tab.viewModel.recordData.getValue();
            // Three checks: data exists, it differs from the value seen before the action, and the
            // adapter holds that same categoryStats object. The last shows the fragment has handed
            // the data to the adapter, not only received it.
            return lists != null && lists != before && tab.adapter.categoryStats == ((EntityLists) lists).categoryStats;
        });
    }

    private void openTab() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("key_internal_call", true);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_bottom_view)).setSelectedItemId(R.id.nav_analysis);
        // The fragment is added only after the looper runs, so it must be waited for before it can
        // be fetched by tag.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag.f_analysis") != null);
        tab = (AnalysisFragment) main.getSupportFragmentManager().findFragmentByTag("tag.f_analysis");
        // Passing null as before accepts the first value that arrives.
        awaitStatistics(null);
    }

    /** Picks a view in the sort menu of the first row. */
    private void sortBy(int itemId) throws InterruptedException {
        // The menu button is in row 0 in every view; the previous value is taken first so the wait
        // can tell the new statistics from the old.
        Object before = tab.viewModel.recordData.getValue();
        ((MenuViewHolder) list().findViewHolderForAdapterPosition(0)).menuButton.performClick();
        // assertTrue fails if the menu has no item with that id or the item was not handled.
        assertTrue(tab.popupMenu.getMenu().performIdentifierAction(itemId, 0));
        awaitStatistics(before);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Category rows as "name sum share", read from the screen. */
    private List<String> categoryRows() {
        RecyclerView list = list();
        List<String> rows = new ArrayList<>();
        // Positions 0 and 1 hold the menu and the chart, so category rows start at position 2.
        for (int i = 2; i < tab.adapter.getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.titleTextView) + " " + text(row, R.id.countTextView) + " " + text(row, R.id.amountTextView));
        }
        return rows;
    }

    /** The calendar cells that show a day's total, "day=total", read from the screen. */
    private List<String> calendarCells() throws Exception {
        List<String> cells = new ArrayList<>();
        long weekStart = 0;
        for (int i = 2; i < tab.adapter.getItemCount(); i++) {
            // calendarWeeks has one entry per week row, two positions behind the adapter; the
            // start times must rise strictly from row to row.
            long start = ((PageQuery) tab.adapter.calendarWeeks.get(i - 2)).startTime;
            assertTrue("weeks in order", start > weekStart);
            weekStart = start;
            CalendarRow row = ((CalendarRowViewHolder) row(i)).calendarRow;
            // Running the looper after binding lets work posted by the row finish before its cells
            // are read.
            ShadowLooper.idleMainLooper();
            // Every public CalendarCell field of CalendarRow is read through reflection; hidden
            // cells and cells whose note is "." are skipped.
            for (Field f : CalendarRow.class.getFields()) {
                CalendarCell cell = f.getType() == CalendarCell.class ? (CalendarCell) f.get(row) : null;
                if (cell != null && cell.getVisibility() == View.VISIBLE && !".".contentEquals(cell.noteText.getText()))
                    cells.add(cell.dayText.getText() + "=" + cell.noteText.getText());
            }
        }
        // Sorting as strings puts "10=" before "3=", which is the order the expected lists use.
        Collections.sort(cells);
        return cells;
    }

    /** The flow chart's points that are not zero, "day=value". */
    private List<String> flowPoints() {
        FlowChartLayout chart = ((FlowChartViewHolder) row(1)).chart;
        List<String> points = new ArrayList<>();
        for (Object o : ((LineDataSet) chart.getData().sets.get(0)).mEntries) {
            Entry point = (Entry) o;
            // x starts at 0, so an x of 2 is day 3; days with no value are dropped.
            if (point.getY() != 0f) points.add((int) point.x + 1 + "=" + point.getY());
        }
        return points;
    }

    /** The pie's slices as the adapter handed them over, "name percent", and its legend rows. */
    private List<String> pieSlices() {
        PieChartLayout pie = ((PieChartViewHolder) list().findViewHolderForAdapterPosition(1)).chart;
        List<String> slices = new ArrayList<>();
        // Locale.ROOT keeps a dot as the decimal separator whatever the default locale is.
        for (Object o : pie.getData().getDataSet().mEntries)
            slices.add(((PieEntry) o).label + String.format(Locale.ROOT, " %.2f", ((PieEntry) o).getY()));
        // Only legendLeft is read; the expected list shows both labels placed there when there are
        // two slices.
        for (int i = 0; i < pie.legendLeft.getChildCount(); i++)
            slices.add(text(pie.legendLeft.getChildAt(i), R.id.legend_label));
        return slices;
    }

    /** The bars as the adapter handed them over, "series account=value", by the x axis' names. */
    private List<String> bars() {
        BarChartLayout chart = ((BarChartHolder) list().findViewHolderForAdapterPosition(1)).chart;
        List<String> bars = new ArrayList<>();
        // Each entry's x value is turned back into an account name through the x axis' formatter.
        for (Object set : chart.getData().i)
            for (Object o : ((DataSet) set).mEntries)
                bars.add(((DataSet) set).label + " " + chart.getXAxis().g.getFormattedValue(((Entry) o).x) + "=" + ((Entry) o).getY());
        return bars;
    }

    @Test
    public void fiveViewsShowTheMonthsSumsAndRowsOpenTheirRecords() throws Exception {
        openTab();
        // 1: expense by category; the next month's 999 is left out, and the pie gets the shares.
        assertEquals(List.of("Rent -$70.00 58.33%", "Groceries -$50.00 41.67%"), categoryRows());
        assertEquals(List.of("Rent 58.33", "Groceries 41.67", "Rent", "Groceries"), pieSlices());

        // 2: income by category.
        sortBy(R.id.pop_menu_account);
        // Income shares of 600: Payroll 500/600 = 83.33% and Gifts 100/600 = 16.67%.
        assertEquals(List.of("Payroll $500.00 83.33%", "Gifts $100.00 16.67%"), categoryRows());

        // 3 and 4: expense, then income per day, in the calendar and the flow chart.
        sortBy(R.id.pop_menu_calendar);
        // Expense per day: day 3 is 30+70 = 100 and day 10 is 20, negative in the calendar cells
        // but positive in the chart.
        assertEquals(List.of("10=-20.0", "3=-100.0"), calendarCells());
        assertEquals(List.of("3=100.0", "10=20.0"), flowPoints());
        sortBy(R.id.pop_menu_chart);
        // Income per day: 500 on day 5 and 100 on day 10.
        assertEquals(List.of("10=100.0", "5=500.0"), calendarCells());
        assertEquals(List.of("5=500.0", "10=100.0"), flowPoints());

        // 5: expense and income per account; the transfer counts in neither.
        sortBy(R.id.pop_menu_date);
        RecyclerView list = list();
        List<String> accounts = new ArrayList<>();
        for (int i = 2; i < tab.adapter.getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            accounts.add(text(row, R.id.row_name) + " " + text(row, R.id.account_balance) + " " + text(row, R.id.account_record_count));
        }
        // Each account row shows the expense sum, then the income sum: Bank 70+20 = 90 and 500,
        // Wallet 30 and 100.
        assertEquals(List.of("Bank -$90.00 $500.00", "Wallet -$30.00 $100.00"), accounts);
        assertEquals(List.of("Expense Bank=90.0", "Expense Wallet=30.0", "Income Bank=500.0", "Income Wallet=100.0"), bars());

        // A tap on the Bank row opens Bank's records of the month, newest first.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tap above hit position 2, which is Bank, the first account row in the list read
        // above.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag.f_acc_detail") != null);
        TransactionListFragment accRecords = (TransactionListFragment) main.getSupportFragmentManager().findFragmentByTag("tag.f_acc_detail");
        waitFor(() -> accRecords.adapter != null && accRecords.adapter.getItemCount() > 1);
        // Newest first: 907 on day 12, 903 on day 10, 904 on day 5, 902 on day 3; the transfer is
        // listed because Bank is one of its accounts.
        assertEquals(List.of(907L, 903L, 904L, 902L), ids(accRecords.adapter));
        accRecords.dismiss();

        // A tap on the Groceries row opens its records of the month.
        sortBy(R.id.pop_menu_category);
        // Position 3 is Groceries, the second expense row after Rent.
        list().findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag.f_cat_detail") != null);
        TransactionFragment catRecords = (TransactionFragment) main.getSupportFragmentManager().findFragmentByTag("tag.f_cat_detail");
        waitFor(() -> catRecords.adapter != null && catRecords.adapter.getItemCount() > 1);
        // 903 on day 10 comes before 901 on day 3; 906 belongs to next month and is left out.
        assertEquals(List.of(903L, 901L), ids(catRecords.adapter));
    }

    private static List<Long> ids(RecordListAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        // Position 0 is skipped, so the ids start from the adapter's second item.
        for (int i = 1; i < adapter.getItemCount(); i++) ids.add(((Record) adapter.getItem(i)).getId());
        return ids;
    }

    @Test
    public void monthWithoutRecordsShowsOnlyTheMenu() throws Exception {
        openTab();
        Object before = tab.viewModel.recordData.getValue();
        // No seeded record falls in the previous month; all are in this month or the next.
        main.findViewById(R.id.prev_button).performClick();
        awaitStatistics(before);
        assertTrue(tab.adapter.categoryStats.isEmpty());
        // Only the menu row remains, with neither a chart row nor any category rows.
        assertEquals(1, tab.adapter.getItemCount());
        assertEquals(1, list().getChildCount());
        // The menu still shows the expense-by-category view that the tab opened with.
        assertEquals(main.getString(R.string.analysis_view_expense_categories),
                ((MenuViewHolder) list().findViewHolderForAdapterPosition(0)).menuButton.getText().toString());
    }
}
