/*
 * Keeps the choices made on the launch screens: currency tag and sign, reminder and crash-report
 * switches, a notice flag and a list of currency pairs. All of them live in a SavedStateHandle so
 * they survive process recreation. The constructor branches on the first-launch preference,
 * restores each value from saved state or falls back to ComponentDelegate values, and then matches
 * the stored widget settings to the widgets actually placed. setNotice and setCurrencyTag write to
 * saved state only when the value changes.
 */
package app.report;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import app.database.AnalysisPresenter;
import app.database.DatabaseQueryTask;
import app.database.ToggleObserver;

import com.velrelix.app.mymoney.application.ActionWidgetProvider;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.ArrayList;

public class LaunchViewModel extends AndroidViewModel {


    public String currencyTag;
    public String selectedValue;
    public final SavedStateHandle savedState;
    public boolean roundOn;
    public boolean creditOn;
    public final MutableLiveData noticeLive;
    public final MutableLiveData currencyPairs;

    public LaunchViewModel(@NonNull Application application, SavedStateHandle state) {
        super(application);
        savedState = state;
        boolean isFisrtTime = ((SharedPreferences) App.settings.prefs).getBoolean("key_first_time_launch", true);
        // On first launch, updating19 is false and a database query runs in the background with a
        // ToggleObserver. Otherwise updating19 is true, the currency sign preference is set to
        // USD, and App.settings reloads preferences after the write.
        if(isFisrtTime){

            savedState.set("updating19", Boolean.FALSE);
            AnalysisPresenter dao = AnalysisPresenter.getInstance(application.getApplicationContext());
            final DatabaseQueryTask task = new DatabaseQueryTask(0, (MyMoneyDatabase)dao.database);
            final ToggleObserver obs = new ToggleObserver(dao, 2);
            App.executor.submitAndNotify(task, obs);
        }else{

            savedState.set("updating19", Boolean.TRUE);
            String key = "key_currency_sign";
            Context con = getApplication().getApplicationContext();
            PreferenceManager.getDefaultSharedPreferences(con).edit().putString(key, "USD").apply();
            App.settings.loadPreferences();
        }
        String tag = (String)state.get("vfTag");
        String signVal = (String)state.get("sVal");
        Boolean roundOn = (Boolean)state.get("rmOn");
        Boolean creditOn = (Boolean)state.get("crOn");
        String[] sign = (String[])state.get("cur");
        String[] values = (String[])state.get("val");
        // A null or empty saved tag falls back to tag.f_intro_currency, and a missing sign falls
        // back to ComponentDelegate.currencySign.
        currencyTag = (tag == null || tag.isEmpty()) ? "tag.f_intro_currency" : tag;
        selectedValue = (signVal == null) ? ComponentDelegate.currencySign : signVal;
        this.roundOn = (roundOn != null) ? roundOn : ComponentDelegate.reminderOn;


        // Boolean.TRUE.equals turns a missing entry into false, so noticeLive starts non-null.
        noticeLive = new MutableLiveData(Boolean.TRUE.equals(state.get("ntWarn")));
        this.creditOn = (creditOn != null) ? creditOn : ComponentDelegate.crashReportEnabled;
        currencyPairs = new MutableLiveData();

        // Currency pairs are rebuilt only when both arrays were saved. Passing load=true keeps
        // setCurrencies from writing the same arrays back.
        if(sign != null && values != null){
            setCurrencies(sign, values, true);
        }


        final Context context = application.getApplicationContext().getApplicationContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids =  manager.getAppWidgetIds(new ComponentName(context, ActionWidgetProvider.class));
        // Any placed ActionWidgetProvider widget marks the app as having widgets and schedules a
        // sync.
        if(ids != null && ids.length > 0){
            AppUtils.saveHasWidget(context, true);
            AppUtils.scheduleSync(context);

        }else{
            // A null array, not an empty one, is what selects DbTask's delete-all branch; an empty
            // array would delete nothing.
            int[] nullIds = null;

            // No widgets placed: clear all stored widget settings.
            final DbTask dbTask = new DbTask(context.getApplicationContext(), nullIds);
            App.executor.submitAndNotify(dbTask, null);

            AppUtils.saveHasWidget(context, false);
        }
    }
    public final void setCurrencies(String[] signs, String[] vals, boolean load) {

        ArrayList<Pair<String, String>> list = new ArrayList<>();
        // Arrays of different lengths post an empty list rather than a partial one. For example,
        // signs {"a","b"} with vals {"x"} give [].
        if (signs.length == vals.length) {
            int i = 0;
            while (i < signs.length) {
                int nxt = i + 1;
                list.add(new Pair(signs[i], vals[i]));
                i = nxt;
            }
        }
        currencyPairs.setValue(list);
        // load=true is the restore path. Otherwise the arrays are saved under cur and val so that
        // the constructor can rebuild the pairs later.
        if (load) {
            return;
        }
        savedState.set("cur", signs);
        savedState.set("val", vals);
    }
    public final void setNotice(boolean toggle){
        MutableLiveData items = this.noticeLive;
        if (items != null) {
            // Only a real change is posted and saved. The value starts as the saved flag or false,
            // so it is non-null unless something else set it to null.
            if (items.getValue() != null && toggle != (((Boolean)items.getValue()).booleanValue())) {
                items.setValue(toggle);
                savedState.set("ntWarn", toggle);
            }
        }
    }
    public final void setCurrencyTag(String tag) {
        // tag must be non-null because equals is called on it. An unchanged tag is not saved
        // again.
        if (tag.equals(currencyTag)) {
            return;
        }
        currencyTag = tag;
        savedState.set("vfTag", tag);
    }
}
