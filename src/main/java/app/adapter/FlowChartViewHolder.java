/*
 * Holds one chart row. The constructor does not look up the chart, so chart stays null until other
 * code assigns it.
 */
package app.adapter;

import android.view.View;

import com.velrelix.app.mymoney.widget.chart.FlowChartLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FlowChartViewHolder extends RecyclerView.ViewHolder {
    public FlowChartLayout chart;

    public FlowChartViewHolder(View view) {
        super(view);
    }
}
