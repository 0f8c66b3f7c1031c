/*
 * Base for main-screen tests: each test starts from a fresh app and database and reaches screens
 * the way a user does. launch() builds SplashActivity from the launcher intent, and next() builds
 * whatever activity it started. mainScreen() seeds a user past the intro with records and then
 * waits for MainActivity's data. The assert helpers poll through await(), because list and header
 * updates arrive after queued work in the paused looper.
 */
package com.velrelix.app.mymoney.main;

import com.velrelix.app.mymoney.TestApp;
import static com.velrelix.app.mymoney.TestApp.save;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import app.database.DatabaseQueryTask;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.ui.activity.SplashActivity;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** A clean install per test; the app is started from the launcher intent as a user starts it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class MainTestBase {
    /**
     * Replaced before every test by cleanInstall, so no state carries over between tests.
     */
    App app;
    MyMoneyDatabase db;

    @Before
    public void cleanInstall() throws Exception {
        // The database is fetched after the reset so it belongs to the App instance just returned.
        app = TestApp.reset();
        db = MyMoneyDatabase.getInstance(app);
    }

    /** The launcher icon: SplashActivity, then the screen it opens. */
    Activity launch() {
        // The package manager's launch intent targets the manifest's launcher activity, so routing
        // starts where a real launch does.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return next(splash);
    }

    /** Builds the activity the given one started, with the intent it used. */
    static Activity next(Activity from) {
        // Takes the activity's next started intent and requires the internal-call extra, which
        // every in-app start here carries.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("key_internal_call", false));
        try {
            // The class comes from the intent's component name; a missing class is rethrown as
            // AssertionError, so the test fails without declaring a checked exception.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A user past the intro with the default accounts and categories and the given records. */
    MainActivity mainScreen(Record... records) {
        // Setting key_ftl_20 to false before launch marks the intro done; StartTest shows the
        // intro storing the same value when it finishes.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_ftl_20", false).commit();
        // Runs the query task synchronously through call(); record() runs it too before reading
        // accounts and categories.
        new DatabaseQueryTask(0, db).call();
        for (Record rec : records)
            save(db, rec);
        MainActivity main = (MainActivity) launch();
        // Returns only once the view model has published record data, so the caller's asserts do
        // not race the first load.
        waitFor(() -> main.viewModel.recordData.getValue() != null);
        return main;
    }

    /** A record of the first default account and the first default category of its type. */
    Record record(long id, long time, int type, String amount, String note) {
        new DatabaseQueryTask(0, db).call();
        Account cash = db.getAccounts2().get(1);
        return new Record(id, time, type, new BigDecimal(amount), note, cash,
                db.getCategoriesByType(type).get(0), null, null);
    }

    /** Waits until the transactions tab lists records with these notes, in this order. */
    static void assertListed(MainActivity main, String... notes) {
        await(Arrays.asList(notes), () -> {
            List<String> listed = new ArrayList<>();
            // Reads the differ's current list, which is what the adapter shows, and keeps the
            // notes in display order.
            for (Object rec : main.transactionsFragment.adapter.differ.getCurrentList())
                listed.add(((Record) rec).getNote());
            return listed;
        });
    }

    /** Waits until the header shows these expense, income and total texts. */
    static void assertHeader(MainActivity main, String expense, String income, String total) {
        await(Arrays.asList(expense, income, total), () -> Arrays.asList(
                main.header.leftValue.getText().toString(), main.header.rightValue.getText().toString(),
                main.header.balanceValue.getText().toString()));
    }

    /** Waits until actual gives expected; a timeout fails showing what it gave last. */
    static <T> void await(T expected, Supplier<T> actual) {
        try {
            // Polls until the supplier returns a value equal to expected.
            waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError timedOut) {
            // On timeout, this fails with expected against the last value; if the value has
            // matched by now, the original timeout is thrown instead.
            assertEquals(expected, actual.get());
            throw timedOut;
        }
    }
}
