package com.velrelix.app.mymoney;

import app.database.AnalysisPresenter;
import app.database.WidgetConfigDatabase;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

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
        ComponentDelegate.instance = null;
        App.settings = ComponentDelegate.getInstance(app);
        App.settings.loadPreferences();
        MyMoneyDatabase.instance = null;
        WidgetConfigDatabase.instance = null;
        Field presenter = AnalysisPresenter.class.getDeclaredField("instance");
        presenter.setAccessible(true);
        presenter.set(null, null);
        return app;
    }

    /** Runs the main looper until App.executor has been idle for a few rounds (at most ~5 s). */
    public static void idle() {
        ThreadPoolExecutor pool = App.executor.pool;
        for (int i = 0, quiet = 0; i < 250 && quiet < 3; i++) {
            ShadowLooper.idleMainLooper();
            quiet = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() ? 0 : quiet + 1;
            sleep();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while App.executor works, until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        ShadowLooper.idleMainLooper();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
