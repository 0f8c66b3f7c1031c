/*
 * Runs the reset-data screen behind the same internal-call check as the other activities. onCreate
 * builds a ResetViewModel and a FragmentResultHandler over the support fragment manager. It routes
 * both the message box's positive-press result and the reset fragment's click result to
 * boxMsgListener. It also observes the view model's resetStatus and progressData through
 * ResetHandler instances. showConfirmDialog opens a yes/no MessageDialog that carries the chosen
 * tag in a ResetOption, and onDestroy detaches the fragment manager from resetTask.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;
import app.event.ObserverHolder;
import app.event.PinLockActivity;
import app.event.ResetHandler;
import app.parcel.ResetOption;
import app.report.ResetViewModel;

import android.os.Bundle;

import androidx.lifecycle.SavedStateViewModelFactory;

import com.google.android.material.appbar.MaterialToolbar;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.FragmentResultHandler;

public class ResetActivity
        extends PinLockActivity {

    public static final int defaultFlag = 0;
    public ResetViewModel viewModel;
    /**
     * Created in onCreate only for internal launches, so it stays null when the activity finishes
     * early; onDestroy checks for that.
     */
    public FragmentResultHandler resetTask;
    public String title;
    public String message;

    @Override
    public final int getThemeResId() {
        return ComponentDelegate.themeAltRes;
    }

    @Override
    public final boolean shouldRequirePin() { return false; }

    public final ResetHandler pressListener =
            new ResetHandler(this, 2);

    public final ObserverHolder backCallback =
            new ObserverHolder(this, 6);

    @Override
    public final void initLayout() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var viewModelFactory = new SavedStateViewModelFactory(getApplication(), this, null);
        viewModel = new ComponentDelegate(this, viewModelFactory).createViewModel(ResetViewModel.class);

        if (!AppUtils.isInternalCall(getIntent()))
            finish();
        else {
            resetTask = new FragmentResultHandler(getSupportFragmentManager(), 0);

            // One listener serves both keys; the request key passed to it is what separates a
            // dialog confirmation from a preference click.
            getSupportFragmentManager().setFragmentResultListener("e.box_msg.press_pos", this, boxMsgListener);
            getSupportFragmentManager().setFragmentResultListener("e.f_reset.click_pref", this, boxMsgListener);

            getOnBackPressedDispatcher().addCallback(this, backCallback);

            setContentView(R.layout.activity_reset);
            setSupportActionBar((MaterialToolbar) findViewById(R.id.toolbarReset));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // Observers use the activity as lifecycle owner, so LiveData updates reach the
            // handlers only while it is at least started.
            viewModel.resetStatus.observe(this, new ResetHandler(this, 0));
            viewModel.progressData.observe(this, new ResetHandler(this, 1));
        }
    }

    /**
     * Builds the dialog from the reset title, the given message and yes/no labels, passing mode to
     * MessageData unchanged; the tag goes into ResetOption.key so the dialog's arguments record
     * which reset was asked for.
     */
    public final void showConfirmDialog(String message, String tag, int mode) {
        var data = new MessageData(
                getString(R.string.reset_data),
                message,
                getString(R.string.yes),
                getString(R.string.no),
                mode
        );
        ResetOption args = new ResetOption();
        args.key = tag;
        var dialog = MessageDialog.newInstance(data, args);

        // Checking for an existing "tag.box_msg" fragment keeps a repeated call from stacking a
        // second dialog over one already shown.
        if (getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null)
            dialog.show(getSupportFragmentManager(), "tag.box_msg");
    }

    public final ComponentDelegate boxMsgListener =
            new ComponentDelegate(10, this);

    @Override
    public final void onDestroy() {
        // Drops resetTask's reference to this activity's fragment manager before teardown; the
        // null check covers launches that finished before resetTask was created.
        if (resetTask != null) resetTask.fragmentManager = null;

        super.onDestroy();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();

        return super.onSupportNavigateUp();
    }
}
