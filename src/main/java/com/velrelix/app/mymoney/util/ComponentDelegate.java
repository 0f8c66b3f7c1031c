/*
 * Loads app-wide settings from the default SharedPreferences into static fields, and acts as a
 * multi-role adapter. Each constructor fixes a kind and a target object, and every interface
 * method casts target to the type its role needs. Fragment results from the backup-restore and
 * reset screens become confirmation dialogs and then background jobs on App.executor. Task results
 * are pushed into LiveData, and view models are looked up under stable class-based keys. Settings
 * must come from getInstance before loadPreferences, and after a load every caller reads the same
 * static values.
 */
package com.velrelix.app.mymoney.util;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import Y1.u0_2;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.preference.PreferenceManager;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.ui.activity.BackupRestoreActivity;
import com.velrelix.app.mymoney.ui.activity.ResetActivity;
import com.velrelix.app.mymoney.ui.fragment.CalculatorFragment;


import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;


import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeoutException;

import listener.ActionListener;

import app.budget.view.MonthSwitchListener;
import app.core.TaggedAdapter;
import app.database.AnalysisPresenter;
import app.parcel.BackupFile;
import app.report.BackupPickerViewModel;
import app.report.HelpViewModel;
import app.report.RecordEditViewModel;
import app.parcel.ResetOption;
import app.ui.AccountCategoryFragment;

import org.json.JSONException;
import org.json.JSONObject;



import app.callback.Listener;
import app.task.TaskRunnable;

import app.report.ResetStartListener;
import app.report.ResetViewModel;
import app.report.RestoreTask;

/**
 * One class serves many unrelated roles. Each constructor sets kind and stores a target of a
 * matching type, and each method casts target without checking, so calling a method meant for
 * another role throws ClassCastException.
 */
