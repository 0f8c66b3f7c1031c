/*
 * ViewModel with no logic of its own. It holds two LiveData slots for progress and messages and
 * the widget configuration being edited.
 */
package app.report;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.parcel.WidgetConfig;

public class WidgetConfigViewModel extends AndroidViewModel {
    /**
     * Created without an initial value, so observers see nothing until a value is set.
     */
    public final MutableLiveData progressData = new MutableLiveData();
    public final MutableLiveData messageData = new MutableLiveData();
    /**
     * Starts null, and nothing in this class sets it.
     */
    public WidgetConfig selectedItem = null;

    public WidgetConfigViewModel(Application application) {
        super(application);
    }
}
