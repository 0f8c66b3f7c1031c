/*
 * Walks the PIN lock through its preference screen and through the app's start.
 * PassPreferenceActivity and MainActivity start PassActivity for a result, and the helpers start
 * that intent, type digits on its keypad and hand its result back with receiveResult, as the
 * system would. The first test sets, checks, changes and removes the PIN while reading the
 * key_saved_pin and key_pin_lock preferences. The second covers PassActivity's own rules: a
 * differing confirmation, the delete key, a missing saved PIN and a call from outside the app.
 */
package com.velrelix.app.mymoney.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.ui.activity.PassActivity;
import com.velrelix.app.mymoney.ui.activity.PassPreferenceActivity;
import com.velrelix.app.mymoney.ui.activity.SplashActivity;

import org.junit.Test;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** J15: set, change and remove the PIN from its preference screen; the app asks for it on start. */
public class PinLockTest extends AppTestBase {
    /**
     * The array index is the digit, so KEYS[c - '0'] maps '7' to keyboard7. Only the characters 0
     * to 9 give a valid index.
     */
    private static final int[] KEYS = {R.id.keyboard0, R.id.keyboard1, R.id.keyboard2, R.id.keyboard3,
            R.id.keyboard4, R.id.keyboard5, R.id.keyboard6, R.id.keyboard7, R.id.keyboard8, R.id.keyboard9};

