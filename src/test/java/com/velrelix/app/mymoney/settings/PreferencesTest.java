/*
 * Opens the settings screen from the main screen's drawer through ScreenTestBase and changes
 * preferences by tapping list and switch preferences. Each test then checks both the stored value
 * and the effect elsewhere. The choose, toggle and set helpers look up the current
 * PreferenceFragment on every call, because a theme or mode change replaces the activity; set also
 * refreshes screen from the controller. Each test ends by pressing back and checking the result
 * code the settings screen sets. Where the main screen must react, that code is delivered with
 * receiveResult, and the main screen's rendered text is read with shown.
 */
package com.velrelix.app.mymoney.settings;

import static com.velrelix.app.mymoney.TestApp.idle;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.budget.dialog.MessageDialog;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.backup.ScreenTestBase;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.ui.activity.PreferenceActivity;
import com.velrelix.app.mymoney.ui.fragment.PreferenceFragment;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J14 and J22: the settings screen, opened from the main screen's drawer. */
public class PreferencesTest extends ScreenTestBase {
    /**
     * Both fields are set by open; set replaces screen when the activity is recreated.
     */
    MainActivity main;
    PreferenceActivity screen;

    /**
     * Looks the fragment up on every call instead of caching it, so the lookup stays valid after
     * recreation; it fails the test if no such fragment is attached.
     */
    private PreferenceFragment fragment() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof PreferenceFragment) return (PreferenceFragment) f;
        throw new AssertionError("no preference fragment");
    }

    /** Taps a list preference and the entry with the value in the dialog it opens. */
    private void choose(String key, String value) {
        ListPreference pref = fragment().findPreference(key);
        pref.performClick();
        idle();
        // The dialog is found by the tag the androidx preference library uses for preference
        // dialogs.
        DialogFragment box = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        AlertDialog dialog = (AlertDialog) box.getDialog();
        // The position tapped is the value's index in the entry values, so value names the stored
        // value, not the label shown.
        dialog.getListView().performItemClick(null, Arrays.asList(pref.getEntryValues()).indexOf(value), 0);
        idle();
    }

    private void toggle(String key) {
        Preference pref = fragment().findPreference(key);
        // Clicking a switch preference flips and stores its value; idle runs the work posted by
        // its change listener.
        pref.performClick();
        idle();
    }

    /**
     * Depth-first walk that joins every TextView's text with a trailing bar, so labels A and B in
     * one layout read as A|B|. Views that are neither text nor groups add nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(texts(((ViewGroup) view).getChildAt(i)));
        return s.toString();
    }

    /**
     * The decor view is measured and laid out at 1080 by 1920 first, so lists create and bind
     * their rows before their text is collected; ResetTest reuses this.
     */
    static String shown(MainActivity main) {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    private void open() throws Exception {
        main = startMain();
        screen = openFromDrawer(main, R.id.nav_settings, PreferenceActivity.class);
    }

    @Test
    public void amountFormatChosenOnTheScreenShowsOnTheMainScreen() throws Exception {
        Account cash = account(1, "Cash", "0");
        Category food = category(5, "Food", 2);
        record(10, System.currentTimeMillis(), 2, "1234.25", "", cash, food);
        open();
        // Default format: dollar sign in front and two decimals.
        waitFor(() -> shown(main).contains("$1,234.25"));
        choose("key_currency_sign", "EUR");
        choose("key_currency_position", "end");
        choose("key_decimal_place", "0");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("EUR", prefs.getString("key_currency_sign", null));
        assertEquals("end", prefs.getString("key_currency_position", null));
        assertEquals("0", prefs.getString("key_decimal_place", null));
        // Back gives result code 45; the main screen learns of it when that code is replayed
        // against the intent the base class recorded in opened.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(45, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(opened, 45, null);
        // With EUR at the end and zero decimals, 1234.25 renders as 1,234€ and no dollar sign is
        // left.
        waitFor(() -> shown(main).contains("1,234€"));
        assertFalse(shown(main).contains("$"));
    }

    /**
     * What the list dialog does on a tap, for the preferences whose change recreates activities:
     * Robolectric recreates at once, inside the dialog's own dismissal, where a device defers it.
     */
    private void set(String key, String value) {
        ListPreference pref = fragment().findPreference(key);
        // The value is stored only if the change listener accepts it, as the dialog does; idle
        // then lets the recreation run.
        if (pref.callChangeListener(value)) pref.setValue(value);
        idle();
        // The recreated activity is a new object, so screen is fetched again from the controller;
        // the theme check below asserts that it changed.
        screen = (PreferenceActivity) controller.get();
    }

    @Test
    public void reminderCrashReportsThemeAndNightModeApplyAtOnce() throws Exception {
        open();
        // The reminder switch schedules an alarm when turned on and leaves none scheduled when
        // turned off.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        toggle("key_reminder_on");
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_reminder_on", false));
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        toggle("key_reminder_on");
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        // The crash-report switch is turned off and back on, checked through optIn; turning it off
        // also shows the disabled toast.
        toggle("key_crash_report");
        V1.r_2 optIn = ((R1.c_2) M1.f_2.c().b(R1.c_2.class)).a.b;
        assertFalse(optIn.f());
        assertEquals(screen.getString(R.string.crash_report_disabled), ShadowToast.getTextOfLatestToast());
        toggle("key_crash_report");
        assertTrue(optIn.f());

        PreferenceActivity before = screen;
        set("key_theme", "sky");
        assertEquals("sky", PreferenceManager.getDefaultSharedPreferences(app).getString("key_theme", null));
        // The theme value sets both style fields in ComponentDelegate to the resource numbers
        // asserted here.
        assertEquals(2132017487, ComponentDelegate.themeStyleRes);
        assertEquals(2132017560, ComponentDelegate.themeAltRes);
        assertTrue("recreated", before != screen);

        set("key_ui_mode", "d");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        set("key_ui_mode", "l");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The free edition does not recreate the main screen for a theme
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(41, shadowOf(screen).getResultCode());
    }

    @Test
    public void languageChangeAsksToRestartTheMainScreen() throws Exception {
        open();
        // Choosing a language sets ComponentDelegate.locale straight away.
        choose("key_locale", "de");
        assertEquals("de", ComponentDelegate.locale.getLanguage());
        // A format change after it keeps the language's result code
        choose("key_currency_sign", "EUR");
        screen.getOnBackPressedDispatcher().onBackPressed();
        // Even after the later currency change, back yields 40, the code the language change set.
        assertEquals(40, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(opened, 40, null);
        idle();
        // Code 40 makes the main screen ask in a message dialog; its positive button schedules a
        // pending intent for MainActivity on AlarmManager and finishes the main screen.
        MessageDialog ask = (MessageDialog) main.getSupportFragmentManager().findFragmentByTag("tag.box_msg");
        ask.getDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
