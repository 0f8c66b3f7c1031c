/*
 * Builds the settings screen from the pref_fragment XML and reports user actions to the parent
 * FragmentManager instead of acting on them. onCreatePreferences attaches this fragment as
 * listener to each preference it finds, and skips any key absent from the XML. Changes to the six
 * list settings go out under request key e.f_pref.change_pref, and taps on the four action entries
 * go out under e.f_pref.click_pref. Each bundle holds only the preference key, under
 * ed.f_pref.pref_key.
 */
package com.velrelix.app.mymoney.ui.fragment;

import app.ui.MultiTaskHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

public class PreferenceFragment extends PreferenceFragmentCompat
    implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, final String preferenceKey) {
    setPreferencesFromResource(R.xml.pref_fragment, preferenceKey);

    // Now find the Preference
    final var themePref = (ListPreference) findPreference("key_theme");
    final var uiMode = (ListPreference) findPreference("key_ui_mode");
    final var currencyPref = (ListPreference) findPreference("key_currency_sign");
    final var localePref = (ListPreference) findPreference("key_locale");
    final var currencyPosition = (ListPreference) findPreference("key_currency_position");
    final var decimalPlace = (ListPreference) findPreference("key_decimal_place");

    // Entries that are only tapped get the click listener, while the list entries below get the
    // change listener instead.
    Preference pinScreen = findPreference("key_pin_screen");
    if (pinScreen != null) pinScreen.setOnPreferenceClickListener(this);

    Preference notification = findPreference("key_notification_settings");
    if (notification != null) notification.setOnPreferenceClickListener(this);

    Preference privacyPolicy = findPreference("key_privacy_policy");
    if (privacyPolicy != null) privacyPolicy.setOnPreferenceClickListener(this);

    Preference appInfo = findPreference("key_about_the_app");
    if (appInfo != null) appInfo.setOnPreferenceClickListener(this);

    if (themePref != null) themePref.setOnPreferenceChangeListener(this);
    if (uiMode != null) uiMode.setOnPreferenceChangeListener(this);
    if (currencyPref != null) currencyPref.setOnPreferenceChangeListener(this);
    if (localePref != null) localePref.setOnPreferenceChangeListener(this);
    if (currencyPosition != null) currencyPosition.setOnPreferenceChangeListener(this);
    if (decimalPlace != null) decimalPlace.setOnPreferenceChangeListener(this);
  }

  @Override
  public final RecyclerView onCreateRecyclerView(LayoutInflater inflater,
                                         ViewGroup viewGroup, Bundle bundle) {
    final var root = super.onCreateRecyclerView(inflater, viewGroup, bundle);
    // Turning off clip-to-padding lets rows scroll into any padding on the list instead of being
    // cut off at its edge, and the insets handling is applied to the same view that is returned.
    root.setClipToPadding(false);
    AppUtils.applyWindowInsets(root, new MultiTaskHandler(2), true);
    return root;
  }

  @Override
  public final boolean onPreferenceChange(Preference pref, Object newValue) {

    // This is called before the new value is saved. Returning true lets the preference store
    // newValue, while false for an unlisted key leaves the stored value unchanged.
    switch (pref.getKey()) {
      case "key_theme", "key_locale",
          "key_ui_mode", "key_currency_sign",
          "key_currency_position", "key_decimal_place" -> {
        // An event is sent only when newValue differs from the stored value, so picking the same
        // entry again stays silent; true is still returned in both cases.
        if (!((ListPreference) pref).getValue().equals(newValue)) {
          Bundle bundle = new Bundle();
          bundle.putString("ed.f_pref.pref_key", pref.getKey());
          // The bundle names the changed key but not its value, which the receiver must read
          // itself.
          getParentFragmentManager().setFragmentResult("e.f_pref.change_pref", bundle);
        }
        return true;
      }
      default -> {
        return false;
      }
    }
  }

  @Override
  public final boolean onPreferenceClick(Preference pref) {
    String key = pref.getKey();
    // Keys are matched ignoring case, but the bundle carries the key exactly as the preference
    // holds it.
    if (key.equalsIgnoreCase("key_notification_settings")
        || key.equalsIgnoreCase("key_about_the_app")
        || key.equalsIgnoreCase("key_pin_screen")
        || key.equalsIgnoreCase("key_privacy_policy")) {

      Bundle bundle = new Bundle();
      bundle.putString("ed.f_pref.pref_key", key);
      getParentFragmentManager().setFragmentResult("e.f_pref.click_pref", bundle);
      // True marks the click as handled; false for other keys lets the preference fall back to its
      // default click behaviour, such as an intent set in XML.
      return true;
    }

    return false;
  }
}
