/*
 * Delivers background results to ReportViewModel2's LiveData, choosing the fields by the kind
 * given at construction. onStarted sets the kind's first field to null before a load, and
 * onSuccess posts the result. Kinds 0 and 1 take an android.util.Pair split over two fields. Kind
 * 2 and every other kind take one ArrayList. Every field is null-checked before it is set.
 */
package app.report;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.callback.Listener;
import app.parcel.AmountSummary;
import app.parcel.MonthlySummary;

import java.util.ArrayList;

public final class ItemListener implements Listener {
    public final ReportViewModel2 owner;
    /**
     * 0 is budget and monthly summary, 1 is category list and trend, 2 is detail, and any other
     * value is the range list.
     */
    public final int kind;

    public ItemListener(ReportViewModel2 v, int i) {
        kind = i;
        owner = v;
    }

    @Override
    public final void onSuccess(final Object object) {
        switch (kind) {
            // Java picks a case by value, not by position, so this default serves only kinds other
            // than 0, 1 and 2.
            default: {
                ReportViewModel2 vm = owner;
                ArrayList lst = (ArrayList) object;

                MutableLiveData items = vm.rangeData;
                if (items != null) {
                    items.setValue(lst);
                }
                break;
            }
            case 1: {
                Pair obj1 = (Pair) object;
                ReportViewModel2 vm = owner;

                MutableLiveData items = vm.categoryData;
                if (items != null) {
                    // The second half must be an AmountSummary for trendData. Each cast runs only
                    // when its field exists.
                    ArrayList lst = (ArrayList) obj1.first;
                    items.setValue(lst);
                }
                items = vm.trendData;
                if (items != null) {
                    AmountSummary array = (AmountSummary) obj1.second;
                    items.setValue(array);
                }
                break;
            }
            case 2: {
                ReportViewModel2 vm = owner;
                ArrayList lst = (ArrayList) object;

                MutableLiveData items = vm.detailData;
                if (items != null) {
                    items.setValue(lst);
                }
                break;
            }
            case 0: {
                Pair obj2 = (Pair) object;
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.budgetData;
                // lst stays null when budgetData is missing and is not read after this block.
                ArrayList lst = null;
                if (items != null) {
                    lst = (ArrayList) obj2.first;
                    items.setValue(lst);
                }

                // The summary is posted even when budgetData is missing, because each half is
                // checked on its own.
                items = vm.summaryData;
                if (items != null) {
                    MonthlySummary array = (MonthlySummary) obj2.second;
                    items.setValue(array);
                }
                break;
            }
        }
    }

    @Override
    public void onStarted() {
        switch (kind) {
            default: {
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.rangeData;
                if (items != null) {
                    items.setValue(null);
                }
                break;
            }
            // Only categoryData is cleared; trendData keeps its earlier value until onSuccess.
            case 1: {
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.categoryData;
                if (items != null) {
                    items.setValue(null);
                }
                break;
            }
            case 2: {
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.detailData;
                if (items != null) {
                    items.setValue(null);
                }
                break;
            }
            // Only budgetData is cleared; summaryData keeps its last value during the load.
            case 0: {
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.budgetData;
                if (items != null) {
                    items.setValue(null);
                }
                break;
            }
        }
    }
}
