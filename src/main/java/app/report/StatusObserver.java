/*
 * Reacts to Integer status codes for ReportViewModel2. Kind 0 reads the code as bit flags that
 * drive the view model's loading and failed LiveData. Any other kind shows a short toast for codes
 * 1, 2 and 13 and ignores the rest.
 */
package app.report;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.velrelix.app.mymoney.R;

public final class StatusObserver implements Observer {
    public final ReportViewModel2 owner;
    public final int kind;
    public StatusObserver(ReportViewModel2 vmv, int k) {
        kind = k;
        owner = vmv;
    }

    @Override
    public final void onChanged(final Object obj) {
        Integer code = (Integer) obj;

        switch(kind){
            default:{
                final AndroidViewModel app = owner;
                if (code == 1) {
                    Context context = app.getApplication().getApplicationContext();

                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, R.string.msg_modify_success, 0).show();
                } else if (code == 2) {
                    Context context = app.getApplication().getApplicationContext();

                    Toast.makeText(context, R.string.msg_modify_failed, 0).show();
                } else if (code == 13) {
                    Context context = app.getApplication().getApplicationContext();

                    Toast.makeText(context, R.string.pass_fail_text, 0).show();
                }
                break;
            }
            case 0:{
                ReportViewModel2 vm = (ReportViewModel2) owner;
                // A null or zero code changes nothing.
                if (code != null) {
                    int code1 = code.intValue();
                    int code2 = code.intValue();
                    // Bit 0x10 sets loading, and any of the low four bits reloads all data and
                    // sets failed. For example, 0x12 (18) does both, 0x10 only sets loading, and
                    // 0x20 does nothing.
                    if (code.intValue() != 0) {
                        if ((code1 & 0x10) == 16) {
                            MutableLiveData state = vm.loading;
                            state.setValue(true);
                        }
                        if ((code2 & 0xf) != 0) {
                            vm.loadAllData();
                            MutableLiveData state = vm.failed;
                            state.setValue(true);
                        }
                    }
                }
                break;
            }
        }
    }

}
