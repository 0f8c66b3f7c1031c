/*
 * Runs a four-digit PIN entry screen. Key presses arrive as fragment results handled by
 * KeyPressListener, the four dots reflect how many digits typedPin holds, and the delete button
 * removes the last digit or cancels when nothing is typed. The mode comes from the "key_pm" extra
 * (default 2); mode 1 needs a saved PIN, or the screen closes with result 52. The mode, the
 * finished flag and both PIN strings survive recreation through onSaveInstanceState.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.callbacks.KeyPressListener;

import app.event.AnimatorCallback;
import app.event.PinLockActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import app.core.TaggedAdapter;

public class PassActivity extends PinLockActivity implements View.OnClickListener {

    public final TaggedAdapter delayedAction = new TaggedAdapter(6, this);
    public ImageView dot1, dot2, dot3, dot4;
    public TextView messageView;
    public MaterialButton deleteButton;
    /**
     * Mode 1 shows the enter-PIN message and mode 2 the confirm-PIN message; other values show
     * neither.
     */
    public int pinMode;
    public boolean pinEntryFinished;
    /**
     * typedPin and firstPin start empty on first creation and are read back from the saved state
     * on recreation. savedPin is read from preferences on every creation.
     */
    public String typedPin, firstPin, savedPin;

    @Override
    public final void initLayout() {
    }

    @Override
    public final int getThemeResId() {
        return ComponentDelegate.themeStyleRes;
    }

    @Override
    public final boolean shouldRequirePin() {
        return false;
    }

    /**
     * Animates the message text view to provide visual feedback.
     */
    public final void shakeMessage() {
        // The view swings by up to 10 pixels for two cycles over 400 ms. The sine curve of
        // CycleInterpolator ends at zero, so the text returns to its start.
        messageView.animate()
                .setDuration(400L)
                .translationXBy(10f)
                .setInterpolator(new CycleInterpolator(2.0f))
                .setListener(new AnimatorCallback(this, 2))
                .start();
    }

    /**
     * Updates the PIN dots and the delete button text to reflect the current PIN length.
     */
    public final void refreshPinDots() {
        // For example, typedPin "12" fills the first two dots and leaves two empty, and the button
        // reads delete. With an empty PIN the button reads cancel.
        dot1.setImageResource(typedPin.length() >= 1 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
        dot2.setImageResource(typedPin.length() >= 2 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
        dot3.setImageResource(typedPin.length() >= 3 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
        dot4.setImageResource(typedPin.length() >= 4 ? R.drawable.pin_dot_filled : R.drawable.pin_dot_empty);
        deleteButton.setText(typedPin.isEmpty() ? R.string.button_cancel : R.string.label_delete);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_delete) {
            // With digits typed, the last one is removed. With none typed, the press cancels,
            // finishing with 49 in mode 2 and 51 in any other mode.
            if (typedPin.length() > 0) {
                typedPin = typedPin.substring(0, typedPin.length() - 1);
                refreshPinDots();
            } else {
                if (pinMode == 2) {
                    setResult(49, null);
                    finish();
                } else {
                    setResult(51, null);
                    finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.isInternalCall(getIntent())) {
            finish();
            return;
        }
        // Read before the mode check below, which needs it.
        savedPin = ((SharedPreferences) App.settings.prefs).getString("key_saved_pin", null);
        if (savedInstanceState == null) {
            pinMode = getIntent().getIntExtra("key_pm", 2);
            pinEntryFinished = false;
            typedPin = "";
            firstPin = "";
        } else {
            pinMode = savedInstanceState.getInt("pM");
            pinEntryFinished = savedInstanceState.getBoolean("pEOT");
            typedPin = savedInstanceState.getString("tP");
            firstPin = savedInstanceState.getString("fP");
        }
        // Mode 1 checks an existing PIN, so with none saved the screen closes with 52. onCreate
        // still goes on to build the views.
        if (pinMode == 1 && savedPin == null) {
            setResult(52, null);
            finish();
        }
        // Default result if the screen closes without another setResult: 51 in mode 1, 49
        // otherwise.
        // A screen already closing keeps its 52.
        if (!isFinishing()) setResult(pinMode == 1 ? 51 : 49);
        // Digit presses reach this activity through the "e.f_pass_key.click_key" fragment result
        // rather than through click listeners.
        getSupportFragmentManager().setFragmentResultListener("e.f_pass_key.click_key",
                this, new KeyPressListener(8, this));
        setContentView(R.layout.activity_pass);
        dot1 = findViewById(R.id.pin_dot1);
        dot2 = findViewById(R.id.pin_dot2);
        dot3 = findViewById(R.id.pin_dot3);
        dot4 = findViewById(R.id.pin_dot4);
        messageView = findViewById(R.id.message);
        deleteButton = findViewById(R.id.button_delete);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Refreshes the PIN dots and sets the message based on the PIN mode.
     */
    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A call from outside the app was closed in onCreate before the views existed.
        if (messageView == null) return;
        refreshPinDots();
        // The prompt text is set only on first creation.
        if (savedInstanceState == null) {
            if (pinMode == 1)
                messageView.setText(R.string.message_enter_pin);
            else if (pinMode == 2)
                messageView.setText(R.string.message_confirm_pin);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreate reads back.
        outState.putInt("pM", pinMode);
        outState.putBoolean("pEOT", pinEntryFinished);
        outState.putString("tP", typedPin);
        outState.putString("fP", firstPin);
    }
}
