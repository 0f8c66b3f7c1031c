/*
 * Stand-in for the chart library's PieData (MPAndroidChart, not served here): one pie series.
 */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet set;

    public PieData(PieDataSet set) {
        this.set = set;
    }

    /** The pie series. */
    public PieDataSet getDataSet() {
        return set;
    }

    /** The series with the most entries (the only one). */
    public DataSet getMaxEntryCountSet() {
        return set;
    }
}
