/*
 * Stand-in for the chart library's IndexAxisValueFormatter (MPAndroidChart, not served here), with
 * a second label formatter of the library merged in by kind: kind 1 labels an x index with the
 * text at that index of a list, as IndexAxisValueFormatter does; kind 2 labels an x index with the
 * text carried by the data set's entry at that index.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    public final int kind;
    public final Object data;

    public IndexAxisValueFormatter(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public String getFormattedValue(float value) {
        // The library gives an empty text when the rounded index differs from the value cut to an
        // int; here 1.6 labels index 2.
        int index = Math.round(value);
        if (kind == 1) {
            ArrayList labels = new ArrayList((Collection) data);
            if (index >= 0 && index < labels.size() && labels.get(index) != null) {
                return labels.get(index).toString();
            }
            return "";
        }
        DataSet set = (DataSet) data;
        if (index >= 0 && index < set.mEntries.size()) {
            Object label = ((Entry) set.mEntries.get(index)).data;
            return label == null ? "" : label.toString();
        }
        return "";
    }
}
