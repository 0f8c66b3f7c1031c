/*
 * Hosts the PIN settings screen, which itself requires the PIN. Set, remove and change clicks from
 * its fragment, and the positive button of the message dialog, arrive as fragment results at one
 * shared handler. A separate handler receives activity results through passLauncher2. The up
 * button closes the screen, and bottom and side window insets are applied to the subtitle.
 */
package com.velrelix.app.mymoney.ui.activity;

import insets.SideOrBottomInsetsListener;

import app.event.PassPreferenceHandler;
import app.event.PinLockActivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

public class PassPreferenceActivity extends PinLockActivity {

    public final PassPreferenceHandler preferenceListener = new PassPreferenceHandler(this);
    public ActivityResultLauncher<Intent> passLauncher2;

    public static final int DEFAULT_ZERO = 0;

    @Override
    public final void initLayout() {
        // Results from activities launched through this launcher go to a new handler instance, not
        // to preferenceListener.
        passLauncher2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PassPreferenceHandler(this));
    }

    @Override
    public final int getThemeResId() {
        return ComponentDelegate.themeAltRes;
    }

    @Override
    public final boolean shouldRequirePin() {
        // Unlike the PIN entry and migration screens, this screen asks for the PIN.
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The screen is finished before the superclass handles up navigation, so pressing up
        // closes it.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A call from outside the app closes the screen before any listener or view is set up.
        if (!AppUtils.isInternalCall(getIntent())) {
            finish();
            return;
        }
        // All four keys go to the same preferenceListener instance.
        getSupportFragmentManager().setFragmentResultListener("e.box_msg.press_pos",
                this, preferenceListener);
        getSupportFragmentManager().setFragmentResultListener("e.f_pass_pref.click_set",
                this, preferenceListener);
        getSupportFragmentManager().setFragmentResultListener("e.f_pass_pref.click_remove",
                this, preferenceListener);
        getSupportFragmentManager().setFragmentResultListener("e.f_pass_pref.click_change",
                this, preferenceListener);
        setContentView(R.layout.activity_passpref);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_passpref);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView subtitle = findViewById(R.id.text_subtitle);
        // Applies window insets to the subtitle view through a SideOrBottomInsetsListener.
        AppUtils.applyWindowInsets(subtitle, new SideOrBottomInsetsListener(21), true);
    }
}
