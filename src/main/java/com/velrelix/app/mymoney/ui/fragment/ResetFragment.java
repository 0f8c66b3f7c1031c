/*
 * Builds a screen from the reset_fragment XML whose four action entries do nothing locally. A tap
 * on one of them passes that entry's key to the parent FragmentManager under request key
 * e.f_reset.click_pref with bundle key ed.f_reset.pref_key, and the listening parent decides what
 * to do.
 */
package com.velrelix.app.mymoney.ui.fragment;

import app.ui.MultiTaskHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

public class ResetFragment extends PreferenceFragmentCompat
    implements Preference.OnPreferenceClickListener {

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String s) {
    setPreferencesFromResource(R.xml.reset_fragment, s);

    Preference deleteAllRecords = findPreference("key_delete_all_records");
    Preference deleteAll = findPreference("key_delete_all");
    Preference resetAll = findPreference("key_reset_all");
    Preference migration = findPreference("key_migration");

    if (deleteAllRecords != null) deleteAllRecords.setOnPreferenceClickListener(this);
    if (deleteAll != null) deleteAll.setOnPreferenceClickListener(this);
    if (resetAll != null) resetAll.setOnPreferenceClickListener(this);
    if (migration != null) migration.setOnPreferenceClickListener(this);
  }

  @Override
  public final RecyclerView onCreateRecyclerView(LayoutInflater inflater,
                                         ViewGroup viewGroup, Bundle bundle) {
    final var root = super.onCreateRecyclerView(inflater, viewGroup, bundle);
    root.setClipToPadding(false);
    // This is the same list setup as the settings screen, but it is given MultiTaskHandler(3)
    // instead of 2.
    AppUtils.applyWindowInsets(root, new MultiTaskHandler(3), true);
    return root;
  }

  @Override
  public final boolean onPreferenceClick(Preference pref) {
    // Unlike the settings screen, keys here are matched exactly and case-sensitively. Returning
    // false for any other key leaves the preference's default click handling in place.
    switch (pref.getKey()) {
      case "key_migration", "key_delete_all",
          "key_reset_all", "key_delete_all_records" -> {
        Bundle bundle = new Bundle();
        bundle.putString("ed.f_reset.pref_key", pref.getKey());
        getParentFragmentManager().setFragmentResult("e.f_reset.click_pref", bundle);
        return true;
      }
      default -> {
        return false;
      }
    }
  }
}
