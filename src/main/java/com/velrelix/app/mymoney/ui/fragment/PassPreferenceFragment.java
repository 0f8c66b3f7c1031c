/*
 * Shows the PIN-lock preferences and turns their interactions into fragment results on the parent
 * manager. Switching "key_pin_lock" off sends a remove request and lets the preference save false.
 * Switching it on sends a set request but refuses the change, so the switch stays off. Tapping
 * "key_change_pin" sends a change request only while the stored "key_pin_lock" value is true.
 */
package com.velrelix.app.mymoney.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;

public class PassPreferenceFragment  extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_password, rootKey);

        Preference pin = findPreference("key_pin_lock");
        if (pin != null) pin.setOnPreferenceChangeListener(this);

        Preference next = findPreference("key_change_pin");
        if (next != null) next.setOnPreferenceClickListener(this);
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        final String key = preference.getKey();

        if (key.equalsIgnoreCase("key_pin_lock")) {
            // Compared with equals against Boolean.TRUE, so any value other than true counts as
            // switching off.
            if (!newValue.equals(Boolean.TRUE)) {
                getParentFragmentManager().setFragmentResult("e.f_pass_pref.click_remove", new Bundle());
                return true;
            }
            // The false returned below keeps the new value from being saved, so the stored flag
            // stays off until some other code writes it.
            getParentFragmentManager().setFragmentResult("e.f_pass_pref.click_set", new Bundle());
        }

        return false;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final String key = preference.getKey();

        if (key.equalsIgnoreCase("key_change_pin"))
            if (((SharedPreferences) App.settings.preferences).getBoolean("key_pin_lock", false)) {
                getParentFragmentManager().setFragmentResult("e.f_pass_pref.click_change", new Bundle());
                return true;
            }
        return false;
    }
}
