package com.velrelix.app.mymoney;

import app.database.AnalysisPresenter;
import app.database.WidgetConfigDatabase;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The app's singletons outlive Robolectric's per-test application: each test starts them anew. */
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
}
