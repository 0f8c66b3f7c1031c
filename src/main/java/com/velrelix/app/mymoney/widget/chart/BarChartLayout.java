/*
 * Bar chart view that adds nothing to the library's BarChart. The three constructors pass straight
 * through, so the view can be built in code, inflated from XML or inflated with a default style.
 */
package com.velrelix.app.mymoney.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Account bar chart of the analysis tab: opening balance and income side by side per account.
 */
public class BarChartLayout extends BarChart {
    public BarChartLayout(Context context) {
        super(context);
    }

    public BarChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
