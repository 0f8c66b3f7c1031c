/*
 * Runs searches on a thread of its own. The constructor starts a HandlerThread and builds a
 * SearchHandler on its looper, giving it the database and a weak reference to searchResults. It
 * then clears the results and sends a first search for the empty query under the bundle key s_t.
 */
package app.report;

import android.app.Application;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.lang.ref.WeakReference;

public class SearchViewModel extends AndroidViewModel {
    public String query = "";
    public final MutableLiveData searchResults = new MutableLiveData();
    public Looper searchLooper;
    public SearchHandler searchHandler;

    public SearchViewModel(Application application) {
        super(application);
        HandlerThread handlerThread = new HandlerThread("SearchThread");
        handlerThread.start();
        this.searchLooper = handlerThread.getLooper();
        MyMoneyDatabase database = MyMoneyDatabase.getInstance(application.getApplicationContext());
        SearchHandler searchHandler = new SearchHandler(this.searchLooper);
        searchHandler.database = database;
        // The weak reference lets the handler post results without keeping the live data alive
        // after this view model is gone.
        searchHandler.resultsReference = new WeakReference(this.searchResults);
        this.searchHandler = searchHandler;
        String str = this.query;
        this.searchResults.setValue(null);
        Message obtain = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("s_t", str);
        obtain.setData(bundle);
        this.searchHandler.sendMessage(obtain);
    }

    @Override
    public final void onCleared() {
        // quit() stops the thread and drops any messages still queued. The fields are then nulled,
        // so no search should be sent after clearing.
        this.searchLooper.quit();
        this.searchLooper = null;
        this.searchHandler = null;
    }
}
