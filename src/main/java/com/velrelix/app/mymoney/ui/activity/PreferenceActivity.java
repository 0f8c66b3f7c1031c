/*
 * Hosts the settings screen and reacts to preference edits. onCreate builds the view model and
 * closes the screen unless AppUtils.isInternalCall accepts the intent. Otherwise it wires two
 * fragment-result keys to PreferenceClickHandler instances, adds a back callback and sets up the
 * toolbar. While started, the activity listens on the default SharedPreferences. Each change
 * reloads App.settings, reschedules the daily reminder and applies key-specific effects for theme,
 * crash reporting and UI mode. Registration in onStart is paired with removal in onStop, so
 * changes made while the activity is stopped are not handled here.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.event.ObserverHolder;
import app.event.PinLockActivity;
import app.event.PreferenceClickHandler;

import app.report.PreferenceViewModel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.preference.PreferenceManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.ReminderScheduler;

public class PreferenceActivity extends PinLockActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int defaultFlag = 0;
    public PreferenceViewModel viewModel;

    public final ObserverHolder backCallback =
            new ObserverHolder(this, 5);

    @Override
    public final int getThemeResId() {
        return ComponentDelegate.themeAltRes;
    }

    @Override
    public final void initLayout() {}

    @Override
    public final boolean shouldRequirePin() { return false; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory gets this activity as saved-state owner and null default arguments; the view
        // model is built before the internal-call check, so it exists even when the activity
        // finishes at once.
        var viewModelFactory = new SavedStateViewModelFactory(getApplication(), this, null);
        viewModel = new ComponentDelegate(this, viewModelFactory).createViewModel(PreferenceViewModel.class);

        // When AppUtils.isInternalCall rejects the intent, finish() is requested and none of the
        // listeners, callbacks or layout below are set up.
        if (!AppUtils.isInternalCall(getIntent()))
            finish();
        else {
            // The two listeners differ only in the int given to PreferenceClickHandler (0 for the
            // click key, 1 for the change key); both use this activity as lifecycle owner.
            getSupportFragmentManager().setFragmentResultListener("e.f_pref.click_pref", this, new PreferenceClickHandler(this, 0));
            getSupportFragmentManager().setFragmentResultListener("e.f_pref.change_pref", this, new PreferenceClickHandler(this, 1));

            // Passing this as owner lets the dispatcher drop backCallback when the activity is
            // destroyed.
            getOnBackPressedDispatcher().addCallback(this, backCallback);

            setContentView(R.layout.activity_preference);
            setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbar));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Settings are reloaded before anything below reads them, and the reminder is rescheduled
        // on every change, whatever the key.
        App.settings.loadPreferences();

        var context = getApplicationContext();

        ReminderScheduler.setDailyReminder(context);

        // Key comparisons ignore case; a theme change recreates the activity only when
        // App.isDynamicColorSupported is true.
        if (key.equalsIgnoreCase("key_theme") && App.isDynamicColorSupported)
            recreate();

        // Crash collection follows ComponentDelegate.crashReportEnabled, and the toast appears
        // only when that flag is false.
        if (key.equalsIgnoreCase("key_crash_report")) {
            App.setCrashlyticsCollectionEnabled(ComponentDelegate.crashReportEnabled);

            if (!ComponentDelegate.crashReportEnabled)
                Toast.makeText(
                        this,
                        R.string.crash_report_disabled,
                        Toast.LENGTH_SHORT
                ).show();
        }

        if (key.equalsIgnoreCase("key_ui_mode"))
            App.applyNightMode(ComponentDelegate.uiMode);
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop() mirrors onStart, so no preference callback reaches a
        // stopped activity.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation is routed through the back dispatcher, so registered callbacks such as
        // backCallback get the chance to handle it before the default up handling runs.
        getOnBackPressedDispatcher().onBackPressed();

        return super.onSupportNavigateUp();
    }
}
