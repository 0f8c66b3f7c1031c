/*
 * One class plays three roles, chosen by constructor, and each instance fills only its own role's
 * fields, leaving the others null. An executor instance hands each Callable to its pool, wrapped
 * in a TaskRunnable. A data-service instance is built once through getInstance and holds the
 * database and two LiveData channels. A job instance keeps a reference to that data service; its
 * call restores when a descriptor was given and resets otherwise, posting change code 15 when it
 * changed stored data.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.MutableLiveData;

import app.callback.Listener;
import app.task.TaskRunnable;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.BackupData;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's data service and background executor.
 * <ul>
 * <li>Executor ({@code new AnalysisPresenter(threads)}, App.executor): runs a Callable on
 * {@link #pool} (a pool of that many threads); on the main thread the Listener gets onStarted when
 * the task starts and onSuccess with its result (see TaskRunnable).</li>
 * <li>Data service ({@link #getInstance(Context)}): owns the MyMoneyDatabase singleton and two
 * change channels. Data-change codes go through liveData, also named periodLive, statusLive,
 * progressData and status: bit flags 1 records, 2 categories, 4 accounts, 8 budgets (15 all),
 * 0x10 formatting changed. Message codes of finished operations (followed by 0) go through
 * balanceLive, also named toggleLive.</li>
 * <li>Jobs (Callable): {@code new AnalysisPresenter(dataService, pfd)} restores the data handed over
 * by the other edition and closes the descriptor, {@code new AnalysisPresenter(dataService, key)} runs a reset option.</li>
 * </ul>
 */
public final class AnalysisPresenter implements Callable {

    /**
     * Created lazily and only inside the synchronized getInstance.
     */
    private static AnalysisPresenter instance;

    // The look and number-format settings, which "reset everything" removes. The reminder and the
    // crash-report opt-in keep the user's choice.
    private static final String[] SETTINGS = {"key_theme", "key_ui_mode", "key_locale", "key_currency_sign",
            "key_currency_position", "key_decimal_place"};

    // Executor role
    public final ThreadPoolExecutor pool;
    /**
     * threadPool and g are the same executor object as pool, so shutting down one of them shuts
     * down all three.
     */
    public final ThreadPoolExecutor threadPool;
    public final ThreadPoolExecutor g;
    /**
     * Created on the main looper, so its posts run on the main thread whichever thread posts them.
     */
    public final Handler handler;

    // Data-service role
    public final MyMoneyDatabase database;
    /**
     * liveData and the four fields below hold one MutableLiveData, so a value posted under any of
     * these names reaches observers of all five.
     */
    public final MutableLiveData liveData;
    public final MutableLiveData periodLive;
    public final MutableLiveData statusLive;
    public final MutableLiveData progressData;
    public final MutableLiveData status;
    /**
     * balanceLive and toggleLive share a second MutableLiveData, kept apart from the change-code
     * channel.
     */
    public final MutableLiveData balanceLive;
    public final MutableLiveData toggleLive;

    // Job role
    private final AnalysisPresenter dataService;
    /**
     * A non-null descriptor selects restore in call, and the restore always closes it through the
     * stream that wraps it.
     */
    private final ParcelFileDescriptor source;
    /**
     * Read only when source is null.
     */
    private final String key;

    public AnalysisPresenter(int threads) {
        // Core and maximum size are both threads, so the pool stays that size and the keep-alive
        // of 0 has no effect. The unbounded queue holds extra tasks in arrival order. A threads
        // value below 1 makes ThreadPoolExecutor throw IllegalArgumentException.
        pool = new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        threadPool = pool;
        g = pool;
        handler = new Handler(Looper.getMainLooper());
        database = null;
        liveData = periodLive = statusLive = progressData = status = null;
        balanceLive = toggleLive = null;
        dataService = null;
        source = null;
        key = null;
    }

    private AnalysisPresenter(Context context) {
        pool = threadPool = g = null;
        handler = null;
        // Only reached through getInstance, which passes the application context, so no activity
        // is held by the singleton.
        database = MyMoneyDatabase.getInstance(context);
        liveData = new MutableLiveData();
        periodLive = liveData;
        statusLive = liveData;
        progressData = liveData;
        status = liveData;
        balanceLive = new MutableLiveData();
        toggleLive = balanceLive;
        dataService = null;
        source = null;
        key = null;
    }

    public AnalysisPresenter(AnalysisPresenter dataService, ParcelFileDescriptor source) {
        pool = threadPool = g = null;
        handler = null;
        database = null;
        liveData = periodLive = statusLive = progressData = status = null;
        balanceLive = toggleLive = null;
        this.dataService = dataService;
        this.source = source;
        this.key = null;
    }

    public AnalysisPresenter(AnalysisPresenter dataService, String key) {
        pool = threadPool = g = null;
        handler = null;
        database = null;
        liveData = periodLive = statusLive = progressData = status = null;
        balanceLive = toggleLive = null;
        this.dataService = dataService;
        this.source = null;
        this.key = key;
    }

