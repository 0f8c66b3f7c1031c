/*
 * Stand-in for the chart library's AxisBase (MPAndroidChart, not served here): range, labels,
 * grid and axis line of one axis. Widths are in pixels.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    /** Label formatter; null draws plain numbers. */
    public ValueFormatter g;
    /** Grid colour. */
    public int h = Color.GRAY;
    /** Grid line width. */
    public float mGridLineWidth = 1f;
    /** Axis line colour. */
    public int j = Color.GRAY;
    /** Axis line width. */
    public float mAxisLineWidth = 1f;
    /** Whether grid lines are drawn. */
    public boolean q = true;
    /** Whether the axis line is drawn. */
    public boolean r = true;
    /** Whether grid lines are drawn behind the data. */
    public boolean u = true;
    /** Whether the minimum (x) / maximum (y) was set by the app. */
    public boolean mCustomAxisMin;
    public boolean mCustomAxisMax;
    /** Axis maximum, minimum and range. */
    public float mAxisMaximum;
    public float mAxisMinimum;
    public float mAxisRange;
    public int labelCount = 6;
    public boolean forceLabels;

    /** Sets the number of labels; with force they are spread evenly over the whole range. */
    public void e(int count, boolean force) {
        if (count > 25) {
            count = 25;
        }
        if (count < 2) {
            count = 2;
        }
        this.labelCount = count;
        this.forceLabels = force;
    }

    /** Fills in the range from the data where the app did not fix it. */
    public void calculate(float dataMin, float dataMax) {
        // With a zero range the library lowers the minimum by 1 even when the app fixed it; here a
        // fixed minimum stays, e.g. fixed 5 with data max 5 gives 5 to 6.
        float min = this.mCustomAxisMin ? this.mAxisMinimum : dataMin;
        float max = this.mCustomAxisMax ? this.mAxisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            max = max + 1f;
            if (!this.mCustomAxisMin) {
                min = min - 1f;
            }
        }
        this.mAxisMinimum = min;
        this.mAxisMaximum = max;
        this.mAxisRange = Math.abs(max - min);
    }

    public String label(float value) {
        if (this.g != null) {
            return this.g.getAxisLabel(value, this);
        }
        return String.format("%.0f", value);
    }
}
