/*
 * Reschedules the daily reminder after a reboot or a clock, date or time-zone change, and builds
 * and posts the reminder notification when it receives its own internal POST_NOTIFICATION
 * broadcast. The posting path first makes sure the notification channel exists, then builds a
 * content intent that opens SplashActivity. It fills a Notification.Builder step by step, with
 * branches keyed to API levels, and posts the result under id 10105, or hands it to a queued side
 * channel when the built extras ask for that. A null intent, a null action or any other action is
 * ignored.
 */
package com.velrelix.app.mymoney.application;

import D.m_2;
import D.n_2;
import D.o_2;
import D.q_2;
import D.u_2;
import D.x_2;
import D.y_2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrelix.app.mymoney.ui.activity.SplashActivity;
import com.velrelix.app.mymoney.util.ReminderScheduler;
import com.velrelix.app.mymoney.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class AlarmReceiver extends BroadcastReceiver {
	
	public static final String postNotificationAction	= App.packageName+".POST_NOTIFICATION";
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Without these null checks, equalsIgnoreCase below could be called on a null action.
		if (intent != null && intent.getAction() != null) {
			if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")
					|| intent.getAction().equalsIgnoreCase("android.intent.action.TIME_SET")
					|| intent.getAction().equalsIgnoreCase("android.intent.action.DATE_CHANGED")
					|| intent.getAction().equalsIgnoreCase("android.intent.action.TIMEZONE_CHANGED")) {
				// Reschedules the reminder after a reboot or a clock change
				ReminderScheduler.setDailyReminder(context);
			} else if (AppUtils.isInternalCall(intent) && intent.getAction().equalsIgnoreCase(postNotificationAction)) {
				// The channel is created before any posting, so it already exists when the
				// notification targets it by id on API 26 and later.
				ReminderScheduler.createNotificationChannel(context.getApplicationContext());
				
				// Builds the reminder notification that opens the app
				Context applicationContext = context.getApplicationContext();
				Intent launchIntent = SplashActivity.getLaunchIntent(applicationContext);
				int sdkInt = Build.VERSION.SDK_INT;
				// FLAG_IMMUTABLE exists only from API 23, so older devices get CANCEL_CURRENT
				// alone; CANCEL_CURRENT replaces any earlier pending intent with request code 25,
				// so the current launch intent is the one used.
				PendingIntent contentIntent = sdkInt >= 23
						? PendingIntent.getActivity(applicationContext, 25, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT)
						: PendingIntent.getActivity(applicationContext, 25, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
				ArrayList actionList = new ArrayList<>();
				ArrayList personList = new ArrayList<>();
				ArrayList invisibleActionList = new ArrayList<>();
				Notification notification = new Notification();
				notification.when = System.currentTimeMillis();
				notification.audioStreamType = -1;
				ArrayList peopleList = new ArrayList<>();
				notification.icon = 2131231112;
				String title = applicationContext.getString(2131951655);
				CharSequence titleText = title;
				// Title and text are cut to 5120 characters; a 6000-character string keeps its
				// first 5120.
				if (titleText != null && title.length() > 5120) {
					titleText = title.subSequence(0, 5120);
				}
				String content = applicationContext.getString(2131951931);
				CharSequence contentText = content;
				if (contentText != null && content.length() > 5120) {
					contentText = content.subSequence(0, 5120);
				}
				// The setAutoCancel call below reads this bit, so tapping the notification
				// dismisses it.
				notification.flags |= 0x10;
				new ArrayList<>();
				Bundle legacyExtras = new Bundle();
				String channelId = ReminderScheduler.notificationChannelId;
				Notification.Builder builder;
				// From API 26 the builder is created with the channel id; older devices use the
				// plain constructor.
				if (sdkInt >= 26) {
					builder = q_2.a(applicationContext, channelId);
				} else {
					builder = new Notification.Builder(applicationContext);
				}
				// Most values come from the fresh Notification's default fields, and bits 2, 8 and
				// 0x80 are unset, so ongoing, alert-once and full-screen are all false.
				builder.setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel)
						.setContent(notification.contentView).setTicker(notification.tickerText, null)
						.setVibrate(notification.vibrate)
						.setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
						.setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0)
						.setAutoCancel((notification.flags & 0x10) != 0).setDefaults(notification.defaults)
						.setContentTitle(titleText).setContentText(contentText).setContentInfo(null)
						.setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent)
						.setFullScreenIntent(null, (notification.flags & 0x80) != 0).setNumber(0)
						.setProgress(0, 0, false);
				if (sdkInt < 23) {
					builder.setLargeIcon((Bitmap) null);
				} else {
					o_2.b(builder, null);
				}
				// Priority 2 is PRIORITY_MAX; it only matters before API 26, where no channel sets
				// importance.
				builder.setSubText(null).setUsesChronometer(false).setPriority(2);
				Iterator actionIterator = actionList.iterator();
				if (actionIterator.hasNext()) {
					actionIterator.next().getClass();
					throw new ClassCastException();
				}
				builder.setShowWhen(true);
				m_2.i(builder, false);
				m_2.g(builder, null);
				m_2.j(builder, null);
				m_2.h(builder, false);
				n_2.b(builder, "reminder");
				n_2.c(builder, 0);
				n_2.f(builder, 0);
				n_2.d(builder, null);
				n_2.e(builder, notification.sound, notification.audioAttributes);
				if (sdkInt < 28) {
					int personCount = personList.size();
					ArrayList personUris = new ArrayList<>(personCount);
					Iterator personIterator = personList.iterator();
					if (personIterator.hasNext()) {
						personIterator.next().getClass();
						throw new ClassCastException();
					}
					int uriCount = personUris.size();
					int capacity = peopleList.size() + uriCount;
					androidx.collection.ArraySet mergedPeople = new androidx.collection.ArraySet(capacity);
					mergedPeople.addAll(personUris);
					mergedPeople.addAll(peopleList);
					peopleList = new ArrayList<>(mergedPeople);
				}
				// Each person string is added to the builder one by one.
				if (!peopleList.isEmpty()) {
					Iterator peopleIterator = peopleList.iterator();
					while (peopleIterator.hasNext()) {
						n_2.a(builder, (String) peopleIterator.next());
					}
				}
				Bundle extras;
				if (invisibleActionList.size() > 0) {
					extras = new Bundle();
					Bundle carExtensions = extras.getBundle("android.car.EXTENSIONS");
					if (carExtensions == null) {
						carExtensions = new Bundle();
					}
					Bundle legacyCarExtensions = new Bundle(carExtensions);
					Bundle invisibleActions = new Bundle();
					if (invisibleActionList.size() > 0) {
						Integer.toString(0);
						if (invisibleActionList.get(0) == null) {
							new Bundle();
							throw null;
						}
						throw new ClassCastException();
					}
					carExtensions.putBundle("invisible_actions", invisibleActions);
					legacyCarExtensions.putBundle("invisible_actions", invisibleActions);
					extras.putBundle("android.car.EXTENSIONS", carExtensions);
					legacyExtras.putBundle("android.car.EXTENSIONS", legacyCarExtensions);
				} else {
					// With no invisible actions there are no extras; then only builds before API
					// 24 use legacyExtras.
					extras = null;
				}
				int apiLevel = Build.VERSION.SDK_INT;
				if (apiLevel >= 24) {
					builder.setExtras(extras);
					D.p_2.e(builder, null);
				}
				if (apiLevel >= 26) {
					q_2.b(builder, 0);
					q_2.e(builder, null);
					q_2.f(builder, null);
					q_2.g(builder, 0L);
					q_2.d(builder, 0);
					// On API 26 and later with a channel id, sound, defaults, lights and vibration
					// are cleared on the builder, so the channel's settings decide them.
					if (!TextUtils.isEmpty(channelId)) {
						builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
					}
				}
				if (apiLevel >= 28) {
					Iterator personIterator = personList.iterator();
					if (personIterator.hasNext()) {
						personIterator.next().getClass();
						throw new ClassCastException();
					}
				}
				if (apiLevel >= 29) {
					D.r_2.a(builder, true);
					D.r_2.b(builder, null);
				}
				Notification reminder;
				if (apiLevel >= 26) {
					reminder = builder.build();
				} else if (apiLevel >= 24) {
					reminder = builder.build();
				} else {
					// Before API 24 the legacy extras bundle is attached just before building.
					builder.setExtras(legacyExtras);
					reminder = builder.build();
				}
				
				// Posts the notification, through the side channel when it asks for one
				y_2 notifier = new y_2(applicationContext);
				// Nothing is posted unless this check passes.
				if (notifier.a()) {
					Bundle reminderExtras = reminder.extras;
					NotificationManager manager = notifier.b;
					// When the built notification's extras set "android.support.useSideChannel",
					// it is queued as a task; the shared handler is created lazily inside the
					// lock, so concurrent calls don't create two.
					if (reminderExtras != null && reminderExtras.getBoolean("android.support.useSideChannel")) {
						String packageName = applicationContext.getPackageName();
						u_2 task = new u_2(packageName, reminder);
						synchronized (y_2.f) {
							if (y_2.g == null) {
								Context appContext = applicationContext.getApplicationContext();
								y_2.g = new x_2(appContext);
							}
							y_2.g.b_3.obtainMessage(0, task).sendToTarget();
						}
						// Cancel and notify use the same id 10105, so at most one reminder is
						// shown at a time, and a new one replaces the last.
						manager.cancel(null, 10105);
						return;
					}
					manager.notify(null, 10105, reminder);
					return;
				}
			}
		}
	}
}
