package com.velrelix.app.mymoney.ui.fragment;

import app.report.BackupViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.io.Serializable;

import p0.l_2;
import p0.s_2;

import insets.PaddingInsetsListener;

/**
 * Widget configuration preferences. Each toggle writes straight into viewModel.selectedItem.
 */
public class ActionWidgetConfigFragment extends s_2 implements l_2 {

    public BackupViewModel viewModel;

    @Override
    public final void W(String rootKey) {
        Y(rootKey, R.xml.pref_config_widget);

        Preference total = V("key_wc_total");
        // Every listener is null-guarded, so a key missing from the XML is skipped rather than
        // crashing.
        if (total != null) total.j = this;

        Preference smart = V("key_wc_smart");
        if (smart != null) smart.j = this;

        Preference dark = V("key_wc_dark");
        if (dark != null) dark.j = this;

        Preference pass = V("key_wc_pass");
        if (pass != null) pass.j = this;

        viewModel = new ComponentDelegate(O()).createViewModel(BackupViewModel.class);
    }

    @Override
    public final RecyclerView X(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView listView = super.X(inflater, container, savedInstanceState);

        listView.setClipToPadding(false);
        AppUtils.applyWindowInsets(listView, new PaddingInsetsListener(), true);

        return listView;
    }

    /**
     * Returns false only while viewModel is null. Any other key is accepted unchanged. A
     * non-Boolean newValue throws ClassCastException on the cast.
     */
    @Override
    public final boolean c(Preference preference, Serializable newValue) {
        if (viewModel != null) {
            switch (preference.q) {
                case "key_wc_total" -> {
                    // Only total and dark are also posted onward, through progressData and
                    // messageData. Smart and pass just update selectedItem.
                    viewModel.selectedItem.showTotal = (Boolean) newValue;

                    viewModel.progressData.i(viewModel.selectedItem.showTotal);
                }
                case "key_wc_smart" ->
                        viewModel.selectedItem.smart = (Boolean) newValue;
                case "key_wc_dark" -> {
                    viewModel.selectedItem.dark = (Boolean) newValue;

                    viewModel.messageData.i(viewModel.selectedItem.dark);
                }
                case "key_wc_pass" ->
                        viewModel.selectedItem.pass = (Boolean) newValue;
            }
            return true;
        }
        return false;
    }
}
