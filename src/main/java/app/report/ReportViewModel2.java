package app.report;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.database.AltToggleObserver;
import app.database.AnalysisPresenter;
import app.database.DatabaseQueryTask;
import app.database.RecordDeleteTask;
import app.database.ToggleObserver;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.Date;

/**
 * Main ViewModel for reporting and analytics functionality.
 */
public class ReportViewModel2 extends androidx.lifecycle.AndroidViewModel {
    public final SavedStateHandle savedState;  // Saved state of the screen
    // Data access components
    public final AnalysisPresenter dataService;
    public final MyMoneyDatabase repository;
    
    // Data properties
    public final MutableLiveData statsData;    // Statistics data
    public final MutableLiveData budgetData;   // Budget data
    public final MutableLiveData recordData;   // Record list data
    public final MutableLiveData categoryData; // Category data
    public final MutableLiveData accountData;  // Account data
    public final MutableLiveData trendData;    // Trend data
    public final MutableLiveData summaryData;  // Period summary data
    public final MutableLiveData totalsData;   // Totals data for reporting

    // State properties
    public final MutableLiveData loading;  // Loading state
    public final MutableLiveData failed;   // Error state

    // View configuration
    public int visibility;  // Visibility settings
    public int chartType;   // Category type shown in the statistics

    public boolean showTotal;  // Whether to show totals
    public boolean carryOver;  // Whether to carry over to next period

    // Time range configuration
    public String viewMode;    // View mode (monthly, weekly, etc.)
    public long periodStart;   // Start time of query period
    public long periodEnd;     // End time of query period
    public long budgetTime;    // Time of budget period

    // Observers of the data service
    public StatusObserver periodObserver;
    public StatusObserver balanceObserver;

    // Single data objects for UI display
    public final MutableLiveData detailData;   // Detail data
    public final MutableLiveData rangeData;    // Range data
    public final MutableLiveData periodData;   // Period data

    /**
     * Initializes the ViewModel and loads initial data.
     * @param application The application context
     * @param savedStateHandle The saved state handler
     */
    public ReportViewModel2(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        savedState = savedStateHandle;
        
        // Load user preferences
        final String viewModeDefault = "m";
        // Defaults: view mode "m", totals shown, no carry-over.
        viewMode = ((SharedPreferences) com.velrelix.app.mymoney.application.App.settings.target).getString("key_view_mode", viewModeDefault);
        showTotal = ((SharedPreferences) com.velrelix.app.mymoney.application.App.settings.target).getBoolean("key_show_total_enabled", true);
        carryOver = ((SharedPreferences) com.velrelix.app.mymoney.application.App.settings.target).getBoolean("key_carry_over_enabled", false);
        
        // Initialize time range with default values if not present in saved state
        final var today = (new Date()).getTime();
        final var timeRange = AppUtils.getPeriodRange(viewMode, today);
        // Saved-state keys "t1", "t2", "b_t", "typ" and "vis" restore the screen. Each falls back
        // to the current period, the start of this month, type 2 or visibility 1.
        final var periodStartTime = savedState.get("t1");
        periodStart = periodStartTime != null ? (Long) periodStartTime : (Long) timeRange.first;
        final var periodEndTime = savedState.get("t2");
        periodEnd = periodEndTime != null ? (Long) periodEndTime : (Long) timeRange.second;
        final var budgetTimeValue = savedState.get("b_t");

        budgetTime = budgetTimeValue != null? (Long) budgetTimeValue : AppUtils.startOfMonth(today);
        final var chartTypeValue = savedState.get("typ");
        // StatisticsTask treats any type other than 1, including this default 2, as expense.
        chartType = chartTypeValue != null? (Integer) chartTypeValue : 0x2;
        final var visibilityValue = savedState.get("vis");
        visibility = visibilityValue != null? (Integer) visibilityValue : 0x1;
        
        // Initialize all data holders
        statsData = new MutableLiveData<>();
        budgetData = new MutableLiveData<>();
        recordData = new MutableLiveData<>();
        categoryData = new MutableLiveData<>();
        accountData = new MutableLiveData<>();
        trendData = new MutableLiveData<>();
        summaryData = new MutableLiveData<>();
        totalsData = new MutableLiveData<>();
        
        // Initialize state holders
        loading = new MutableLiveData<>(false);
        failed = new MutableLiveData<>(false);
        
        // Initialize detail data holders
        detailData = new MutableLiveData<>();
        rangeData = new MutableLiveData<>();
        periodData = new MutableLiveData<>();
        
        // Set up services
        dataService = AnalysisPresenter.getInstance(application.getApplicationContext());
        repository = (MyMoneyDatabase) dataService.database;
        
        // Create and register data update observers
        periodObserver = new StatusObserver(this, 0);
        balanceObserver = new StatusObserver(this, 1);
        final var localStatsObserver = periodObserver;
        ((MutableLiveData) dataService.periodLive).observeForever(localStatsObserver);

        final var localBalanceObserver = balanceObserver;
        final var dataService = this.dataService;
        ((MutableLiveData)dataService.balanceLive).observeForever(localBalanceObserver);

        // Runs last because the tasks need repository, which is set above.
        loadAllData();
    }
    
