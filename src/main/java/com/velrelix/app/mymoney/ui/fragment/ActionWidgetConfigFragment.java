/*
 * Shows the widget configuration preferences and copies each boolean toggle into the selectedItem
 * of a WidgetConfigViewModel obtained through ComponentDelegate with the host activity.
 * onCreatePreferences inflates the preference XML, attaches this fragment as change listener to
 * four keys and then fetches the view model. onPreferenceChange writes the new value into
 * selectedItem. For two of the toggles it also publishes the value to a LiveData field.
 */
package com.velrelix.app.mymoney.ui.fragment;

import app.report.WidgetConfigViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import insets.PaddingInsetsListener;

public class ActionWidgetConfigFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    public WidgetConfigViewModel viewModel;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_config_widget, rootKey);

        // A key missing from the XML is simply skipped, leaving no listener for it.
        Preference total = findPreference("key_wc_total");
        if (total != null) total.setOnPreferenceChangeListener(this);

        Preference smart = findPreference("key_wc_smart");
        if (smart != null) smart.setOnPreferenceChangeListener(this);

        Preference dark = findPreference("key_wc_dark");
        if (dark != null) dark.setOnPreferenceChangeListener(this);

        Preference pass = findPreference("key_wc_pass");
        if (pass != null) pass.setOnPreferenceChangeListener(this);

        // The view model is fetched after the listeners are attached; onPreferenceChange handles
        // it still being null.
        viewModel = new ComponentDelegate(requireActivity()).createViewModel(WidgetConfigViewModel.class);
    }

    @Override
    public final RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView listView = super.onCreateRecyclerView(inflater, container, savedInstanceState);

        // Clipping is turned off so the padding from PaddingInsetsListener becomes scrollable
        // space rather than a cut-off margin.
        listView.setClipToPadding(false);
        AppUtils.applyWindowInsets(listView, new PaddingInsetsListener(), true);

        return listView;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // With no view model the change is rejected by returning false, so the preference keeps
        // its stored value; otherwise every key, including unknown ones, is accepted, and the
        // casts expect a Boolean for each of the four keys.
        if (viewModel != null) {
            switch (preference.getKey()) {
                case "key_wc_total" -> {
                    viewModel.selectedItem.showTotal = (Boolean) newValue;

                    // showTotal is mirrored into progressData and dark into messageData; smart and
                    // compact only update selectedItem.
                    viewModel.progressData.setValue(viewModel.selectedItem.showTotal);
                }
                case "key_wc_smart" ->
                        viewModel.selectedItem.smart = (Boolean) newValue;
                case "key_wc_dark" -> {
                    viewModel.selectedItem.dark = (Boolean) newValue;

                    viewModel.messageData.setValue(viewModel.selectedItem.dark);
                }
                case "key_wc_pass" ->
                        viewModel.selectedItem.compact = (Boolean) newValue;
            }
            return true;
        }
        return false;
    }
}
