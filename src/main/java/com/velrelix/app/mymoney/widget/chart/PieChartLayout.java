/*
 * Pie chart view that adds two legend containers to the library's PieChart. The constructors only
 * pass through.
 */
package com.velrelix.app.mymoney.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Category pie of the analysis tab. The slice names are not drawn on the pie: the two legend
 * columns beside it, set by the holder, are filled by the adapter.
 */
public class PieChartLayout extends PieChart {
    /**
     * Both stay null until assigned from outside; this class never reads or fills them, so code
     * that uses them must check that they are set.
     */
    public LinearLayout legendLeft;
    public LinearLayout legendRight;

    public PieChartLayout(Context context) {
        super(context);
    }

    public PieChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
