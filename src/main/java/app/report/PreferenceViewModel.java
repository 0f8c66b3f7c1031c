/*
 * ViewModel for the settings screen. It restores its result code from SavedStateHandle when it is
 * built and keeps a handle to the AnalysisPresenter singleton.
 */
package app.report;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.database.AnalysisPresenter;

/**
 * State of the settings screen. resultCode tells the main screen what changed: 40 the language,
 * 47 the theme, 45 the currency or number format. It survives process death through the "res_cod"
 * key and defaults to 41 when absent. presenter is the data service whose status is told about
 * format changes.
 */
public class PreferenceViewModel extends AndroidViewModel {
    public final SavedStateHandle savedState;
    public final AnalysisPresenter presenter;
    /**
     * Read only in the constructor. Assigning this field does not write it back to savedState, so
     * a new value survives process death only once it is stored under "res_cod".
     */
    public int resultCode;

    public PreferenceViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedState = savedStateHandle;
        this.presenter = AnalysisPresenter.getInstance(application.getApplicationContext());
        // The null check stops a missing key from being unboxed as null. A stored value that is
        // not an Integer would fail the cast.
        this.resultCode = savedStateHandle.get("res_cod") != null ? ((Integer) savedStateHandle.get("res_cod")).intValue() : 41;
    }
}
