/*
 * Line chart view that adds nothing to the library's LineChart. Its three constructors only pass
 * through, for creation in code, from XML or with a default style.
 */
package com.velrelix.app.mymoney.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Daily income or expense line of the analysis tab.
 */
public class FlowChartLayout extends LineChart {
    public FlowChartLayout(Context context) {
        super(context);
    }

    public FlowChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowChartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
