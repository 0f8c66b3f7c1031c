/*
 * Shared ViewModel that gives callbacks access to the AnalysisPresenter singleton, its database
 * and a result LiveData that the UI observes.
 */
package app.report;

import android.app.Application;

import app.database.AnalysisPresenter;

import com.velrelix.app.mymoney.util.MyMoneyDatabase;

/**
 * resultData starts at 0. StatusCallback and CountCallback set it to 1, 2, 4 or a count, then set
 * it back to 0 except on reset.
 */
public class MigrationViewModel extends androidx.lifecycle.AndroidViewModel {
    // Data access components
    public AnalysisPresenter dataService;
    public final MyMoneyDatabase repository;

    // Shared UI state
    public final androidx.lifecycle.MutableLiveData resultData;
    
    /**
     * A plain int, not LiveData, so changes to it are not observed and are not kept across process
     * death.
     */
    public int selectedTab;

    /**
     * Initializes the base ViewModel with the application context.
     * @param application The application context
     */
    public MigrationViewModel(Application application) {
        super(application);
        dataService = AnalysisPresenter.getInstance(application.getApplicationContext());
        // repository is the presenter's own database cast to MyMoneyDatabase, so both fields reach
        // the same store. The cast throws if database holds another type.
        repository = (MyMoneyDatabase)dataService.database;
        resultData = new androidx.lifecycle.MutableLiveData<>(0);
    }

    /**
     * Cleans up resources when ViewModel is destroyed.
     */
    @Override
    public final void onCleared() {
        // Only dataService is cleared, and callbacks reach resultData through owner.
        dataService = null;
    }
}
