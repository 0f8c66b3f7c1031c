/*
 * ViewModel for the reset screen. It loads its result code from saved state and exposes two
 * LiveData streams, each of which can also be reached under a second field name.
 */
package app.report;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.database.AnalysisPresenter;

/**
 * State of the reset-data screen. resetStatus carries which reset runs (5, 6, 7, or 8 to clear the
 * texts) and progressData its progress (1 and 2 show the loading dialog, 3 and 4 hide it). The
 * result code survives process death through the "res_code" key and defaults to 41 when absent.
 * The reset job's result listener (TaggedAdapter 19) names them status and progress.
 */
public class ResetViewModel extends AndroidViewModel {
    public final SavedStateHandle savedState;
    public final AnalysisPresenter repository;
    public final MutableLiveData resetStatus;
    public final MutableLiveData progressData;
    public final MutableLiveData status;
    public final MutableLiveData progress;
    /**
     * Set only from savedState in the constructor. This class never writes it back.
     */
    public int resultCode;

    public ResetViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedState = savedStateHandle;
        this.repository = AnalysisPresenter.getInstance(application.getApplicationContext());
        this.resultCode = savedStateHandle.get("res_code") != null ? ((Integer) savedStateHandle.get("res_code")).intValue() : 41;
        // Both start with no value, so observers receive nothing until a reset starts.
        this.resetStatus = new MutableLiveData();
        this.progressData = new MutableLiveData();
        // status and progress are the same objects as resetStatus and progressData, not copies. A
        // value set through either name reaches the observers of both.
        this.status = resetStatus;
        this.progress = progressData;
    }
}
