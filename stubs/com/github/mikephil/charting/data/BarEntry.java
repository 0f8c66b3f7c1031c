/*
 * Stand-in for the chart library's BarEntry (MPAndroidChart, not served here).
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
