/*
 * Restores the database from a backup file. After a two-second pause it reads and decrypts the
 * text at the given uri, turns the JSON into BackupData and passes it to the database's
 * restoreBackup. It returns 4 on success, 5 for runtime or I/O failures while reading, 8 when the
 * backup is rejected as invalid, and 9 for other exceptions. Only on success does it post 15 to
 * the presenter's progress data.
 */
package app.report;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.database.AnalysisPresenter;
import app.database.InvalidBackupException;

import com.velrelix.app.mymoney.model.BackupData;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class RestoreTask implements Callable {
    public final ContentResolver resolver;
    public final MyMoneyDatabase repository;
    public final AnalysisPresenter store;
    public final String uriText;

    public RestoreTask(MyMoneyDatabase myMoneyDatabase, Context context, String str) {
        this.repository = myMoneyDatabase;
        this.store = AnalysisPresenter.getInstance(context);
        this.resolver = context.getContentResolver();
        this.uriText = str;
    }

    @Override
    public final Object call() {
        String readDecryptedText;
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // try-with-resources closes the stream after reading. A null stream from openInputStream
        // fails requireNonNull, which returns 5.
        try (InputStream openInputStream = this.resolver.openInputStream(Uri.parse(this.uriText))) {
            Objects.requireNonNull(openInputStream);
            readDecryptedText = AppUtils.readDecryptedText(openInputStream);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            return 5;
        } catch (InvalidBackupException e) {
            return 8;
        } catch (Exception e) {
            e.printStackTrace();
            return 9;
        }
        // Parsing and restoring run outside the try, so an exception here is not turned into a
        // code and goes up to the caller of call().
        BackupData jsonToBackup = AppUtils.jsonToBackup(readDecryptedText);
        this.repository.restoreBackup(jsonToBackup);
        AnalysisPresenter analysisPresenter = this.store;
        if (analysisPresenter != null) {
            ((MutableLiveData) analysisPresenter.progressData).postValue(15);
        }
        return 4;
    }
}
