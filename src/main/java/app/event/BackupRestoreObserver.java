/*
 * Drives the backup and restore screen from two LiveData streams and one folder picker result.
 * Mode 0 records which request is active (20, 21 or 22) and picks the progress and done texts for
 * it; the other mode turns status codes into loading dialog, toast and message dialog calls.
 * Statuses 3 and 4 show progressText and doneText, and statuses 5, 6 and 8 test requestCode, so
 * they act on whatever mode 0 stored last. onActivityResult keeps access to a picked folder, saves
 * its URI and reloads the file list when the folder is valid.
 */
package app.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.ui.activity.BackupRestoreActivity;

import app.budget.dialog.LoadingDialog;
import app.report.BackupPickerViewModel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.preference.PreferenceManager;

/**
 * Acts both as a LiveData observer through onChanged and as an activity-result callback through
 * onActivityResult.
 */
public final class BackupRestoreObserver implements Observer, ActivityResultCallback {
    /**
     * 0 for the request stream, any other value for the status stream; set once in the
     * constructor.
     */
    public final int mode;
    public final BackupRestoreActivity activity;

    public BackupRestoreObserver(BackupRestoreActivity backupRestoreActivity, int i10) {
        this.mode = i10;
        this.activity = backupRestoreActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value from either stream is ignored.
        Integer num = (Integer) obj;
        int i10 = this.mode;
        BackupRestoreActivity backupRestoreActivity = this.activity;
        // Mode 0 stores the selected request, any other mode reacts to a status code
        switch (i10) {
            case 0:
                if (num == null) {
                    return;
                }
                // requestCode is stored even for values outside 20 to 22; those values leave
                // progressText and doneText as they were.
                backupRestoreActivity.requestCode = num;
                int iIntValue = num.intValue();
                if (iIntValue == 20) {
                    // Request 20 clears both texts, so a status 3 or 4 after it shows an empty
                    // progress message or an empty toast.
                    backupRestoreActivity.progressText = "";
                    backupRestoreActivity.doneText = "";
                    return;
                } else if (iIntValue == 21) {
                    backupRestoreActivity.progressText = backupRestoreActivity.getString(2131951678);
                    backupRestoreActivity.doneText = backupRestoreActivity.getString(2131951677);
                    return;
                } else {
                    if (iIntValue != 22) {
                        return;
                    }
                    backupRestoreActivity.progressText = backupRestoreActivity.getString(2131952109);
                    backupRestoreActivity.doneText = backupRestoreActivity.getString(2131952108);
                    return;
                }
            default:
                if (num == null) {
                    return;
                }
                // Codes other than 1 to 9 match no case and change nothing.
                switch (num.intValue()) {
                    case 1:
                        LoadingDialog.hide(backupRestoreActivity.getSupportFragmentManager());
                        break;
                    case 2:
                        LoadingDialog.showLoading(backupRestoreActivity.getSupportFragmentManager(), backupRestoreActivity.getString(2131952062));
                        break;
                    case 3:
                        LoadingDialog.showLoading(backupRestoreActivity.getSupportFragmentManager(), backupRestoreActivity.progressText);
                        break;
                    case 4:
                        LoadingDialog.hide(backupRestoreActivity.getSupportFragmentManager());
                        Toast.makeText(backupRestoreActivity, backupRestoreActivity.doneText, 0).show();
                        break;
                    case 5:
                        LoadingDialog.hide(backupRestoreActivity.getSupportFragmentManager());
                        // Status 5 always shows a message; request 21 gets its own text and dialog
                        // id, and every other request shares the second pair.
                        if (backupRestoreActivity.requestCode == 21) {
                            backupRestoreActivity.showMessageDialog(backupRestoreActivity.getString(2131951940), 11);
                        } else {
                            backupRestoreActivity.showMessageDialog(backupRestoreActivity.getString(2131951904), 12);
                        }
                        break;
                    case 6:
                        LoadingDialog.hide(backupRestoreActivity.getSupportFragmentManager());
                        // Statuses 6 and 8 always hide the loading dialog but show a message only
                        // for request 21 and 22 respectively; for any other request they end
                        // silently.
                        if (backupRestoreActivity.requestCode == 21) {
                            backupRestoreActivity.showMessageDialog(backupRestoreActivity.getString(2131951939), 14);
                        }
                        break;
                    case 7:
                        LoadingDialog.hide(backupRestoreActivity.getSupportFragmentManager());
                        backupRestoreActivity.showMessageDialog(backupRestoreActivity.getString(2131951897), 15);
                        break;
                    case 8:
                        LoadingDialog.hide(backupRestoreActivity.getSupportFragmentManager());
                        if (backupRestoreActivity.requestCode == 22) {
                            backupRestoreActivity.showMessageDialog(backupRestoreActivity.getString(2131951876), 13);
                        }
                        break;
                    case 9:
                        LoadingDialog.hide(backupRestoreActivity.getSupportFragmentManager());
                        backupRestoreActivity.showMessageDialog(backupRestoreActivity.getString(2131951937), 16);
                        break;
                }
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        BackupRestoreActivity backupRestoreActivity = this.activity;
        // Throws NullPointerException at once if activity is null.
        backupRestoreActivity.getClass();
        Intent intent = activityResult.getData();
        // Result code -1 is Activity.RESULT_OK; a cancelled pick or a result without a URI does
        // nothing.
        if (activityResult.getResultCode() == -1 && intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            // Flag 3 combines the read and write grant flags, so the folder stays readable and
            // writable across restarts without picking it again.
            backupRestoreActivity.getContentResolver().takePersistableUriPermission(data, 3);
            BackupPickerViewModel backupPickerViewModel = backupRestoreActivity.viewModel;
            String string = data.toString();
            backupPickerViewModel.uriText = string;
            Context applicationContext = backupPickerViewModel.getApplication().getApplicationContext();
            // The URI string is written to the view model and to default shared preferences under
            // key_backup_uri before validation, so an invalid pick is still stored.
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("key_backup_uri", string).apply();
            App.settings.loadPreferences();
            if (backupRestoreActivity.viewModel.isValidFile()) {
                // Toast length 0 is Toast.LENGTH_SHORT; files are loaded only once isValidFile
                // accepts the stored folder.
                Toast.makeText(backupRestoreActivity, "Directory selected.", 0).show();
                backupRestoreActivity.viewModel.loadFiles();
            }
        }
    }
}
