/*
 * Stand-in for the chart library's YAxis (MPAndroidChart, not served here).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Minimum and maximum label area width in dp. */
    public float mMinWidth;
    public float mMaxWidth = Float.POSITIVE_INFINITY;
    /** Label position: 1 outside the chart, 2 inside. */
    public int G = 1;

    public YAxis() {
        a(10f);
        this.mYOffset = 0f;
    }
}
