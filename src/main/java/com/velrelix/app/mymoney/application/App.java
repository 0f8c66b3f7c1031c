package com.velrelix.app.mymoney.application;

import app.observer.LiveDataObserver;

import M1.f_2;

import app.database.AnalysisPresenter;

import R1.c_2;

import V1.r_2;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ReminderScheduler;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;

import e1.i;

import androidx.appcompat.app.AppCompatDelegate;

public class App extends Application {
	
	public static String				packageName;
	
	// Resource flags read at start-up
	public static boolean 				miuiReminderEnabled;
	
	public static boolean				adsEnabled, openActivityOnNotificationTime, i18nFormatEnabled;
	
	public static ComponentDelegate 			settings;
	
	// Runs background tasks
	public static final AnalysisPresenter executor = new AnalysisPresenter(1), taskRunner = executor;
	
	// The user's theme is applied to every activity, and the PIN is asked for on start
	public static boolean				resourceFlagH3 = true, resourceFlagI = true, lockOnStart = true;
	
	// Options of the pro edition, and its application id
	public static boolean				resourceFlagK, resourceFlag;
	
	public static String				appId;
	
	// Recreates the settings screen when the theme changes
	public static final boolean			isDynamicColorSupported = true;
	
	// Defaults of a widget that has no configuration
	public static boolean				smartEnabled, passwordEnabled, defaultWidgetSmart, defaultWidgetPass;
	
	// Applies the app's day/night mode
	public static void applyNightMode(String uiMode) {
		// uiMode must not be null, since switching on a null String throws NullPointerException.
		// Any value other than "d" or "l", including empty, takes the default: -1 from Android 10
		// (Q) on, 3 before it.
		switch (uiMode) {
			case "d":
				AppCompatDelegate.setDefaultNightMode(2);
				break;
			case "l":
				AppCompatDelegate.setDefaultNightMode(1);
				break;
			default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    AppCompatDelegate.setDefaultNightMode(-1);
                else
                	AppCompatDelegate.setDefaultNightMode(3);
				break;
		}
	}
	
	public static void setCrashlyticsCollectionEnabled(boolean enabled) {
		c_2 config = (c_2) f_2.c().b(c_2.class);
		// Fails fast when the component is absent instead of saving a setting nothing would read.
		if (config == null)
			throw new NullPointerException("FirebaseCrashlytics component is not present.");
		r_2 controller = config.a.b;
		synchronized (controller) {
			controller.b = false;
			controller.h = Boolean.valueOf(enabled);
			SharedPreferences.Editor prefs = ((SharedPreferences) controller.c).edit();
			prefs.putBoolean("firebase_crashlytics_collection_enabled", enabled);
			// apply() writes the preference asynchronously; the in-memory value on the controller
			// is set first.
			prefs.apply();
			synchronized (controller.e) {
				if (controller.f()) {
					// Returns early when controller.a already matches, so only a real change
					// touches controller.f.
					if (controller.a) return;
					((i) controller.f).b(null);
					controller.a = true;
				} else {
					if (!controller.a) return;
					controller.f = new i();
					controller.a = false;
				}
			}
		}
	}
	
	public static void setCrashReportEnabled(boolean enabled) {
		setCrashlyticsCollectionEnabled(enabled);
	}
	
	@Override
	public final void onCreate() {
		super.onCreate();
		
		// Reads the package name and the resource flags
		packageName = super.getPackageName();
		appId = packageName;
		resourceFlagK = resourceFlag = packageName.endsWith(".pro");
		miuiReminderEnabled	= getResources().getBoolean(R.bool.enable_MIUI_reminder);
		adsEnabled	= getResources().getBoolean(R.bool.enable_ads);
		openActivityOnNotificationTime	= getResources().getBoolean(R.bool.openActivityOnNotificationTime);
		i18nFormatEnabled	= getResources().getBoolean(R.bool.enable_i18n_format);
		
		// Loads the app settings
		settings = ComponentDelegate.getInstance(getApplicationContext());
		// Loaded before applyNightMode reads ComponentDelegate.uiMode and before widget code reads
		// App.settings.preferences.
		settings.loadPreferences();
		
		// Schedules the reminder and creates its notification channel
		ReminderScheduler.setDailyReminder(getApplicationContext());
		ReminderScheduler.createNotificationChannel(getApplicationContext());
		
		// We want to fetch app's UI mode and apply it
		applyNightMode(ComponentDelegate.uiMode);
		
		// Observes the presenter's live data
		((MutableLiveData) AnalysisPresenter.getInstance(getApplicationContext()).liveData).observeForever(new LiveDataObserver(3, this));
		
		AppUtils.scheduleSync(getApplicationContext());
	}
}
