/*
 * AndroidViewModel that opens the shared MyMoneyDatabase instance and seeds LiveData for the
 * report tab and the date bounds. Observers read these values and can change them.
 */
package app.report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.Date;

/**
 * Holds the report screen's tab and date range. The range starts as this month, from the start
 * of the month to its end.
 */
public class ExportViewModel extends AndroidViewModel {

    public final MyMoneyDatabase repository;
    /**
     * Selected tab index, starting at 0.
     */
    public final MutableLiveData selectedTab = new MutableLiveData(0);
    public final MutableLiveData startDate;
    public final MutableLiveData endDate;

    public ExportViewModel(@NonNull Application application) {
        super(application);
        // The application context is passed, so nothing tied to an activity reaches the database
        // instance.
        repository = MyMoneyDatabase.getInstance(getApplication().getApplicationContext());
        // Both bounds are epoch milliseconds, and each one comes from its own current-time
        // reading. The end bound is worked out by AppUtils.endOfMonth.
        long dTime = AppUtils.startOfMonth(new Date().getTime());
        startDate = new MutableLiveData(dTime);
        endDate = new MutableLiveData(AppUtils.endOfMonth(new Date().getTime()));

    }



}
