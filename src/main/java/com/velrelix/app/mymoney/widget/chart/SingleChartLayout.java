/*
 * PieChart subclass whose only addition is refresh, which tells the chart that its data changed
 * and then schedules a redraw.
 */
package com.velrelix.app.mymoney.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Two-slice pie in the category detail header: the category's share against the rest.
 */
public class SingleChartLayout extends PieChart {
    public SingleChartLayout(Context context) {
        super(context);
    }

    public SingleChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleChartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Redraws after new data or options were set. */
    public void refresh() {
        // notifyDataSetChanged recomputes the chart from its current data; invalidate then asks
        // for a new draw, which would otherwise wait for some other trigger.
        notifyDataSetChanged();
        invalidate();
    }
}
