/*
 * Provides a home-screen widget with three quick-add buttons and one button that opens the app.
 * buildWidgetViews renders the widget from a WidgetConfig and wires every button to a broadcast
 * sent back to this provider, carrying an action code in "wgt_ext_act" and the "key_internal_call"
 * marker. onReceive turns that code into a record type and launch flags, then opens InputActivity,
 * or opens SplashActivity for code 13. The lifecycle callbacks store whether any widget exists,
 * submit a DbTask when widgets are removed, and schedule a sync on update.
 */
package com.velrelix.app.mymoney.application;

import app.parcel.WidgetConfig;

import app.report.DbTask;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.ui.activity.SplashActivity;
import com.velrelix.app.mymoney.util.CurrencyFormatter;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;
import java.util.Arrays;

public class ActionWidgetProvider extends AppWidgetProvider {

	/**
	 * Both action strings are built when the class loads, so App.packageName must already be set
	 * by App.onCreate.
	 */
	public static final String addRequestAction		= App.packageName+".ACTION_WIDGET_ADD_REQUEST";
	public static final String miscRequestAction		= App.packageName+".ACTION_WIDGET_MISC_REQUEST";
	
	@Override
	public final void onEnabled(Context context) {
		// this method is called when the user places the first instance
		AppUtils.saveHasWidget(context.getApplicationContext(), true);
	}
	
	@Override
	public final void onDisabled(Context context) {
		// this method is called when the user removes the last instance from the screen
		Context applicationContext = context.getApplicationContext();
		// The null id array separates this case, where the last widget is gone, from onDeleted,
		// which passes the removed ids.
		App.executor.submit(new DbTask(applicationContext, (int[]) null), null);
		AppUtils.saveHasWidget(context.getApplicationContext(), false);
	}
	
