/*
 * Stand-in for the chart library's ValueFormatter (MPAndroidChart, not served here): turns a value
 * into the text drawn for axis labels and data values.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        // The library gives String.valueOf(value); this keeps one decimal place.
        return String.format("%.1f", value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
