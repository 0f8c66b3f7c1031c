/*
 * Helpers for Robolectric tests. A test calls reset first, seeds data with save, opens screens,
 * and waits with idle or waitFor between steps, because results posted from App.executor's threads
 * run only when the main looper is idled. The view helpers lay a tree out, find a view by its
 * exact text, and click its nearest clickable ancestor.
 */
package com.velrelix.app.mymoney;

import app.database.AccountDeleteTask;
import app.database.AnalysisPresenter;
import app.database.BudgetDeleteTask;
import app.database.CategoryDeleteTask;
import app.database.RecordDeleteTask;
import app.database.WidgetConfigDatabase;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The app's singletons outlive Robolectric's per-test application: each test starts them anew. The
 * screens load on App.executor's threads and deliver on the main looper, which the tests run.
 */
public final class TestApp {

    /** Drops the settings, database and data-service singletons and loads the settings again. */
    public static App reset() throws ReflectiveOperationException {
        App app = (App) RuntimeEnvironment.getApplication();
        // Nulling the static first means the getInstance call that follows does not hand back the
        // object built for an earlier test's application.
        ComponentDelegate.instance = null;
        App.settings = ComponentDelegate.getInstance(app);
        App.settings.loadPreferences();
        MyMoneyDatabase.instance = null;
        WidgetConfigDatabase.instance = null;
        // AnalysisPresenter's instance is cleared through reflection with setAccessible; a static
        // field is set with null as the target object.
        Field presenter = AnalysisPresenter.class.getDeclaredField("instance");
        presenter.setAccessible(true);
        presenter.set(null, null);
        return app;
    }

    /**
     * Saves an account, category, record or budget as the screens save a new one: through its
     * task's kind 0, which must report success.
     */
    public static <T> T save(MyMoneyDatabase db, T item) {
        // The task class is chosen by the item's runtime type; anything that is not an Account,
        // Category or Record is cast to Budget, so any other type ends in a ClassCastException.
        Object saved = item instanceof Account ? new AccountDeleteTask(db, (Account) item, 0).call()
                : item instanceof Category ? new CategoryDeleteTask(db, (Category) item, 0).call()
                : item instanceof Record ? new RecordDeleteTask(db, (Record) item, 0).call()
                : new BudgetDeleteTask(db, (Budget) item, 0).call();
        // Boolean.TRUE.equals treats a null or non-Boolean result as a failure as well as false.
        if (!Boolean.TRUE.equals(saved)) throw new AssertionError("not saved: " + item);
        return item;
    }

    /** Runs the main looper until App.executor has been idle for a few rounds (at most ~5 s). */
    public static void idle() {
        ThreadPoolExecutor pool = App.executor.pool;
        // The loop stops after 250 rounds of 20 ms, about 5 s, or once the pool has been seen idle
        // with an empty queue three rounds in a row. Any sign of work resets quiet to 0, so a task
        // queued while the looper ran is caught on the next round.
        for (int i = 0, quiet = 0; i < 250 && quiet < 3; i++) {
            ShadowLooper.idleMainLooper();
            quiet = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() ? 0 : quiet + 1;
            sleep();
        }
        // One last pass delivers anything the final pool task posted after the previous pass.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while App.executor works, until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any pumping, so the method returns at once if it already
        // holds.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        // A final pump and check let a condition met right at the deadline still pass.
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Lays the view out 1080 px wide and 4000 px high, as a tall screen. */
    public static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    /** The first view under v showing exactly this text, or null. */
    public static View byText(View v, String text) {
        // contentEquals compares characters with any CharSequence, styled text included; the
        // search is depth-first in child index order, so the first match in that order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the clickable view holding the given text, then lets the app work. */
    public static void tap(View root, String text) {
        // Laying the tree out first gives every view a size before it is searched and clicked.
        View v = byText(laidOut(root), text);
        // A missing text fails at once. Otherwise the loop below climbs to the nearest ancestor
        // with a click listener, since the TextView holding the text may not be the clickable
        // view; if none has one, the climb ends in an exception.
        if (v == null) throw new AssertionError("no " + text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so the waiting test fails instead of going
            // on with the interrupt lost.
            throw new AssertionError(e);
        }
    }
}
