/*
 * Runs one side of a data migration, chosen by the intent action. The provider action sets
 * selectedTab to 100 and runs a backup task into an internal "temp" folder on the app executor,
 * reporting through view model callbacks. The client action sets 200 and launches the provider
 * activity for a result, or shows a message when none resolves. onCreate checks the call and the
 * action, creates the view model and sets a default result. onPostCreate observes resultData and,
 * on first creation only, starts the work.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.backup.BackupRequest;

import app.database.AnalysisPresenter;

import app.event.MigrationHandler;
import app.event.PinLockActivity;

import app.report.MigrationViewModel;
import app.report.CountCallback;
import app.report.StatusCallback;

import app.task.TaskRunnable;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import app.compat.IntentCompat;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

public class MigrationActivity extends PinLockActivity {

    public MigrationViewModel viewModel;
    public ActivityResultLauncher<Intent> migrationLauncher;

    public static final int DEFAULT_ZERO = 0;

    /**
     * Registers the migration launcher.
     */
    @Override
    public final void initLayout() {
        // The result of the provider activity launched in client mode goes to a MigrationHandler.
        migrationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new MigrationHandler(this));
    }

    @Override
    public final int getThemeResId() {
        return ComponentDelegate.themeStyleRes;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!AppUtils.isInternalCall(intent)) {
            finish();
            return;
        }
        String action = intent.getAction();
        // Only the client and provider actions are accepted, compared case-insensitively; a null
        // or any other action closes the screen.
        if (action == null || !action.equalsIgnoreCase("com.velrelix.app.mymoney.MIGRATION_CLIENT"))
            if (intent.getAction() == null || !intent.getAction().equalsIgnoreCase("com.velrelix.app.mymoney.MIGRATION_PROVIDER")) {
                finish();
                return;
            }
        ComponentDelegate savedStateDelegate = new ComponentDelegate(this,
                new ViewModelProvider.AndroidViewModelFactory(getApplication()));
        viewModel = (MigrationViewModel) savedStateDelegate.createViewModel(MigrationViewModel.class);
        boolean isProvider = intent.getAction() != null && intent.getAction()
                .equalsIgnoreCase("com.velrelix.app.mymoney.MIGRATION_PROVIDER");
        // selectedTab holds the mode: 100 for provider and 200 for client.
        viewModel.selectedTab = isProvider ? 100 : 200;
        getSupportFragmentManager().setFragmentResultListener("e.box_msg.press_pos",
                this, new MigrationHandler(this));
        setContentView(R.layout.activity_migration);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_migration);
        setSupportActionBar(toolbar);
        // Sets a default result up front (21 for provider, 24 for client), which the caller
        // receives if nothing replaces it.
        setResult(viewModel.selectedTab == 100 ? 21 : 24, null);
    }

    @Override
    public final boolean shouldRequirePin() {
        // This screen does not ask for the PIN.
        return false;
    }

    /**
     * Starts the migration task in provider mode; otherwise launches the provider
     * activity if one resolves, or shows a message.
     */
    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // An outside call or another action was closed in onCreate before the view model existed.
        if (viewModel == null) return;
        viewModel.resultData.observe(this, new MigrationHandler(this));
        // A recreated activity only re-observes the data, so the backup task or the provider
        // launch is not started a second time.
        if (savedInstanceState != null) return;
        if (viewModel.selectedTab == 100) {
            String dir = new File(getFilesDir(), "temp").getAbsolutePath();
            AnalysisPresenter runner = App.executor;
            BackupRequest request = new BackupRequest(viewModel.repository, 8, dir);
            CountCallback countCallback = new CountCallback(viewModel, 0);
            // The request reports its states (1 started, 3 written, 4 failed) through the count
            // callback; its BackupData result goes to the status callback.
            request.progress = countCallback;
            StatusCallback statusCallback = new StatusCallback(viewModel, 0);
            ((ThreadPoolExecutor) runner.pool).execute(new TaskRunnable(runner, countCallback, request, statusCallback));
        } else {
            Intent intent = new Intent("com.velrelix.app.mymoney.MIGRATION_PROVIDER");
            intent.putExtra("key_internal_call", true);
            // From API 33 the ResolveInfoFlags overload is used; older versions pass
            // MATCH_DEFAULT_ONLY. A non-null match means a provider activity can be launched.
            boolean hasBuiltInIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    getPackageManager().resolveActivity(intent, IntentCompat.defaultResolveInfoFlags()) :
                    getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)) != null;
            if (hasBuiltInIntent) {
                if (migrationLauncher != null)
                    migrationLauncher.launch(intent);
            } else {
                PackageManager pm = getPackageManager();
                String freePackageName = "com.velrelix.app.mymoney.free";
                // Whether a launch intent exists for the named package decides which of two
                // messages appears, passed with argument 5 or 6.
                if (pm.getLaunchIntentForPackage(freePackageName) != null) {
                    showMessageDialog(getString(2131951911), 5);
                } else {
                    showMessageDialog(getString(2131951910), 6);
                }
            }
        }
    }
}