    /**
     * Cleans up resources when ViewModel is destroyed.
     * Removes all observers to prevent memory leaks.
     */
    @Override
    public final void onCleared() {
        // Remove all observers to prevent memory leaks
        final var dataService = this.dataService;

        // Removes the same observer instances that the constructor added.
        if (dataService.periodLive != null) {
            final var localStatsObserver = periodObserver;
            ((MutableLiveData) dataService.periodLive).removeObserver(localStatsObserver);
        }
        
        if (dataService.balanceLive != null) {
            final var localBalanceObserver = balanceObserver;
            ((MutableLiveData) dataService.balanceLive).removeObserver(localBalanceObserver);
        }

        periodObserver = null;
        balanceObserver = null;
    }
    
    /**
     * Loads category statistics for the selected time period and category type.
     */
    public final void loadStatistics() {
        final var executor = com.velrelix.app.mymoney.application.App.executor;

        final var chartType = this.chartType;
        final var periodStart = this.periodStart;
        final var periodEnd = this.periodEnd;

        final var task = new StatisticsTask(repository,chartType, periodStart, periodEnd);
        final var callback = new ChangeListener(
                this, 0x1);
        executor.execute(task, callback);
    }

    /**
     * Returns 6 by default. Request 28 with result 53 gives 5. Request 22 with 40 gives 3, and
     * with 47 gives 2. Request 21 gives 1 when the rate count reaches 10, and runs
     * RecordDeleteTask mode 0 for result 42 with only a new record, or mode 2 for result 43 with
     * both records.
     */
    public final int activityResultCode(int requestCode, int resultCode, Intent data) {
        var result = 6;
        if (requestCode != 28) {
            if (requestCode != 21) {
                if (requestCode != 22) {
                    return result;
                }

                if (resultCode == 40) {
                    return 3;
                }

                if (resultCode == 47) {
                    return 2;
                }
            } else {
                final var settings = App.settings;
                // Counts up to 10, which asks for a rating, then starts over
                if (ComponentDelegate.rateAllowed) {
                    var rateCount = ComponentDelegate.rateCount;
                    if (rateCount < 10) {
                        rateCount++;
                    } else {
                        // 10 becomes -1, so it takes 11 more results to reach 10 again.
                        rateCount -= 11;
                    }
                    ComponentDelegate.rateCount = rateCount;
                    ((SharedPreferences) settings.target).edit().putInt("key_rate_count", ComponentDelegate.rateCount).apply();
                    // 1 is returned only on the call that reaches exactly 10.
                    if (ComponentDelegate.rateCount == 10) {
                        result = 1;
                    }
                }

                final var dataService = this.dataService;
                if (resultCode == 42 && data != null) {
                    Record newRecord = (Record)AppUtils.getParcelableFromIntent(data, "new");
                    Record oldRecord = (Record)AppUtils.getParcelableFromIntent(data, "old");
                    if (newRecord != null && oldRecord == null && dataService != null) {
                        App.executor.executeTask(new RecordDeleteTask(((MyMoneyDatabase) dataService.database), newRecord, 0), new AltToggleObserver(dataService, 0x2));
                    }
                } else if (resultCode == 43 && data != null) {
                    Record newRecord = (Record)AppUtils.getParcelableFromIntent(data, "new");
                    Record oldRecord = (Record)AppUtils.getParcelableFromIntent(data, "old");
                    if (newRecord != null && oldRecord != null && dataService != null) {
                        App.executor.executeTask(new RecordDeleteTask(((MyMoneyDatabase) dataService.database), newRecord, 0x2), new ToggleObserver(dataService, 0x3));
                    }
                }
            }
        } else if (resultCode == 53) {
            result = 5;
        }

        return result;
    }

