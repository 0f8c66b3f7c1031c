/*
 * Routes the result of a background job into ReportViewModel2's LiveData fields, choosing the
 * fields by the kind given at construction. onStarted sets the target field to null so observers
 * see a load begin, and onSuccess posts the result. Kinds 0 and 1 expect an android.util.Pair
 * whose two halves go to two fields. Kinds 2 and 3, and any other value, expect a single
 * ArrayList. Each field is null-checked before it is set, so a missing field is skipped instead of
 * throwing.
 */
package app.report;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.callback.Listener;
import app.parcel.Dimensions;
import app.parcel.EntityLists;
import app.parcel.RecordSummary;

import java.util.ArrayList;

public final class ChangeListener implements Listener {
    public final ReportViewModel2 owner;
    /**
     * Chooses the target fields: 0 is stats and totals, 1 is records and account summary, 2 is
     * detail, 3 is range, and any other value is the period list.
     */
    public final int kind;

    public ChangeListener(ReportViewModel2 v, int i) {
        kind = i;
        owner = v;
    }

    @Override
    public final void onSuccess(final Object object) {
        switch (kind) {
            // Java matches a case by value, not by position, so this default only catches kinds
            // other than 0 to 3, such as 7 or -1, and those go to periodData.
            default: {
                ReportViewModel2 vm = owner;
                ArrayList lst = (ArrayList) object;
                MutableLiveData items = vm.periodData;
                if (items != null) {
                    items.setValue(lst);
                }
                break;
            }
            case 1: {
                // The first half must be an EntityLists and the second a RecordSummary. Each cast
                // runs only when its target field exists.
                Pair obj1 = (Pair) object;
                ReportViewModel2 vm = owner;

                MutableLiveData items = vm.recordData;
                if (items != null) {
                    EntityLists array = (EntityLists) obj1.first;
                    items.setValue(array);
                }
                items = vm.accountData;
                if (items != null) {
                    RecordSummary lst = (RecordSummary) obj1.second;
                    items.setValue(lst);
                }
                break;
            }
            case 0: {
                // Here the first half is the ArrayList for statsData and the second is the
                // Dimensions for totalsData.
                Pair obj2 = (Pair) object;
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.statsData;
                if (items != null) {
                    ArrayList lst = (ArrayList) obj2.first;
                    items.setValue(lst);
                }
                items = vm.totalsData;
                if (items != null) {
                    Dimensions array = (Dimensions) obj2.second;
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
            case 3: {
                ReportViewModel2 vm = owner;
                ArrayList lst = (ArrayList) object;

                MutableLiveData items = vm.rangeData;
                if (items != null) {
                    items.setValue(lst);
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
                MutableLiveData items = vm.periodData;
                if (items != null) {
                    items.setValue(null);
                }
                break;
            }
            // Only recordData is cleared; accountData keeps its earlier value until onSuccess
            // replaces it.
            case 1: {
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.recordData;
                if (items != null) {
                    items.setValue(null);
                }
                break;
            }
            // Likewise, only statsData is cleared, and totalsData keeps its last value during the
            // load.
            case 0: {
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.statsData;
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
            case 3: {
                ReportViewModel2 vm = owner;
                MutableLiveData items = vm.rangeData;
                if (items != null) {
                    items.setValue(null);
                }
                break;
            }
        }
    }

}
