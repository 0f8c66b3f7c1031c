/*
 * Wraps a row view for RecyclerView; the constructor never assigns chart, so code using this
 * holder must set it.
 */
package app.adapter;

import android.view.View;

import com.velrelix.app.mymoney.widget.chart.BarChartLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class BarChartHolder extends RecyclerView.ViewHolder {
    public BarChartLayout chart;

    public BarChartHolder(View view) {
        super(view);
    }
}
