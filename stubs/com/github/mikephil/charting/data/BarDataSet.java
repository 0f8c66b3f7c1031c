/*
 * Stand-in for the chart library's BarDataSet (MPAndroidChart, not served here).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet implements IBarDataSet {
    /** Bar border width in pixels (0 draws no border). */
    public float q;
    /** Bar border colour. */
    public int r = android.graphics.Color.BLACK;
    /** Alpha of a highlighted bar's overlay. */
    public int s = 120;

    public BarDataSet(String label, List entries) {
        super(label, entries);
    }
}
