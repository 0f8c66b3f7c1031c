/*
 * Stand-in for the chart library's PieDataSet (MPAndroidChart, not served here).
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {
    /** Where value texts go: 1 inside the slice, 2 outside. */
    public int mYValuePosition = 1;
    /** Where entry labels go: 1 inside the slice, 2 outside. */
    public int mXValuePosition = 1;

    public PieDataSet(List entries) {
        super("", entries);
    }

    public float total() {
        float sum = 0f;
        for (Object o : this.mEntries) {
            sum += Math.abs(((Entry) o).getY());
        }
        return sum;
    }
}
