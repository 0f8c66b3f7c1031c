/*
 * Rebuilds the application's startup state under Robolectric and inspects what it produced.
 * restart writes a fixed set of settings, clears the ComponentDelegate singleton and runs
 * App.onCreate again on the shared application object. The test then reads ComponentDelegate and
 * CurrencyFormatter statics, AppCompatDelegate's default night mode, the shadow alarm queue and
 * the notification channels. The default night mode is static, process-wide state, so the @After
 * method sets it back before the next test runs.
 */
package com.velrelix.app.mymoney.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.CurrencyFormatter;
import com.velrelix.app.mymoney.util.ReminderScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What App.onCreate leaves behind: settings, reminder alarm, notification channel, night mode. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private App restart() {
        App app = (App) RuntimeEnvironment.getApplication();
        // onCreate reads these values from the default preferences, so they must be stored before
        // it runs; commit writes them synchronously.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("key_currency_sign", "EUR").putString("key_theme", "dark")
                .putString("key_ui_mode", "d").putBoolean("key_reminder_on", true).commit();
        // The settings singleton outlives Robolectric's application of an earlier test
        ComponentDelegate.instance = null;
        // Runs onCreate a second time on the application Robolectric already created, so
        // everything it sets up is redone from the settings just stored.
        app.onCreate();
        return app;
    }

    @After
    public void followSystemNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void startReadsTheSettingsAndSetsTheReminder() {
        App app = restart();
        assertEquals("EUR", ComponentDelegate.currencySign);
        // The formatter's sign comes from the currencySymbols map, so the test compares against
        // that map's entry for the stored code.
        assertEquals(CurrencyFormatter.currencySymbols.get("EUR"), CurrencyFormatter.currencySign);
        assertEquals(2132017484, ComponentDelegate.themeStyleRes);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        // The reminder must be scheduled for a moment still ahead of now, not for a time that has
        // already passed.
        assertTrue(shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(ReminderScheduler.notificationChannelId));
    }
}
