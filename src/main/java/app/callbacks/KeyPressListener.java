/*
 * Fragment result listener for the PIN keypad that reacts only when built with kind 8. It casts
 * target to PassActivity and changes that activity's typedPin, firstPin and pinEntryFinished
 * fields directly, then asks the activity to redraw its dots or shake its message. Every press
 * first appends a digit, and only the fourth digit triggers the mode check.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.velrelix.app.mymoney.ui.activity.PassActivity;

/**
 * Digit presses of the PIN keypad ("e.f_pass_key.click_key"). Kind 8 feeds a PassActivity: the
 * digits fill its four dots, and the fourth digit ends the entry.
 * <p>
 * Mode 1 (unlock) compares the entry with the saved PIN: a match closes the screen with result 50,
 * a mismatch shakes the message and clears the dots. Mode 2 (new PIN) takes the PIN twice: the
 * first entry is kept in firstPin (pinEntryFinished marks it), the second must be the same and
 * closes the screen with result 48 and the PIN in "key_np"; a different second entry shakes the
 * message and starts over.
 */
public final class KeyPressListener implements FragmentResultListener {

    public final int kind;
    public final Object target;

    public KeyPressListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // For any other kind the press is ignored and target is never touched.
        if (kind != 8) {
            return;
        }
        // target must be a PassActivity when kind is 8, or this cast throws ClassCastException.
        PassActivity activity = (PassActivity) target;
        String key = result.getString("ed.f_pass_key.key");
        // An empty bundle (no digit) and presses while four digits wait for the shake to clear
        // them are ignored.
        if (key == null || activity.typedPin.length() >= 4) {
            return;
        }
        // Example: "12" plus "3" gives "123". The dots are redrawn before the length check, so the
        // fourth dot shows before the PIN is judged.
        activity.typedPin = activity.typedPin + key;
        activity.refreshPinDots();
        if (activity.typedPin.length() < 4) {
            return;
        }
        // With a mode other than 1 or 2, the four digits stay and nothing further happens.
        if (activity.pinMode == 1) {
            // A null savedPin never matches, so the entry is always rejected.
            if (activity.typedPin.equals(activity.savedPin)) {
                activity.setResult(50, null);
                activity.finish();
            } else {
                activity.shakeMessage();
            }
        } else if (activity.pinMode == 2) {
            if (!activity.pinEntryFinished) {
                // First entry: kept, and the dots are cleared for the confirmation.
                activity.firstPin = activity.typedPin;
                activity.pinEntryFinished = true;
                activity.typedPin = "";
                activity.refreshPinDots();
            } else if (activity.typedPin.equals(activity.firstPin)) {
                Intent data = new Intent();
                data.putExtra("key_np", activity.typedPin);
                activity.setResult(48, data);
                activity.finish();
            } else {
                // Both fields are reset, so the next four digits count as a new first entry.
                activity.firstPin = "";
                activity.pinEntryFinished = false;
                activity.shakeMessage();
            }
        }
    }
}