    /**
     * Loads all necessary data for the reports screen.
     */
    public final void loadAllData() {
        final var executor = com.velrelix.app.mymoney.application.App.executor;

        // Four independent loads. Each result returns through the listener whose index is given
        // here.
        final var dbQueryTaskAccounts = new DatabaseQueryTask(0x2, repository);
        final var itemListenerAccounts = new ItemListener(this, 0x0);
        executor.execute(dbQueryTaskAccounts, itemListenerAccounts);

        final var dbQueryTaskCategories = new DatabaseQueryTask(0x3, repository);
        final var itemListenerCategories = new ChangeListener(
                this, 0x0);
        executor.execute(dbQueryTaskCategories, itemListenerCategories);

        final var budgetLoader = new BudgetLoader(repository, budgetTime,0x0);
        final var itemListener = new ItemListener(
                this, 0x1);
        executor.execute(budgetLoader, itemListener);

        loadStatistics();
    }

    /**
     * Loads with a range report through ChangeListener and loads without one through ItemListener.
     * Index 2 is for accounts and 3 for categories.
     */
    public final void loadAccountRecordsInRange(long startTimestamp, long endTimestamp, long accountId, boolean ascending) {
        final var executor = com.velrelix.app.mymoney.application.App.executor;

        final var task = new RecordListTask(repository, accountId, startTimestamp, endTimestamp, ascending, 0);
        final var callback = new ChangeListener(this, 0x2);
        executor.execute(task, callback);
    }

    public final void loadAccountRecords(long accountId, boolean ascending) {
        final var executor = com.velrelix.app.mymoney.application.App.executor;

        final var loader = new RecordListTask(repository, accountId, ascending, 0);
        final var callback = new ItemListener(this, 0x2);
        executor.execute(loader, callback);
    }

    public final void loadCategoryRecordsInRange(long startTimestamp, long endTimestamp, long categoryId, boolean ascending) {
        final var executor = com.velrelix.app.mymoney.application.App.executor;

        final var task = new RecordListTask(repository, categoryId, startTimestamp, endTimestamp, ascending,0x1);
        final var callback = new ChangeListener(this, 0x3);
        executor.execute(task, callback);
    }

    public final void loadCategoryRecords(long categoryId, boolean ascending) {
        final var executor = com.velrelix.app.mymoney.application.App.executor;

        final var loader = new RecordListTask(repository, categoryId, ascending, 0x1);
        final var callback = new ItemListener(this, 0x3);
        executor.execute(loader, callback);
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
        // Saved under "vis", which the constructor reads back.
        savedState.set("vis", visibility);
    }

    public final void setChartType(int type) {
        chartType = type;
        // The category type changes the statistics, so they are reloaded.
        savedState.set("typ", type);
        loadStatistics();
    }
}
