package com.velrelix.app.mymoney.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;

import java.io.Serializable;

import p0.l_2;
import p0.m_2;
import p0.s_2;

/**
 * PIN lock preferences. Toggling the lock and changing the PIN are turned into result events for
 * the host.
 */
public class PassPreferenceFragment  extends s_2
        implements l_2, m_2 {

    @Override
    public final void W(String rootKey) {
        Y(rootKey, R.xml.pref_password);

        Preference pin = V("key_pin_lock");
        if (pin != null) pin.j = this;

        Preference next = V("key_change_pin");
        if (next != null) next.k = this;
    }

    @Override
    public final boolean c(Preference preference, Serializable newValue) {
        final String key = preference.q;

        // Turning the lock off emits click_remove and returns true. Turning it on emits click_set
        // and falls through to return false.
        if (key.equalsIgnoreCase("key_pin_lock")) {
            if (!newValue.equals(Boolean.TRUE)) {
                n().Z("e.f_pass_pref.click_remove", new Bundle());
                return true;
            }
            n().Z("e.f_pass_pref.click_set", new Bundle());
        }

        return false;
    }

    @Override
    public final boolean d(Preference preference) {
        final String key = preference.q;

        // A change request is emitted only while key_pin_lock is stored as true. Otherwise the
        // click returns false.
        if (key.equalsIgnoreCase("key_change_pin"))
            if (((SharedPreferences) App.settings.preferences).getBoolean("key_pin_lock", false)) {
                n().Z("e.f_pass_pref.click_change", new Bundle());
                return true;
            }
        return false;
    }
}