	// Builds the widget's views for the given configuration
	public static RemoteViews buildWidgetViews(Context context, WidgetConfig config, BigDecimal total, Record transaction, boolean update) {
		
		// A fresh RemoteViews is built on every call; nothing is kept between calls.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_design);
		
		// Generates appropriate captions and labels
		views.setTextViewText(R.id.widgetLeftText, context.getString(config.showTotal?R.string.met_stt:R.string.met_lrt));
		
		// Determines primary text color
		views.setTextColor(R.id.widgetLeftText, config.dark?0xFFFFF9C4:0xFF424242);
		
		// Displays a label, the total or the date of the given record
		views.setTextViewText(R.id.widgetRightText, ((SharedPreferences) App.settings.preferences).getBoolean("key_ftl_20", true)?
					context.getText(R.string.empty_label):
			config.showTotal?CurrencyFormatter.formatAmount(total, false):(transaction==null)?
				context.getText(R.string.empty_label):AppUtils.formatDate(transaction.getId(), "MMM dd, h:mm a", ComponentDelegate.locale));
		
		// Both texts are shown only on update
		if (update) {
			views.setViewVisibility(R.id.widgetLeftText , View.VISIBLE);
			views.setViewVisibility(R.id.widgetRightText, View.VISIBLE);
		} else {
			views.setViewVisibility(R.id.widgetLeftText , View.GONE);
			views.setViewVisibility(R.id.widgetRightText, View.GONE);
		}
		
		// Determines appropriate text color
		views.setTextColor(R.id.widgetRightText, config.dark?0xFFFFFDE7:0xFF212121);
		
		// Applies background designs
		views.setInt(R.id.widgetBackground, "setBackgroundResource", config.dark?R.drawable.widget_background_dark:R.drawable.widget_background_light);
		views.setInt(R.id.widgetSeparator0, "setBackgroundColor", config.dark?0x1AFFFFFF:0x1A000000);
		views.setInt(R.id.widgetSeparator1, "setBackgroundColor", config.dark?0x1AFFFFFF:0x1A000000);
		views.setInt(R.id.widgetSeparator2, "setBackgroundColor", config.dark?0x1AFFFFFF:0x1A000000);
		
		// Each button owns four codes chosen by smart and compact. Smart and compact gives 3, 7,
		// 11; smart alone gives 4, 8, 12; compact alone gives 1, 5, 9; neither gives 2, 6, 10.
		// Code 13 belongs to the fourth button.
		int actionIdx0, actionIdx1, actionIdx2;
		
		if (config.smart) {
			actionIdx0 = config.compact?3:4;
			actionIdx1 = config.compact?7:8;
			actionIdx2 = config.compact?11:12;
		} else {
			actionIdx0 = config.compact?1:2;
			actionIdx1 = config.compact?5:6;
			actionIdx2 = config.compact?9:10;
		}
		
		// Defines actions those will be performed when users click buttons
		Intent intent0 = new Intent(context, ActionWidgetProvider.class);
		// onReceive ignores any intent that lacks this marker, so each button intent sets it.
		intent0.putExtra("key_internal_call", true);
		intent0.setAction(addRequestAction);
		intent0.putExtra("wgt_ext_act", actionIdx0);
		
		Intent intent1 = new Intent(context, ActionWidgetProvider.class);
		intent1.putExtra("key_internal_call", true);
		intent1.setAction(addRequestAction);
		intent1.putExtra("wgt_ext_act", actionIdx1);
		
		Intent intent2 = new Intent(context, ActionWidgetProvider.class);
		intent2.putExtra("key_internal_call", true);
		intent2.setAction(addRequestAction);
		intent2.putExtra("wgt_ext_act", actionIdx2);
		
		Intent intent4 = new Intent(context, ActionWidgetProvider.class);
		intent4.putExtra("key_internal_call", true);
		intent4.setAction(miscRequestAction);
		intent4.putExtra("wgt_ext_act", 13);
		
		// Wraps the intents for the four buttons
		PendingIntent pending0 = PendingIntent.getBroadcast(context, actionIdx0, intent0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		// The request codes equal the action codes. The three add intents share a component and an
		// action and differ only in extras, so with one shared request code FLAG_UPDATE_CURRENT
		// would overwrite one button's code with another's.
		PendingIntent pending1 = PendingIntent.getBroadcast(context, actionIdx1, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent pending2 = PendingIntent.getBroadcast(context, actionIdx2, intent2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		// This intent has its own action, so request code 13 cannot collide with the add codes 1
		// to 12.
		PendingIntent pending3 = PendingIntent.getBroadcast(context, 13, intent4, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Buttons 0 to 2 add records and button 3 opens the app.
		views.setOnClickPendingIntent(R.id.widgetButton0, pending0);
		views.setOnClickPendingIntent(R.id.widgetButton1, pending1);
		views.setOnClickPendingIntent(R.id.widgetButton2, pending2);
		views.setOnClickPendingIntent(R.id.widgetButton3, pending3);
		
		return views;
	}
	
	@Override
	public final void onDeleted(Context context, int[] appWidgetIds) {
		Arrays.toString(appWidgetIds);
		Context applicationContext = context.getApplicationContext();
		// The removed widget ids go to a DbTask on App.executor rather than being handled on the
		// broadcast thread.
		App.executor.submit(new DbTask(applicationContext, appWidgetIds), null);
	}
	
	@Override
	public final void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
		// stub method
		Arrays.toString(oldWidgetIds);
		Arrays.toString(newWidgetIds);
	}
	
	@Override
	public final void onUpdate(Context context, AppWidgetManager appManager, int[] appWidgetIds) {
		Arrays.toString(appWidgetIds);
		// No views are pushed from here; refreshing the widget is left to AppUtils.scheduleSync.
		AppUtils.scheduleSync(context);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The superclass dispatches the standard widget broadcasts to the callbacks above first;
		// the checks below then handle only this provider's own actions.
		super.onReceive(context, intent);
		String action = intent.getAction();
		// Make sure the call is internal
		if (AppUtils.isInternalCall(intent) && (action != null)) {
			if (action.equals(addRequestAction) || action.equals(miscRequestAction)) {
				// A missing extra reads as 0, which no branch below accepts, so nothing is
				// launched.
				int action_type = intent.getIntExtra("wgt_ext_act", 0);
				// A misc request with any code other than 13 does nothing, because the next branch
				// excludes the misc action.
				if (action.equals(miscRequestAction) && (action_type == 13))
					context.startActivity(SplashActivity.getLaunchIntent(context));
				else if (!action.equals(miscRequestAction)) {
					// Each case below sets these flags, so any code that reaches the launch has
					// newFlow and delayedLaunch fixed by its case.
					boolean newFlow = true, delayedLaunch = false;
					// Checks to see if it's first launch
					if (((SharedPreferences) App.settings.preferences).getBoolean("key_ftl_20", true)) {
						// While "key_ftl_20" is still true (it is true by default), tapping an add
						// button only shows this toast; buildWidgetViews also blanks the
						// right-hand text under the same flag.
						Toast.makeText(context, R.string.lbl_wgt00, Toast.LENGTH_SHORT).show();
					}
					else {
						// The record starts with type 2, and each case sets the type again: codes
						// 1 to 4 give 2, codes 5 to 8 give 1, and codes 9 to 12 give 3.
						Record transaction = new Record(2, BigDecimal.ZERO, null, null);
						// Odd actions pass "ex_pass"; actions 3-4, 7-8 and 11-12 start a new flow
						switch (action_type) {
							// Worked example: code 7 gives type 1, newFlow stays true and
							// delayedLaunch becomes true, so InputActivity receives
							// ACTION_ADD_RECORD_START together with "ex_pass".
							case 1:
								newFlow = false;
								delayedLaunch = true;
								transaction.setType(2);
								break;
							case 2:
								newFlow = false;
								transaction.setType(2);
								break;
							case 3:
								delayedLaunch = true;
								transaction.setType(2);
								break;
							case 4:
								transaction.setType(2);
								newFlow = true;
								break;
							case 5:
								newFlow = false;
								delayedLaunch = true;
								transaction.setType(1);
								break;
							case 6:
								newFlow = false;
								transaction.setType(1);
								break;
							case 7:
								delayedLaunch = true;
								transaction.setType(1);
								break;
							case 8:
								transaction.setType(1);
								newFlow = true;
								break;
							case 9:
								newFlow = false;
								delayedLaunch = true;
								transaction.setType(3);
								break;
							case 10:
								newFlow = false;
								transaction.setType(3);
								break;
							case 11:
								delayedLaunch = true;
								transaction.setType(3);
								break;
							case 12:
								transaction.setType(3);
								newFlow = true;
								break;
							// Codes outside 1 to 12 launch nothing.
							default: return;
						}
						Intent intent1 = new Intent(context, InputActivity.class);
						intent1.putExtra("key_internal_call", true);
						intent1.setAction(newFlow?InputActivity.ACTION_ADD_RECORD_START:InputActivity.ACTION_ADD_RECORD_EXIT);
						if (delayedLaunch)
							intent1.putExtra("ex_pass", true);
						// NEW_TASK is needed because a broadcast receiver has no activity task to
						// start from; CLEAR_TASK then clears any existing task before
						// InputActivity starts.
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						// This putExtra call compiles only because Record can be stored as an
						// extra (Parcelable or Serializable).
						intent1.putExtra("ex_rec", transaction);
						context.startActivity(intent1);
					}
				}
			}
		}
	}
}
