/*
 * Gives screen tests a shared lifecycle. freshState stores preferences marking the guide visited
 * and the changelog shown, resets TestApp and opens the database. closeDb ends every activity
 * started, waits for background work and closes the database. Tests start MainActivity with
 * startMain, reach other screens with openFromDrawer, seed rows with the save-based helpers and
 * compare stored data through dump. In PAUSED looper mode, work posted to the main looper runs
 * only when the looper is idled.
 */
package com.velrelix.app.mymoney.backup;

import com.velrelix.app.mymoney.TestApp;
import static com.velrelix.app.mymoney.TestApp.idle;
import static com.velrelix.app.mymoney.TestApp.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;

/**
 * Fresh settings and database per test, the main screen started as the launcher starts it, its
 * drawer items opening their screens, and a wait for App.executor's results on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ScreenTestBase {
    protected App app;
    protected MyMoneyDatabase db;
    /** The intent of the screen last opened from the drawer. */
    protected Intent opened;
    protected ActivityController<? extends Activity> controller;
    /**
     * Controllers are kept in start order; teardown walks this list backwards so the screen opened
     * last ends first.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void freshState() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("key_qguide_visited", true).putString("key_changelog_shown", "5.8-free").commit();
        TestApp.reset();
        db = MyMoneyDatabase.getInstance(app);
    }

    @After
    public void closeDb() throws InterruptedException {
        // AppCompat keeps every live activity and recreates them all when the night mode changes,
        // also in later tests: the screens end here.
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = started.get(i);
            // The state is read once, before any step, so the checks see the original state: a
            // resumed screen is paused, stopped and destroyed, a merely created one only
            // destroyed, an already destroyed one left alone.
            Lifecycle.State state = ((ComponentActivity) c.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) c.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop();
            if (state != Lifecycle.State.DESTROYED) c.destroy();
        }
        // Loads the screens started still run on App.executor, which outlives the test
        long end = System.currentTimeMillis() + 15000;
        // Polls every 20 ms while a task runs or waits in the queue; after 15 seconds it gives up
        // waiting and closes the database anyway.
        while ((App.executor.pool.getActiveCount() > 0 || !App.executor.pool.getQueue().isEmpty())
                && System.currentTimeMillis() < end) Thread.sleep(20);
        db.close();
        // Clearing the singleton makes the next test's getInstance open a new database instead of
        // returning this closed one.
        MyMoneyDatabase.instance = null;
    }

    protected static Intent internal(Intent intent) {
        return intent.putExtra("key_internal_call", true);
    }

    protected MainActivity startMain() {
        // setup drives the activity through create, start and resume, so it is on screen when
        // returned.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                internal(new Intent(app, MainActivity.class))).setup();
        started.add(main);
        return main.get();
    }

    /** Taps a drawer item of the main screen and starts the screen it asks for. */
    protected <T extends Activity> T openFromDrawer(MainActivity main, int item, Class<T> screen) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Runs the item's action as if tapped; idle lets the posted handling run so the main
        // screen records the activity it started.
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
        // The recorded intent is taken, its target class checked, and then used unchanged to build
        // the screen, so its extras reach it.
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        controller = Robolectric.buildActivity(screen, opened).setup();
        started.add(controller);
        return screen.cast(controller.get());
    }

    /**
     * clear resets every field, including seconds and milliseconds, and the time is set to noon in
     * the default zone; the month is Calendar's zero-based value.
     */
    protected static long time(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, 12, 0);
        return c.getTimeInMillis();
    }

    /**
     * The initial amount fills both amount arguments; the icon is the resource DefaultCategories
     * finds for "account_cash".
     */
    protected Account account(long id, String name, String initial) {
        return save(db, new Account(id, name, new BigDecimal(initial), new BigDecimal(initial),
                DefaultCategories.getResIdByName("account_cash")));
    }

    protected Category category(long id, String name, int type) {
        return save(db, new Category(id, name, type, DefaultCategories.getResIdByName("category_food")));
    }

    protected Record record(long id, long time, int type, String amount, String note, Account acc, Category cat) {
        // A plain record has an account and a category, and no transfer accounts.
        return save(db, new Record(id, time, type, new BigDecimal(amount), note, acc, cat, null, null));
    }

    protected Record transfer(long id, long time, String amount, String note, Account from, Account to) {
        // A type-3 record has from and to accounts, and no account or category.
        return save(db, new Record(id, time, 3, new BigDecimal(amount), note, null, null, from, to));
    }

    protected void budget(long id, Category cat, String limit, long time) {
        // The spent amount starts at zero.
        save(db, new Budget(id, cat, new BigDecimal(limit), BigDecimal.ZERO, time));
    }

    /** The stored data as one comparable text: accounts, categories, records, budgets. */
    protected String dump() {
        StringBuilder s = new StringBuilder();
        // Amounts go through stripTrailingZeros and toPlainString, so 30.50 dumps as "30.5" and
        // 100 still as "100", and differences in scale never make two dumps differ.
        for (Account a : db.getAccounts2())
            s.append("A ").append(a.getId()).append(' ').append(a.getName()).append(' ')
                    .append(a.getAmount().stripTrailingZeros().toPlainString()).append(' ').append(a.getIcon()).append('\n');
        for (Category c : db.getAllCategories())
            s.append("C ").append(c.getId()).append(' ').append(c.getName()).append(' ').append(c.getType())
                    .append(' ').append(c.getIcon()).append('\n');
        // The range from 0 to Long.MAX_VALUE takes in every stored record.
        for (Record r : db.getRecordsBetween(0, Long.MAX_VALUE))
            s.append("R ").append(r.getId()).append(' ').append(r.getTime()).append(' ').append(r.getType()).append(' ')
                    .append(r.getAmount().stripTrailingZeros().toPlainString()).append(' ').append(r.getNote()).append('\n');
        // Budgets are dumped by id, category id and limit only; their spent amount is left out of
        // the comparison.
        for (Budget b : db.getAllBudgets())
            s.append("B ").append(b.getId()).append(' ').append(b.getCategory().getId()).append(' ')
                    .append(b.getLimit().stripTrailingZeros().toPlainString()).append('\n');
        return s.toString();
    }
}
