package com.velrelix.app.mymoney.ui.fragment;

import app.ui.MultiTaskHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

import prefs.PreferenceClickListener;
import prefs.PreferenceFragmentBase;

public class ResetFragment extends PreferenceFragmentBase
    implements PreferenceClickListener {

  @Override
  public final void onCreatePreferences(String s) {
    setPreferencesFromResource(s, R.xml.reset_fragment);

    Preference deleteAllRecords = findPreference("key_delete_all_records");
    Preference deleteAll = findPreference("key_delete_all");
    Preference resetAll = findPreference("key_reset_all");
    Preference migration = findPreference("key_migration");

    // Each guard skips a key missing from R.xml.reset_fragment. These four keys must stay in step
    // with the switch in onPreferenceClick, or clicks on them return false.
    if (deleteAllRecords != null) deleteAllRecords.k = this;
    if (deleteAll != null) deleteAll.k = this;
    if (resetAll != null) resetAll.k = this;
    if (migration != null) migration.k = this;
  }

  @Override
  public final RecyclerView onCreateView(LayoutInflater inflater,
                                         ViewGroup viewGroup, Bundle bundle) {
    final var root = super.onCreateView(inflater, viewGroup, bundle);
    // Lets rows draw into the view's padding rather than being clipped at it.
    root.setClipToPadding(false);
    AppUtils.applyWindowInsets(root, new MultiTaskHandler(3), true);
    return root;
  }

  @Override
  public final boolean onPreferenceClick(Preference pref) {
    // All four keys send the same event, which carries the key under "ed.f_reset.pref_key" so the
    // receiver can tell them apart.
    switch (pref.q) {
      case "key_migration", "key_delete_all",
          "key_reset_all", "key_delete_all_records" -> {
        Bundle bundle = new Bundle();
        bundle.putString("ed.f_reset.pref_key", pref.q);
        getEventSender().sendEvent("e.f_reset.click_pref", bundle);
        return true;
      }
      default -> {
        return false;
      }
    }
  }
}