    /**
     * synchronized, so two threads asking at once still get one instance and one database.
     */
    public static synchronized AnalysisPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new AnalysisPresenter(context.getApplicationContext());
        }
        return instance;
    }

    public final void execute(Callable task, Listener listener) {
        // Returns at once; the task runs later on a pool thread, in queue order.
        pool.execute(new TaskRunnable(this, listener, task, listener));
    }

    /**
     * v, executeTask, submit, submitAndNotify and run all forward to execute unchanged.
     */
    public final void v(Callable task, Listener listener) {
        execute(task, listener);
    }

    public final void executeTask(Callable task, Listener listener) {
        execute(task, listener);
    }

    public final void submit(Callable task, Listener listener) {
        execute(task, listener);
    }

    public final void submitAndNotify(Callable task, Listener listener) {
        execute(task, listener);
    }

    public final void run(Callable task, Listener listener) {
        execute(task, listener);
    }

    @Override
    public final Object call() {
        // A restore job is recognised by its descriptor alone; every other job goes to reset,
        // which the key constructor ensures by leaving source null.
        if (source != null) {
            return restoreFromSource();
        }
        return reset();
    }

    /**
     * Reads the backup the other edition wrote (AppUtils.writeEncryptedText of the Gson JSON of a
     * BackupData) and replaces the stored data with it. Returns 3 when the data was restored and 4
     * when it could not be read, the states the migration screen shows.
     */
    private Object restoreFromSource() {
        MyMoneyDatabase db = dataService.database;
        // AutoCloseInputStream closes the descriptor when try-with-resources closes the stream,
        // whether the restore succeeds or fails.
        try (FileInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(source)) {
            String text = AppUtils.readDecryptedText(inputStream);
            BackupData data = AppUtils.jsonToBackup(text);
            db.restoreBackup(data);
        } catch (Exception e) {
            e.printStackTrace();
            return 4;
        }
        // postValue is used because this runs on a pool thread. 15 is 1|2|4|8, so observers reload
        // records, categories, accounts and budgets.
        dataService.progressData.postValue(15);
        return 3;
    }

    /**
     * Runs the reset option named by key, in one transaction. key_delete_all_records removes every
     * record and puts each account back to its initial amount; key_delete_all removes all records,
     * accounts, categories and budgets; key_reset_all does the same, seeds the default accounts and
     * categories again and puts the look and number-format settings back to their defaults. Returns
     * true when the option ran.
     */
    private Object reset() {
        MyMoneyDatabase db = dataService.database;
        boolean done = false;
        // Every delete and insert below shares this transaction. If one throws, endTransaction in
        // the finally block rolls all of them back, because setTransactionSuccessful was never
        // reached, and the exception propagates out of call.
        db.getWritableDatabase().beginTransaction();
        try {
            // A String switch compares with equals. An unknown key matches no case, leaves done
            // false, commits nothing and posts nothing.
            switch (key) {
                case "key_delete_all_records": {
                    db.deleteRecordRow(null);
                    ArrayList<Account> accounts = db.getAccounts();
                    if (accounts != null) {
                        for (Account acc : accounts) {
                            // Example: an account with initial 100 and current 250 goes back to
                            // 100, since the records that moved it are gone.
                            acc.setAmount(acc.getInitial());
                            db.updateAccount(acc);
                        }
                    }
                    done = true;
                    break;
                }
                case "key_delete_all":
                // Both keys run the same deletes; only key_reset_all then seeds the defaults.
                case "key_reset_all":
                    db.deleteRecordRow(null);
                    db.deleteAccount(null);
                    db.deleteCategory(null);
                    db.deleteBudget(null);
                    if (key.equals("key_reset_all")) {
                        db.insertDefaultAccounts();
                        db.insertDefaultCategories();
                    }
                    done = true;
                    break;
                default:
                    break;
            }
            // Marked successful only when an option ran, so endTransaction commits only then.
            if (done) {
                db.getWritableDatabase().setTransactionSuccessful();
            }
        } finally {
            db.getWritableDatabase().endTransaction();
        }
        // Reached only after the data transaction ended without throwing, so a failed reset leaves
        // the settings untouched.
        if (done && key.equals("key_reset_all")) {
            SharedPreferences.Editor editor = ((SharedPreferences) App.settings.target).edit();
            for (String setting : SETTINGS) {
                editor.remove(setting);
            }
            // commit writes synchronously on this pool thread, so the removals are stored before
            // loadPreferences is called.
            editor.commit();
            App.settings.loadPreferences();
        }
        if (done) {
            // Posted after the settings were removed, so anything reloading on this code already
            // sees the default look and number format.
            dataService.progressData.postValue(15);
        }
        // Returned as a Boolean; false only for an unknown key, because a failing option throws
        // instead of returning.
        return done;
    }
}
