/*
 * Tests the daily reminder from alarm to notification to app, then turning it off and rescheduling
 * after a reboot. The reminder helper turns the preference on or off, which schedules or cancels a
 * half-daily alarm. The test hands the alarm's saved intent to AlarmReceiver by hand, and that
 * posts a notification whose tap intent starts MainActivity. Boot broadcasts go through the same
 * receiver, which sets the alarm again only while the reloaded preference is on.
 */
package com.velrelix.app.mymoney.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velrelix.app.mymoney.application.AlarmReceiver;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.ReminderScheduler;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** J16: the daily reminder alarm, the notification it posts, and its return after a reboot. */
public class ReminderTest extends AppTestBase {

    /**
     * Robolectric's shadow of the app's AlarmManager, which records scheduled alarms so they can
     * be inspected instead of firing.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The preference is committed and App.settings reloaded before setDailyReminder runs, so the
     * scheduler acts on the new value; the boot check further down repeats the same
     * commit-then-reload order.
     */
    private void reminder(boolean on) {
        prefs.edit().putBoolean("key_reminder_on", on).commit();
        App.settings.loadPreferences();
        ReminderScheduler.setDailyReminder(app);
    }

    @Test
    public void reminderFiresAndOpensTheApp() {
        reminder(true);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // A half-day interval means the first trigger is the next 10:00 or 22:00: at 15:00 it is
        // 22:00 today, at 23:00 it is 10:00 tomorrow, so it is always in the future and at most 12
        // hours ahead.
        assertTrue(at.get(Calendar.HOUR_OF_DAY) == 10 || at.get(Calendar.HOUR_OF_DAY) == 22);
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY);

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Robolectric loads the manifest's receivers before App.onCreate names the package.
        assertEquals(AlarmReceiver.postNotificationAction, fired.getAction());
        // This extra marks the intent as the app's own; a bare intent with the same action posts
        // nothing, as the second test shows.
        assertTrue(fired.getBooleanExtra("key_internal_call", false));
        new AlarmReceiver().onReceive(app, fired);
        // Looks the notification up by id 10105 with no tag; a null result means none was posted.
        Notification posted = shadowOf(notifications()).getNotification(null, 10105);
        assertNotNull(posted);
        assertEquals(ReminderScheduler.notificationChannelId, posted.getChannelId());
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        // Starting MainActivity with the notification's saved tap intent and checking it is not
        // finishing shows the intent is accepted.
        Activity opened = start(MainActivity.class, tap);
        assertFalse(opened.isFinishing());
    }

    @Test
    public void offCancelsAndBootSetsAgain() {
        reminder(true);
        // Posts a notification first, so turning the reminder off below is seen removing it as
        // well as cancelling the alarm.
        new AlarmReceiver().onReceive(app, shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent());
        reminder(false);
        assertNull(alarms().peekNextScheduledAlarm());
        assertNull(shadowOf(notifications()).getNotification(null, 10105));
        // Only the app's own call posts a reminder.
        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.postNotificationAction));
        assertEquals(0, shadowOf(notifications()).size());
        // A reboot sets the alarm again while the reminder is on, and not while it is off.
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The preference is still off from the call above, so this boot leaves no alarm.
        assertNull(alarms().peekNextScheduledAlarm());
        prefs.edit().putBoolean("key_reminder_on", true).commit();
        App.settings.loadPreferences();
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarms().peekNextScheduledAlarm());
    }
}