    private static void type(PassActivity pass, String digits) {
        for (char c : digits.toCharArray()) {
            // Idling after each key lets the screen handle one digit before the next arrives.
            pass.findViewById(KEYS[c - '0']).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Hands the PIN screen's result back to the screen that opened it. */
    private static void returnResult(Activity opener, PassActivity pass) {
        ShadowActivity shadow = shadowOf(pass);
        assertTrue(pass.isFinishing());
        // getNextStartedActivityForResult consumes the opener's pending request, so each call
        // needs a fresh request. The PIN screen must already have finished, which the assertion
        // above checks.
        shadowOf(opener).receiveResult(shadowOf(opener).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private PassPreferenceActivity openPinSettings() {
        return start(PassPreferenceActivity.class,
                new Intent(app, PassPreferenceActivity.class).putExtra("key_internal_call", true));
    }

    private Preference preference(PassPreferenceActivity screen, String key) {
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                screen.getSupportFragmentManager().getFragments().get(0);
        return fragment.findPreference(key);
    }

    /** Starts the app as the launcher does; returns the main screen. */
    private MainActivity startApp() {
        SplashActivity splash = start(SplashActivity.class, new Intent(app, SplashActivity.class));
        return follow(splash, MainActivity.class);
    }

    private void setPinTwice(PassPreferenceActivity screen, String first, String second) {
        PassActivity pass = (PassActivity) startPass(screen);
        // The screen is expected to show message_confirm_pin before anything is typed.
        assertEquals(app.getString(R.string.message_confirm_pin), pass.messageView.getText().toString());
        type(pass, first);
        // Four digits are only the first entry, and the screen stays open until they are
        // confirmed.
        assertFalse(pass.isFinishing());
        type(pass, second);
        returnResult(screen, pass);
    }

    private static Activity startPass(Activity opener) {
        // Peeking leaves the request pending, so returnResult can consume it later against the
        // same intent.
        Intent intent = shadowOf(opener).peekNextStartedActivityForResult().intent;
        return start(PassActivity.class, intent);
    }

    @Test
    public void setChangeAndRemoveThePin() {
        PassPreferenceActivity screen = openPinSettings();
        // With no PIN saved yet, opening the settings starts nothing.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        preference(screen, "key_pin_lock").performClick();
        // Turning the switch on first shows a MessageDialog, and its positive button starts the
        // PIN screen.
        pressPositive(screen);
        setPinTwice(screen, "1234", "1234");
        assertEquals("1234", prefs.getString("key_saved_pin", null));
        assertTrue(prefs.getBoolean("key_pin_lock", false));

        // The app now asks for the PIN on start; a wrong one is refused.
        MainActivity main = startApp();
        PassActivity lock = (PassActivity) startPass(main);
        // The lock opened by the main screen runs in pinMode 1, the key_pm value that
        // pinScreenRules uses to ask for a saved PIN.
        assertEquals(1, lock.pinMode);
        type(lock, "4321");
        assertFalse(lock.isFinishing());
        assertEquals(app.getString(R.string.text_wrong), lock.messageView.getText().toString());
        // Leaving the prompt without the PIN closes the main screen too.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        lock.findViewById(R.id.button_delete).performClick();
        // Delete on an empty entry leaves the prompt, and the result it returns makes the main
        // screen finish.
        returnResult(main, lock);
        assertTrue(main.isFinishing());

        // The right PIN opens it.
        main = startApp();
        lock = (PassActivity) startPass(main);
        type(lock, "1234");
        // The right PIN finishes the lock screen with result code 50.
        assertEquals(50, shadowOf(lock).getResultCode());
        returnResult(main, lock);
        assertFalse(main.isFinishing());

        // Change: the screen asks the PIN first, then the new one twice.
        screen = openPinSettings();
        // Once a PIN is saved, opening the settings asks for it before the preferences can be
        // used.
        lock = (PassActivity) startPass(screen);
        type(lock, "1234");
        returnResult(screen, lock);
        preference(screen, "key_change_pin").performClick();
        setPinTwice(screen, "5678", "5678");
        main = startApp();
        lock = (PassActivity) startPass(main);
        // The old PIN is refused, so this lock stays open. A fresh app start is then used to try
        // the new PIN.
        type(lock, "1234");
        assertFalse(lock.isFinishing());
        lock = (PassActivity) startPass(startApp());
        type(lock, "5678");
        assertEquals(50, shadowOf(lock).getResultCode());

        // Remove: the switch off drops the PIN and the app starts without asking.
        screen = openPinSettings();
        // The settings ask for the current PIN again, and typed returns the same screen so its
        // result can be handed straight back.
        returnResult(screen, typed((PassActivity) startPass(screen), "5678"));
        preference(screen, "key_pin_lock").performClick();
        // Turning the switch off clears the saved PIN right away.
        assertNull(prefs.getString("key_saved_pin", null));
        main = startApp();
        assertFalse(main.isFinishing());
        // The main screen's pending request for a result targets MainActivity, not PassActivity,
        // so no PIN is asked for.
        assertEquals(MainActivity.class.getName(),
                shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void pinScreenRules() {
        // Without key_pm the screen sets a new PIN: one entry, then a matching confirmation.
        Intent intent = new Intent(app, PassActivity.class).putExtra("key_internal_call", true);
        // A confirmation that differs is refused and the entry starts over.
        PassActivity pass = start(PassActivity.class, intent);
        type(pass, "1234");
        // 1243 differs from 1234, so the pair is refused and the entry restarts.
        type(pass, "1243");
        assertFalse(pass.isFinishing());
        assertEquals(app.getString(R.string.text_wrong), pass.messageView.getText().toString());
        // Idling one second lets the delayed reset after the refusal run before typing again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        type(pass, "12");
        // Delete takes back the last digit only.
        pass.findViewById(R.id.button_delete).performClick();
        // Trace: 12 becomes 1 after delete, then 999 makes the first entry 1999, and the next 1999
        // confirms it. The result is code 48 with key_np set to 1999.
        type(pass, "999");
        type(pass, "1999");
        assertEquals(48, shadowOf(pass).getResultCode());
        assertEquals("1999", shadowOf(pass).getResultIntent().getStringExtra("key_np"));
        // Asking for a PIN when none is saved, or a call from outside the app, closes the screen.
        pass = start(PassActivity.class, new Intent(intent).putExtra("key_pm", 1));
        assertTrue(pass.isFinishing());
        assertEquals(52, shadowOf(pass).getResultCode());
        // Without key_internal_call the screen closes at once.
        assertTrue(start(PassActivity.class, new Intent(app, PassActivity.class)).isFinishing());
    }

    private static PassActivity typed(PassActivity pass, String digits) {
        type(pass, digits);
        return pass;
    }
}
