/*
 * Holds the state of a backup-folder screen: the chosen folder uri, a saved result code, and live
 * data for the listed backup files, progress and status. loadFiles scans the folder on the app
 * executor, and ResultCallback mode 0 sets files to null when the scan starts and to the found
 * list when it ends. isValidFile lets a caller check that the folder is usable before scanning.
 */
package app.report;

import android.app.Application;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

public class BackupPickerViewModel extends AndroidViewModel {
    public final MutableLiveData files;
    public final MutableLiveData progress;
    public final MutableLiveData status;
    public final MyMoneyDatabase repository;
    public final SavedStateHandle savedState;
    public int resultCode;
    public String uriText;

    public BackupPickerViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.repository = MyMoneyDatabase.getInstance(application.getApplicationContext());
        this.savedState = savedStateHandle;
        // Read from the saved state under res_cod, with 41 used when nothing is stored there.
        this.resultCode = savedStateHandle.get("res_cod") != null ? ((Integer) savedStateHandle.get("res_cod")).intValue() : 41;
        this.files = new MutableLiveData();
        // Progress starts at 1 and status at 20, the same values ResultCallback sets again when a
        // task finishes.
        this.progress = new MutableLiveData(1);
        this.status = new MutableLiveData(20);
        // Copied once at construction, so a later reassignment of ComponentDelegate.backupUri is
        // not seen by this instance.
        this.uriText = ComponentDelegate.backupUri;
    }

    /**
     * True only when the saved uri parses, fromTreeUri returns a directory, and exists() holds. Any exception
     * counts as invalid.
     */
    public final boolean isValidFile() {
        try {
            String str = this.uriText;
            DocumentFile directory = null;
            Uri parse = str != null ? Uri.parse(str) : null;
            if (parse != null) {
                directory = DocumentFile.fromTreeUri(getApplication().getApplicationContext(), parse);
            }
            if (directory == null || !directory.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void loadFiles() {
        String str = this.uriText;
        Uri parse = str != null ? Uri.parse(str) : null;
        // A null uri text starts no scan, and files keeps its previous value.
        if (parse != null) {
            App.executor.execute(new BackupFileScanTask(0, DocumentFile.fromTreeUri(getApplication().getApplicationContext(), parse)), new ResultCallback(this, 0));
        }
    }
}