public class ComponentDelegate implements OnApplyWindowInsetsListener, L.c_2, O.c_2,
        FragmentResultListener, Listener, ActionListener, Q0.b_2, e1.h_2, MonthSwitchListener {
    /**
     * rateCount through hasWidget are process-wide values written by loadPreferences in this
     * class. rateAllowed starts true so that it matches its preference default before the first
     * load.
     */
    public static int rateCount;
    public static boolean rateAllowed = true;
    /**
     * Set once by getInstance while holding the class lock, then returned to every later caller.
     */
    public static ComponentDelegate instance;
    public static Locale locale;
    public static String decimalPlace;
    public static String currencyPosition;
    public static String currencySign;
    /**
     * Stays null until a backup location has been stored, because its default in loadPreferences
     * is null.
     */
    public static String backupUri;
    public static boolean reminderOn;
    public static boolean crashReportEnabled;
    public static String uiMode;
    public static String theme;
    public static int themeStyleRes;
    public static int themeAltRes;
    public static boolean hasWidget;
    // Selects which role this instance plays and how target is interpreted
    public int kind;
    /**
     * Null for instances made by the one-argument constructor. The two-argument constructor stores
     * whatever object it is given, and the other constructors build target themselves.
     */
    public Object target;
    // The default SharedPreferences of the settings instance, as the callers name them
    public SharedPreferences preferences, prefs;

    /**
     * Leaves target null, so only methods that never read target are usable on such an instance
     * unless target is assigned later. These are onAction, onStarted and the accessibility stubs.
     */
    public ComponentDelegate(int kind) {
        this.kind = kind;
    }

    /**
     * Only the first caller's context is used, and only its application context, so the stored
     * preferences never keep an Activity alive. Later callers get the same kind 0 instance
     * whatever context they pass.
     */
    public static synchronized ComponentDelegate getInstance(Context context) {
        // The method is synchronized, so two threads making the first call at once still create
        // only one instance.
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            ComponentDelegate settings = new ComponentDelegate(0);
            // target, preferences and prefs all refer to one SharedPreferences object, so reads
            // through any of them see the same data.
            settings.target = settings.preferences = settings.prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            instance = settings;
        }
        return instance;
    }

    /**
     * Requires the SharedPreferences target from getInstance. Missing keys fall back to the
     * defaults given here. An unrecognised theme leaves both theme resource fields at their
     * previous values, which are 0 before any load that matched.
     */
    public void loadPreferences() {
        SharedPreferences sharedPref = (SharedPreferences) target;
        // The stored value is passed as a language to the Locale constructor, so for example "fr"
        // yields a Locale with that language and no country.
        locale = new Locale(sharedPref.getString("key_locale", "en"));
        currencyPosition = sharedPref.getString("key_currency_position", "start");
        currencySign = sharedPref.getString("key_currency_sign", "USD");
        // Kept as the stored string, for example "2", and not parsed into a number here.
        decimalPlace = sharedPref.getString("key_decimal_place", "2");
        backupUri = sharedPref.getString("key_backup_uri", null);
        reminderOn = sharedPref.getBoolean("key_reminder_on", false);
        crashReportEnabled = sharedPref.getBoolean("key_crash_report", true);
        uiMode = sharedPref.getString("key_ui_mode", "s");
        theme = sharedPref.getString("key_theme", "original");
        // Each recognised theme name sets a pair of style resource ids: the first goes into
        // themeStyleRes and the second into themeAltRes.
        switch (theme) {
            case "original":
                themeStyleRes = 2132017482;
                themeAltRes = 2132017552;
                break;
            case "dark":
                themeStyleRes = 2132017484;
                themeAltRes = 2132017554;
                break;
            case "nature":
                themeStyleRes = 2132017485;
                themeAltRes = 2132017555;
                break;
            case "sky":
                themeStyleRes = 2132017487;
                themeAltRes = 2132017560;
                break;
            case "rosy":
                themeStyleRes = 2132017486;
                themeAltRes = 2132017559;
                break;
            case "classy":
                themeStyleRes = 2132017483;
                themeAltRes = 2132017553;
                break;
            default:
                break;
        }
        // These three values are read again on every call, so preference changes written elsewhere
        // take effect at the next load.
        hasWidget = sharedPref.getBoolean("key_has_wgt", false);
        rateCount = sharedPref.getInt("key_rate_count", 0);
        rateAllowed = sharedPref.getBoolean("key_rate_allowed", true);

        // When the stored currency has no symbol entry, the USD entry is used, so a stale or
        // unknown code still yields a symbol.
        HashMap symbols = CurrencyFormatter.currencySymbols;
        // The raw map lookup returns null both for a missing code and for a code mapped to null,
        // and both cases take the fallback below.
        String cs = (String) symbols.get(currencySign);
        if (cs != null) CurrencyFormatter.currencySign = cs;
        else CurrencyFormatter.currencySign = (String) symbols.get("USD");
    }

    /**
     * j, b and d set flags, extras and link uri on the platform ContentInfo.Builder held by kind
     * 5, in any order. a() then builds the result.
     */
    @Override
    public void j(int flags) {
        ((ContentInfo.Builder) target).setFlags(flags);
    }

    @Override
    public void b(Bundle bundle) {
        ((ContentInfo.Builder) target).setExtras(bundle);
    }

    @Override
    public void d(Uri uri) {
        ((ContentInfo.Builder) target).setLinkUri(uri);
    }

    @Override
    public O.f_2 a() {
        // Each call builds from the builder's current state and wraps the resulting ContentInfo in
        // a v2.c_2, then in an O.f_2.
        return new O.f_2(new v2.c_2(((ContentInfo.Builder) target).build()));
    }

    /**
     * These provider stubs expose no virtual nodes and no focused node, and they handle no action.
     */
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * target is null when no provider matched the uri at construction.
     */
    @Override
    public void close() {
        // Release the client only after the last f call, because f queries through this same
        // client.
        ContentProviderClient client = (ContentProviderClient) target;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public Cursor f(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) target;
        if (client == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so selectionArgs should carry the one value
            // bound to that placeholder. The two nulls are the sort order and the cancellation
            // signal.
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public Object get() {
        // A null package name fails fast here rather than being handed on as a value.
        String packageName = ((Context) ((G1.f_2) target).f).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    /**
     * The key must be stable per class so the same class always maps to the same stored entry.
     * Local and anonymous classes have no canonical name, so they are rejected. Every
     * non-primitive array shares the "kotlin.Array" key.
     */
    public <T extends ViewModel> T createViewModel(Class<T> cls) {
        // temp$iv wraps cls. Its field a is the Java class used to build the key, and temp$iv
        // itself is handed to B with that key.
        k3.d_2 temp$iv = k3.n_2.a(cls);
        Class jClass = temp$iv.a;
        String key = null;
        if (!jClass.isAnonymousClass() && !jClass.isLocalClass()) {
            // A hit in this map is used in place of the class's own name, both for plain classes
            // and for primitive array components.
            HashMap classNames = k3.d_2.c;
            if (jClass.isArray()) {
                Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    String componentName = (String) classNames.get(componentType.getName());
                    if (componentName != null) {
                        // The mapped name of the primitive component gets "Array" appended. A
                        // primitive with no mapping falls through to the shared key below.
                        key = componentName.concat("Array");
                    }
                }
                if (key == null) {
                    key = "kotlin.Array";
                }
            } else {
                key = (String) classNames.get(jClass.getName());
                if (key == null) {
                    key = jClass.getCanonicalName();
                }
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Because the key depends only on the class, repeated calls with the same class pass the
        // same key to B.
        String key2 = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key);
        // target must be the M2.o_2 built by the kind 27 constructors. Any other target throws
        // ClassCastException here.
        return (T) ((M2.o_2) target).B(temp$iv, key2);
    }

    /**
     * Kind 19 delivers to the item list and every other kind to the entry list. A null holder
     * drops the result.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 19: {
                // result must be an ArrayList or null. A null result is posted as it is.
                ArrayList list = (ArrayList) result;
                MutableLiveData value = ((HelpViewModel) target).titleState;
                if (value != null) {
                    // postValue hands the list to the main thread, so this branch may run on a
                    // worker thread. If several values are posted before dispatch, observers see
                    // only the last one.
                    value.postValue(list);
                }
                return;
            }
            default: {
                ArrayList list = (ArrayList) result;
                MutableLiveData value = ((RecordEditViewModel) target).categoriesLive;
                if (value != null) {
                    // setValue updates observers at once, so this branch must run on the main
                    // thread.
                    value.setValue(list);
                }
                return;
            }
        }
    }

    @Override
    public void onFragmentResult(String input, Bundle output) {
        // Kind 8 handles the backup-restore screen and every other kind is treated as the reset
        // screen, so target must be the matching activity.
        switch (kind) {
            case 8: {
                BackupRestoreActivity act = (BackupRestoreActivity) target;
                // Restoring takes two events: selecting a file shows a confirmation, and its
                // positive press returns here carrying mode 9 and the file.
                if (!input.equals("e.box_restore.select_bak_file")) {
                    if (input.equals("e.box_msg.press_pos")) {
                        MessageData data = (MessageData) AppUtils.getParcelableFromBundle(output,
                                "ed.box_msg.data", MessageData.class);
                        Parcelable extra = AppUtils.getParcelableFromBundle(output,
                                "ed.box_msg.extra", Parcelable.class);
                        if (data != null) {
                            int mode = data.mode;
                            // Mode 10 opens the folder picker and mode 9 needs a BackupFile extra.
                            // Any other mode, or mode 9 with another extra, does nothing.
                            if (mode != 9) {
                                if (mode == 10) {
                                    act.openFolderPicker();
                                }
                            } else if (extra instanceof BackupFile) {
                                String backupFile = ((BackupFile) extra).path;
                                if (backupFile != null) {
                                    BackupPickerViewModel viewModel = act.viewModel;
                                    // The result code is set and saved before the restore is
                                    // submitted, and setResult runs right after submission, so the
                                    // caller gets 46 whether or not the restore later succeeds.
                                    viewModel.resultCode = 46;
                                    Integer code = 46;
                                    viewModel.savedState.set("res_cod", code);
                                    AnalysisPresenter executor = App.executor;
                                    Context applicationContext = viewModel.getApplication().getApplicationContext();
                                    MyMoneyDatabase backupHelper = viewModel.repository;
                                    // The restore task gets the view model's repository, the
                                    // application context and the file path. A TaggedAdapter with
                                    // tag 15 wraps the view model as the callback.
                                    executor.v(new RestoreTask(backupHelper, applicationContext, backupFile),
                                            new TaggedAdapter(15, viewModel));
                                    //For Restore Result
                                    act.setResult(act.viewModel.resultCode);
                                } else {
                                    // Reached when the chosen backup has no path, so no restore is
                                    // started.
                                    act.showMessageDialog(act.getString(2131951937), 16);
                                }
                            }
                        }
                    }
                } else {
                    // A missing or wrongly typed parcelable gives null, which skips the dialog.
                    BackupFile file1 = (BackupFile) AppUtils.getParcelableFromBundle(output,
                            "ed.box_restore.bak_file", BackupFile.class);
                    // The confirmation is skipped while a dialog tagged "tag.box_msg" already
                    // exists, so repeated selection events never stack dialogs.
                    if (file1 != null && act.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
                        String title = act.getString(2131952082);
                        String msg = file1.name + "\n\n" + act.getString(2131951888);
                        String check = act.getString(2131952107);
                        String cancel = act.getString(2131951702);
                        // Mode 9 and the file as extra come back through the "e.box_msg.press_pos"
                        // branch above, which starts the restore.
                        MessageDialog.newInstance(new MessageData(title, msg, check, cancel, 9), file1)
                                .show(act.getSupportFragmentManager(), "tag.box_msg");
                    }
                }
                return;
            }
            default: {
                ResetActivity act = (ResetActivity) target;
                if (!input.equals("e.box_msg.press_pos")) {
                    if (input.equals("e.f_reset.click_pref")) {
                        // A missing key gives null, and no dialog is shown.
                        String string = output.getString("ed.f_reset.pref_key", null);
                        if (string != null) {
                            ResetActivity owner = act;
                            int n4;
                            // Each reset key opens a confirmation with its own mode (migration 8,
                            // delete all 6, reset all 7, delete all records 5). The press-positive
                            // branch below dispatches on these same modes, so the two tables must
                            // stay in step. Unknown keys do nothing.
                            switch (string) {
                                // For example "key_reset_all" gives n4 = 2 and a confirmation of
                                // mode 7. If the positive press comes back with mode 7 and a
                                // ResetOption extra, the branch below starts the reset job for
                                // that key.
                                case "key_migration":
                                    n4 = 0;
                                    break;
                                case "key_delete_all":
                                    n4 = 1;
                                    break;
                                case "key_reset_all":
                                    n4 = 2;
                                    break;
                                case "key_delete_all_records":
                                    n4 = 3;
                                    break;
                                default:
                                    n4 = -1;
                                    break;
                            }
                            // The first switch only maps keys to case numbers. This second switch
                            // picks the title string and the mode passed with the key.
                            switch (n4) {
                                case 0:
                                    owner.showConfirmDialog(owner.getString(2131951914), string, 8);
                                    break;
                                case 1:
                                    owner.showConfirmDialog(owner.getString(2131951880), string, 6);
                                    break;
                                case 2:
                                    owner.showConfirmDialog(owner.getString(2131951887), string, 7);
                                    break;
                                case 3:
                                    owner.showConfirmDialog(owner.getString(2131951881), string, 5);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    MessageData data = (MessageData) AppUtils.getParcelableFromBundle(output,
                            "ed.box_msg.data", MessageData.class);
                    Parcelable extra = AppUtils.getParcelableFromBundle(output,
                            "ed.box_msg.extra", Parcelable.class);
                    if (data != null) {
                        int mode = data.mode;
                        // Modes 5, 6 and 7 run the reset job for the option's key. Mode 8 only
                        // handles the migration key, and any other mode is ignored.
                        if (mode != 5 && mode != 6 && mode != 7) {
                            if (mode == 8 && extra instanceof ResetOption
                                    && ((ResetOption) extra).key.equals("key_migration")) {
                                // Migration is only tried when the app id ends in ".pro". From API
                                // 33 the flags overload is required. 65536 is
                                // PackageManager.MATCH_DEFAULT_ONLY.
                                if (App.appId.endsWith(".pro")) {
                                    Intent intent = new Intent("com.velrelix.app.mymoney.MIGRATION_CLIENT");
                                    intent.putExtra("key_internal_call", true);
                                    // resolveActivity returns null when no activity answers the
                                    // action. When nothing answers, a launch intent for the pro
                                    // package distinguishes an outdated install from a missing
                                    // one.
                                    if ((Build.VERSION.SDK_INT >= 33
                                            ? act.getPackageManager().resolveActivity(intent, PackageManager.ResolveInfoFlags.of(65536))
                                            : act.getPackageManager().resolveActivity(intent, 65536)) != null) {
                                        act.startActivity(intent);
                                    } else if (act.getPackageManager()
                                            .getLaunchIntentForPackage("com.velrelix.app.mymoney.pro") != null) {
                                        // Duration 0 is Toast.LENGTH_SHORT.
                                        Toast.makeText(act.getApplicationContext(),
                                                "Pro version is outdated and cannot restore data. Updating pro version and try again.",
                                                0).show();
                                    } else {
                                        Toast.makeText(act.getApplicationContext(), "Pro version not installed.", 0)
                                                .show();
                                    }
                                }
                                // This result code is recorded for the migration option even when
                                // nothing was started, for example when the app id is not ".pro".
                                ResetViewModel viewModel = act.viewModel;
                                viewModel.resultCode = 46;
                                Integer code = 46;
                                viewModel.savedState.set("res_code", code);
                            }
                        } else if (extra instanceof ResetOption) {
                            ResetViewModel viewModel = act.viewModel;
                            String key = ((ResetOption) extra).key;
                            viewModel.resultCode = 46;
                            Integer code = 46;
                            viewModel.savedState.set("res_code", code);
                            AnalysisPresenter executor = App.executor;
                            AnalysisPresenter repository = viewModel.repository;
                            // The job, start listener and callback are wrapped in one TaskRunnable
                            // and executed directly on the executor's thread pool field g. The
                            // restore path instead goes through executor.v.
                            AnalysisPresenter job = new AnalysisPresenter(repository, key);
                            ResetStartListener work = new ResetStartListener(viewModel, key, 9, false);
                            TaggedAdapter callback = new TaggedAdapter(19, viewModel);
                            ((ThreadPoolExecutor) executor.g).execute(new TaskRunnable(executor, work, job, callback));
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Locking on the controller makes uncaught exceptions from several threads get handled one at
     * a time. Failures while waiting are only logged, so this handler never throws.
     */
    public void handleUncaughtException(N0.s_2 settingsSupplier, Thread thread, Throwable throwable) {
        // target must be a V1.l_2, and the same object serves as the lock, so every handler
        // sharing that controller is serialized.
        V1.l_2 controller = (V1.l_2) target;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message is built but logged only when debug logging is
            // on for this tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The timestamp is taken here, before the work is submitted, and passed into V1.k_2
            // along with the throwable, thread and settings supplier.
            long currentTimeMillis = System.currentTimeMillis();
            e1.q_2 task = controller.e.a.b(new V1.k_2(controller, currentTimeMillis, throwable, thread, settingsSupplier));
            try {
                // This is the only call in the try block, so it is the only source of the
                // TimeoutException caught below.
                V1.y_2.a(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public void onFailure(Exception e) {
        // The exception is wrapped in a t.c_2. t.h_2.c runs only when t.h_2.k.b returns true for
        // that failure, with null as the expected value.
        Q1.i future = (Q1.i) target;
        t.c_2 failure = new t.c_2(e);
        if (t.h_2.k.b(future, null, failure)) {
            t.h_2.c(future);
        }
    }

    /**
     * With no settings, a task completed with null is returned and no cached reports are sent.
     */
    @Override
    public e1.q_2 m(Object settingsJson) {
        // Casting null never throws, so this check works. A non-null argument of another type
        // would throw ClassCastException at the cast.
        if ((d2.c_2) settingsJson == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return u0_2.G(null); //task will complete with value null
        }

        // target for this role is a ResetStartListener whose field h holds the controller.
        // V1.l_2.a runs on it before m.i and q.b are called.
        ResetStartListener app = (ResetStartListener) target;
        V1.l_2.a((V1.l_2) app.h);
        V1.l_2 controller = (V1.l_2) app.h;
        controller.m.i(controller.e.a, null);
        controller.q.b(null);
        // Both paths return a task from u0_2.G(null), so the value returned never depends on what
        // m.i or q.b do.
        return u0_2.G(null);
    }

    /**
     * A missing file, a read error and bad JSON all return null. The finally block runs on every
     * path, including the early return, when fis is still null.
     */
    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        FileInputStream fis = null;
        try {

            // target is the settings file built by the kind 28 constructor. Any other target
            // throws ClassCastException, which the catch below turns into a logged error and null.
            File file = (File) target;

            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }

            fis = new FileInputStream(file);
            // The whole file is read into one string through V1.g_2.i before parsing, and
            // malformed JSON throws into the catch below.
            String jsonString = V1.g_2.i(fis);
            return new JSONObject(jsonString);

        } catch (Exception ex) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", ex);
            return null;
        } finally {
            // V1.g_2.b receives fis even when it is still null, together with the message to log
            // if closing fails.
            V1.g_2.b(fis, "Error while closing settings cache file.");
        }
    }

    public d2.c_2 parseSettings(JSONObject obj) throws JSONException {

        // getInt throws JSONException when "settings_version" is absent. Only version 3 has its
        // own transform, and any other value falls back with a logged error.
        int settingsVersion = obj.getInt("settings_version");
        d2.d_2 t;

        if (settingsVersion == 3) {
            t = new n2.d_2(16);
        } else {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version "
                    + settingsVersion + ". Using default settings values.", null);
            t = new E1.e_2(16);
        }

        // Both transforms are applied through the same e call, with target cast to E1.e_2. This
        // method therefore needs an instance whose target has that type.
        return t.e((E1.e_2) target, obj);
    }

    @Override
    public void onAction() {
        // No action for any kind
    }

    // The start of a task changes nothing for any kind
    @Override
    public void onStarted() {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout parent = (CoordinatorLayout) target;

        // Work is done only when the insets actually change. Drawing is kept on while d() is
        // positive or a background exists, and the insets are returned as the behaviors left them.
        // The layout keeps the insets and the drawing flag itself; this pass only reads them.
        if (!Objects.equals(parent.getLastWindowInsets(), insets)) {
            // For example a top inset of 24 pixels makes z4 true, which keeps drawing on even when
            // the layout has no background.
            boolean z4 = insets.getSystemWindowInsetTop() > 0;
            parent.setWillNotDraw(!z4 && parent.getBackground() == null);
            if (!insets.isConsumed()) {
                int childCount = parent.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View childAt = parent.getChildAt(index);

                    if (childAt.getFitsSystemWindows()) {
                        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) childAt.getLayoutParams();
                        Object behavior = layoutParams.getBehavior();

                        // Each behavior gets the insets in turn until one consumes them.
                        if (behavior != null) {
                            // Only children that fit system windows and have a behavior take part,
                            // in child index order.
                            insets = ((CoordinatorLayout.Behavior) behavior).onApplyWindowInsets(parent, childAt, insets);
                            if (insets.isConsumed()) break;
                        }
                    }
                }
            }
            // Layout is requested after every change of insets, whether or not a behavior consumed
            // them, so children are measured again against the new values.
            parent.requestLayout();
        }
        // The returned insets are the last value a behavior produced, which may be consumed. When
        // nothing changed, the insets passed in are returned untouched.
        return insets;
    }

    public boolean toggleVisibility() {
        AccountCategoryFragment panel = (AccountCategoryFragment) target;
        if (panel.viewModel != null) {
            // The order flips only while the view model exists. Otherwise nothing changes and
            // false is returned. Mode 1 reloads the account's records, and any other mode the
            // category's, in the new order.
            panel.ascending ^= true;
            if (panel.mode == 1) {
                panel.viewModel.loadAccountRecords(panel.account.getId(), panel.ascending);
            } else {
                panel.viewModel.loadCategoryRecords(panel.category.getId(), panel.ascending);
            }
            // The new order is returned, true meaning ascending. For example, a first toggle from
            // false returns true.
            return panel.ascending;
        }
        return false;
    }

    public void applyCalculatorAmount(String string, String string4) {
        CalculatorFragment fragment = (CalculatorFragment) target;
        // A null display view means the fragment has no view yet, and then nothing is shown or
        // sent.
        TextView tv = fragment.displayView;
        if (tv != null) {
            // The text is set before parsing, so a non-numeric string still shows in the view and
            // then throws NumberFormatException.
            tv.setText(string);
            CalculatorFragment.updateOperatorIcon(fragment, string4);
            // BigDecimal keeps the exact decimal text, so for example "0.10" stays at scale 2
            // instead of becoming a binary double.
            BigDecimal big = new BigDecimal(string);
            Bundle bundle2 = new Bundle();
            // Negative results are sent as their absolute value with a warning toast, for example
            // "-12.5" is sent as 12.5. The change event never carries a negative amount.
            if (big.compareTo(BigDecimal.ZERO) < 0) {
                bundle2.putSerializable("ed.f_calc.amount", big.negate());
                Toast.makeText(fragment.getContext(), 2131951896, Toast.LENGTH_LONG).show();
            } else {
                bundle2.putSerializable("ed.f_calc.amount", big);
            }
            // The result goes through the parent fragment manager under "e.f_calc.change_amount".
            // If no started listener exists yet, a newer result for that key replaces an older
            // one.
            fragment.getParentFragmentManager().setFragmentResult("e.f_calc.change_amount", bundle2);
        }
    }

    public void applyCalculatorResult(String string, String string3, boolean bl2) {
        CalculatorFragment fragment = (CalculatorFragment) target;
        TextView tv = fragment.displayView;
        if (tv != null) {
            // When bl2 is false, no amount event is sent and the text is left as it was. Only the
            // animation runs.
            if (bl2) {
                tv.setText(string);
                CalculatorFragment.updateOperatorIcon(fragment, string3);
                // Unlike applyCalculatorAmount, a negative value is sent as it is, with no sign
                // change and no warning toast.
                BigDecimal big = new BigDecimal(string);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("ed.f_calc.amount", big);
                fragment.getParentFragmentManager().setFragmentResult("e.f_calc.change_amount", bundle2);
                Toast.makeText(fragment.getContext(), 2131951815, Toast.LENGTH_SHORT).show();
            }
            // animateResult receives bl2 in both cases, so it runs whether or not an amount was
            // sent.
            fragment.animateResult(bl2);
        }
    }

    /**
     * Used for roles whose target the caller supplies. Nothing checks that kind and target agree,
     * so a mismatch only fails when a method casts target.
     */
    public ComponentDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ComponentDelegate(b2.c_2 fileStore) {
        kind = 28;
        // The settings cache is a fixed file name inside the store's directory, and
        // readCachedSettings reads it.
        target = new File((File) fileStore.c, "com.crashlytics.settings.json");
    }

    /**
     * The cast runs at construction, so a function that is not a k3.h_2 fails here rather than at
     * later use.
     */
    public ComponentDelegate(j3.l_2 function) {
        kind = 26;
        target = (k3.h_2) function;
    }

    /**
     * Delegates to the three-argument constructor with m0.a_2.b as the default creation extras.
     */
    public ComponentDelegate(ViewModelStore store, ViewModelProvider.Factory factory) {
        this(store, factory, m0.a_2.b);
    }

    /**
     * Kind 27 is the role getViewModel expects.
     */
    public ComponentDelegate(ViewModelStore store, ViewModelProvider.Factory factory, J0.j_2 defaultCreationExtras) {
        kind = 27;
        // createViewModel resolves view models through this M2.o_2, which wraps the given store,
        // factory and extras.
        target = new M2.o_2(store, factory, defaultCreationExtras);
    }

    /**
     * Uses the activity's own store and default factory, so view models obtained here are held in
     * that activity's ViewModelStore.
     */
    public ComponentDelegate(FragmentActivity owner) {
        this(owner.getViewModelStore(), owner.getDefaultViewModelProviderFactory(), m0.a_2.b);
    }

    public ComponentDelegate(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        // Lifecycle 2.3.1 has no creation extras, so every owner gets the same default extras as
        // the two-argument constructor.
        this(owner.getViewModelStore(), factory, m0.a_2.b);
    }

    public ComponentDelegate() {
        kind = 7;
        // From API 26 a different implementation is chosen for target.
        if (Build.VERSION.SDK_INT >= 26) {
            // Both implementations are given this instance, so they can reach its kind and target.
            target = new P.n_2(this);
        } else {
            target = new P.m_2(this);
        }
    }

    public ComponentDelegate(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 21;
        // Below API 25 a different holder stores the same three values.
        if (Build.VERSION.SDK_INT >= 25) {
            target = new T.f_2(contentUri, description, linkUri);
        } else {
            target = new M2.o_2(contentUri, description, linkUri, 8);
        }
    }

    public ComponentDelegate(Context context, Uri uri) {
        kind = 4;
        // Returns null when no provider is registered for the uri. close and f both allow for
        // that.
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * ContentInfo.Builder exists only from API 31, so this constructor can only run on such
     * devices.
     */
    public ComponentDelegate(ClipData clip, int source) {
        kind = 5;
        // The clip and source are fixed here. j, b and d add the optional parts before a() builds
        // the ContentInfo.
        target = new ContentInfo.Builder(clip, source);
    }
}
