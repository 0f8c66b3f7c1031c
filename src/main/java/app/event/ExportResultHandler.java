/*
 * Connects ExportActivity to its view model through three callbacks. onFragmentResult takes a
 * picked date and stores the start or end of that day in the view model's startDate or endDate
 * LiveData. onActivityResult takes the target file URI, reads both dates and runs ExportCsvTask on
 * App.executor. onChanged turns the export status codes into loading dialog, toast and message
 * calls. The dates stored by the first callback are therefore the ones the export in the second
 * uses.
 */
package app.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.ui.activity.ExportActivity;
import com.velrelix.app.mymoney.util.AppUtils;

import app.budget.dialog.DatePickArgs;
import app.budget.dialog.LoadingDialog;
import app.core.TaggedAdapter;
import app.report.ExportCsvTask;
import app.report.ExportViewModel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.fragment.app.FragmentResultListener;

public final class ExportResultHandler implements ActivityResultCallback, FragmentResultListener, Observer {
    public final ExportActivity activity;

    public ExportResultHandler(ExportActivity exportActivity) {
        this.activity = exportActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ExportActivity exportActivity = this.activity;
        // Throws NullPointerException at once if activity is null.
        exportActivity.getClass();
        Intent intent = activityResult.getData();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                ExportViewModel reportViewModel = exportActivity.viewModel;
                MutableLiveData columnInfo = reportViewModel.startDate;
                // An unset date becomes 0 milliseconds rather than failing; ExportCsvTask receives
                // the range as plain longs.
                long jLongValue = columnInfo.getValue() != null ? ((Long) columnInfo.getValue()).longValue() : 0L;
                MutableLiveData columnInfo2 = reportViewModel.endDate;
                long jLongValue2 = columnInfo2.getValue() != null ? ((Long) columnInfo2.getValue()).longValue() : 0L;
                // The task gets the application context rather than the activity, so it does not
                // hold on to the activity while it runs.
                App.executor.v(new ExportCsvTask(jLongValue, jLongValue2, reportViewModel.repository, reportViewModel.getApplication().getApplicationContext(), data), new TaggedAdapter(16, reportViewModel));
                return;
            }
            // A result intent without a URI shows message 24, while a null intent does nothing.
            exportActivity.showMessageDialog(exportActivity.getString(2131951939), 24);
        }
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        ExportActivity exportActivity = this.activity;
        // A missing or unreadable argument ends here; token 22 marks the start date and 23 the end
        // date, and any other token is ignored.
        DatePickArgs datePickArgs = (DatePickArgs) AppUtils.getParcelableFromBundle(bundle, "ed.box_date_pick.data", DatePickArgs.class);
        if (datePickArgs == null) {
            return;
        }
        int token = datePickArgs.token;
        if (token != 22) {
            if (token != 23) {
                return;
            }
            exportActivity.viewModel.endDate.setValue(AppUtils.endOfDay(datePickArgs.timeMillis));
        } else {
            exportActivity.viewModel.startDate.setValue(AppUtils.startOfDay(datePickArgs.timeMillis));
        }
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        if (num == null) {
            return;
        }
        int iIntValue = num.intValue();
        ExportActivity exportActivity = this.activity;
        // Status 0 hides the loading dialog, 1 and 2 show it with different texts, 3 hides it and
        // shows a toast, and 4 hides it and shows message 21; any other code is ignored.
        if (iIntValue != 0) {
            if (iIntValue == 1) {
                LoadingDialog.showLoading(exportActivity.getSupportFragmentManager(), exportActivity.getString(2131951776));
                return;
            }
            if (iIntValue == 2) {
                LoadingDialog.showLoading(exportActivity.getSupportFragmentManager(), exportActivity.getString(2131951777));
                return;
            }
            if (iIntValue == 3) {
                LoadingDialog.hide(exportActivity.getSupportFragmentManager());
                Toast.makeText(exportActivity, 2131951775, 0).show();
                return;
            }
            if (iIntValue != 4) {
                return;
            }
            LoadingDialog.hide(exportActivity.getSupportFragmentManager());
            exportActivity.showMessageDialog(exportActivity.getString(2131951937), 21);
            return;
        }
        LoadingDialog.hide(exportActivity.getSupportFragmentManager());
    }
}
