/*
 * Manages the app's reminder notifications. createNotificationChannel registers a notification
 * channel on Android 8.0 and later, using an id built from the package name. setDailyReminder
 * either schedules a broadcast to AlarmReceiver roughly every twelve hours, or cancels that
 * broadcast and clears the posted reminder. The choice depends on the static flag
 * ComponentDelegate.reminderOn. Scheduling and cancelling both build the same PendingIntent, so a
 * later call replaces or removes what an earlier call set.
 */
package com.velrelix.app.mymoney.util;

import channel.NotificationApi;
import androidx.core.app.NotificationManagerCompat;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velrelix.app.mymoney.application.AlarmReceiver;
import com.velrelix.app.mymoney.application.App;

import java.util.Calendar;

public abstract class ReminderScheduler {

    /**
     * Built from App.packageName, so the channel id differs for each application id.
     */
    public static final String notificationChannelId = App.packageName + "NOTIFICATION_CHANNEL";

    static {
        ComponentDelegate settings = App.settings;
    }

    public static void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);

            NotificationApi.prepare();
            // The channel is fetched for the shared id, configured through NotificationApi, and
            // only then handed to the manager for registration.
            NotificationChannel chan = NotificationApi.getChannel(notificationChannelId);
            NotificationApi.setupChannel(chan);
            NotificationApi.enableLights(chan);
            NotificationApi.enableBadge(chan);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(chan);
            }
        }
    }

    public static void setDailyReminder(Context context) {
        Context app = context.getApplicationContext();

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            Intent intent = new Intent(app, AlarmReceiver.class);
            intent.setAction(AlarmReceiver.postNotificationAction);
            intent.putExtra("key_internal_call", true);

            PendingIntent pendingIntent;
            // From API 23, the PendingIntent is marked immutable. FLAG_UPDATE_CURRENT, together
            // with the fixed request code 101 and the same action, makes every call resolve to one
            // PendingIntent. That lets cancel remove the alarm set earlier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(context, 101, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 101, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Reads a static flag on ComponentDelegate rather than the settings instance, so the
            // flag must already hold the user's choice when this runs.
            if (ComponentDelegate.reminderOn) {
                final long startTime;
                // Holding the AppUtils.class lock serializes this computation with any other code
                // that locks that class.
                synchronized (AppUtils.class) {
                    final Calendar calendar = Calendar.getInstance();
                    final long now = calendar.getTimeInMillis();

                    calendar.set(Calendar.HOUR_OF_DAY, 10);
                    // Starts at 10 o'clock today, keeping the current minute, and adds 12 hours
                    // until that time is after now. Calendar leniently rolls hour 34 into 10
                    // o'clock the next day. Example: at 22:45, 10:45 and then 22:45 are not after
                    // now, so the start becomes 10:45 the next day, and then 10:00 after the
                    // minutes are cleared.
                    while (now >= calendar.getTimeInMillis()) {
                        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay + 12);
                    }

                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    startTime = calendar.getTimeInMillis();
                }

                // The start time is inexact, and the alarm repeats about every twelve hours; the
                // device is woken even if it is asleep.
                alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime,
                        AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
            } else {
                alarmManager.cancel(pendingIntent);

                NotificationManagerCompat manager = NotificationManagerCompat.from(context);
                // Clears any reminder already posted under id 10105 with no tag, so turning
                // reminders off also removes the visible notification.
                manager.cancel(null, 10105);
            }
        }
    }
}
