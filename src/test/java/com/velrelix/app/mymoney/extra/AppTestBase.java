/*
 * Serves as the base for the screen tests. Each test runs with a paused main looper, so posted
 * work runs only when the test idles the looper, and before each test the App and its settings are
 * reset. The static helpers start activities through Robolectric's full lifecycle, follow an
 * intent that another activity started, fetch dialogs by tag after idling, check whether some text
 * is visible, and press drawer items and dialog buttons. Subclasses combine these helpers with
 * TestApp's byText, tap and waitFor.
 */
package com.velrelix.app.mymoney.extra;

import com.velrelix.app.mymoney.TestApp;
import static com.velrelix.app.mymoney.TestApp.byText;
import static com.velrelix.app.mymoney.TestApp.laidOut;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.velrelix.app.mymoney.ui.activity.MainActivity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;


import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;


/** Fresh singletons per test, a user past the intro, and the steps the screens tests share. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    App app;
    SharedPreferences prefs;

    @Before
    public void resetApp() throws Exception {
        // TestApp.reset gives a fresh App, and prefs is read from App.settings only after it, so
        // the preferences belong to the new singletons.
        app = TestApp.reset();
        prefs = App.settings.prefs;
        // These values mark the intro as done, the quick guide as visited and the changelog as
        // already shown for 5.8-free, so no first-run dialog covers the screens. EngagementTest
        // reverses the last two to see those dialogs. commit writes them before loadPreferences
        // reads them.
        prefs.edit().putBoolean("key_ftl_20", false).putBoolean("key_qguide_visited", true)
                .putString("key_changelog_shown", "5.8-free").commit();
        App.settings.loadPreferences();
        // Again as the system starts it, now with these singletons.
        app.onCreate();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist when the
        // helper returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one opened last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing intent or one for another class fails with a message naming what was opened,
        // instead of starting the wrong screen.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(from + " opened " + next + ", not " + type.getSimpleName());
        }
        return start(type, next);
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Idling first commits any pending fragment transaction. The result is null when no
        // fragment carries the tag, which tests use to assert that a dialog is absent.
        ShadowLooper.idleMainLooper();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static boolean shows(Activity activity, String text) {
        // Laying out the decor view first lets byText and isShown see the current view tree.
        View v = byText(laidOut(activity.getWindow().getDecorView()), text);
        return v != null && v.isShown();
    }

    /** Picks an item of the main screen's drawer. */
    static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper();
    }

    static MainActivity startMain(App app) {
        // key_internal_call marks the start as coming from inside the app. PassActivity and
        // MigrationActivity close without this extra, as their tests show.
        return start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("key_internal_call", true));
    }

    /** Presses the positive button of the MessageDialog on the screen. */
    static void pressPositive(FragmentActivity activity) {
        // Throws when no dialog with the tag.box_msg tag is showing, because requireView fails on
        // a null fragment before the click.
        dialog(activity, "tag.box_msg").requireView().findViewById(R.id.btn_pos).performClick();
        ShadowLooper.idleMainLooper();
    }
}
