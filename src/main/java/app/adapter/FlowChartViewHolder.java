package app.adapter;

import android.view.View;

import com.velrelix.app.mymoney.widget.chart.FlowChartLayout;

import recycler.ItemHolder;

public final class FlowChartViewHolder extends ItemHolder {
    /**
     * Not looked up in the constructor, so whoever creates the holder must assign it before
     * binding.
     */
    public FlowChartLayout chart;

    public FlowChartViewHolder(View view) {
        super(view);
    }
}
