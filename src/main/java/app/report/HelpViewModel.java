/*
 * Holds the help page being shown, plus a history of earlier pages. The constructor gets the
 * shared HelpContentRepository, creating it once under a lock on its class, and submits a startup
 * job. updateState shows a new page and pushes the previous one onto history. When any element of
 * the new page lacks its loaded part, it hands the page to a DbTask whose result comes back
 * through a TaggedAdapter.
 */
package app.report;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.TaggedAdapter;
import app.help.BodyElement;
import app.help.HelpContent;
import app.help.HelpContentRepository;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Stack;

public class HelpViewModel extends AndroidViewModel {

    public final MutableLiveData titleState;
    public final MutableLiveData messageState;

    public final HelpContentRepository repository;
    public final Stack history;

    public HelpViewModel(@NonNull Application application) {
        super(application);

        Context applicationContext = application.getApplicationContext();
        HelpContentRepository instance;
        // The lock makes concurrent constructions share one repository instead of each creating
        // its own.
        synchronized (HelpContentRepository.class) {
            if (HelpContentRepository.instance == null) {
                HelpContentRepository.instance = new HelpContentRepository(applicationContext);
            }
            instance = HelpContentRepository.instance;
        }
        this.repository = instance;
        this.titleState = new MutableLiveData(null);
        this.messageState = new MutableLiveData(null);
        this.history = new Stack<>();
        BackupFileScanTask task = new BackupFileScanTask(1, this.repository);
        final ComponentDelegate callback = new ComponentDelegate(19, this);
        App.executor.submit(task, callback);
    }

    public final void updateState(HelpContent content){

        MutableLiveData state = this.messageState;

        Stack stack = null;
        if (state != null) {
            // Nothing is pushed for the first page. After showing A and then B, the stack holds
            // only A and the log prints count=1.
            if (state.getValue() != null) {
                stack = this.history;
                stack.push(HelpContent.deepCopy((HelpContent) state.getValue()));
                Log.d("HelpViewModel", "after push, count=" + stack.size());
            }
            state.setValue(content);
            int missing = 0;
            Iterator<BodyElement> itr = Arrays.asList(content.elements).iterator();
            while(itr.hasNext()) {
                BodyElement element = itr.next();
                // && binds tighter than ||, so this is three separate checks: an image element
                // without an image, a group element without a group, or a text element without
                // text. One match is enough.
                if ((element.type == 1) && (element.image == null) || ((element.type == 2) && (element.group == null)) || ((element.type == 0) && (element.textValue == null))) {
                    missing = 1;
                    break;
                }
            }
            // Load the missing parts of the content in the background.
            if (missing != 0) {
                // The page is shown at once with its gaps, and the filled version arrives later
                // through the adapter.
                final DbTask import_obj = new DbTask(content, this.repository);
                final TaggedAdapter update_obj = new TaggedAdapter(17, this);
                App.executor.submitAndNotify(import_obj, update_obj);
            }
        }
    }

}
