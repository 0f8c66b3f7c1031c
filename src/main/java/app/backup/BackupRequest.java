/*
 * Runs on a worker thread as a Callable. call reports the start, then writeData gathers the data
 * and writes the encrypted file, then call reports success or failure. Each progress state is
 * posted through a main-looper handler, so the listener runs on the main thread even though call
 * does not.
 */
package app.backup;

import android.os.Handler;
import android.os.Looper;

import app.callback.Listener;
import app.report.BackgroundTask;

import com.velrelix.app.mymoney.model.BackupData;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.Callable;

/**
 * Provider side of the migration to the other edition (kind 8). It gathers the same data as a
 * backup (BackgroundTask.backupData) and writes it encrypted like a backup file (AppUtils.writeEncryptedText of the Gson JSON) to
 * mymoney.data in the given directory, which is created if needed. The file is what the other
 * edition reads back through the content URI (AnalysisPresenter's restore); the result is the
 * BackupData written, or null when it could not be written.
 * <p>
 * The progress listener, when set, gets the migration states on the main thread: 1 when the work
 * starts, 3 once the file is written, 4 when it failed.
 */
public final class BackupRequest implements Callable {
    public final MyMoneyDatabase repository;
    public final int kind;
    public final String directory;
    public Listener progress;
    /**
     * Bound to the main looper when the object is built, so it can post from any thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BackupRequest(MyMoneyDatabase repository, int kind, String directory) {
        this.repository = repository;
        this.kind = kind;
        this.directory = directory;
    }

    @Override
    public final Object call() {
        // Posted before any work. Posts from one thread run in order, so the listener always sees
        // 1 before 3 or 4.
        postProgress(1);
        BackupData backupData;
        try {
            backupData = writeData();
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            e.printStackTrace();
            postProgress(4);
            return null;
        }
        postProgress(3);
        return backupData;
    }

    public final void postProgress(int state) {
        // The listener is read once into a local, so the posted lambda uses that same listener
        // even if progress changes later. With no listener the state is dropped.
        final Listener listener = this.progress;
        if (listener != null) {
            handler.post(() -> listener.onSuccess(state));
        }
    }

    public final BackupData writeData() throws IOException, GeneralSecurityException {
        BackupData backupData = BackgroundTask.backupData(this.repository);
        File dir = new File(this.directory);
        // An existing directory skips mkdirs. A path that exists as a plain file fails both checks
        // and throws.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // An earlier hand-over file is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "mymoney.data"))) {
            // The raw descriptor of the open stream is written to. try-with-resources closes the
            // stream after the write, whether or not it throws.
            AppUtils.writeEncryptedText(out.getFD(), AppUtils.backupToJson(backupData));
        }
        return backupData;
    }
}
