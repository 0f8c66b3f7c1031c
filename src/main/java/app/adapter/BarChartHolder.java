package app.adapter;

import android.view.View;

import com.velrelix.app.mymoney.widget.chart.BarChartLayout;

import s0.k0_2;

/**
 * chart is not assigned in the constructor and stays null until set.
 */
public final class BarChartHolder extends k0_2 {
    public BarChartLayout chart;

    public BarChartHolder(View view) {
        super(view);
    }
}
