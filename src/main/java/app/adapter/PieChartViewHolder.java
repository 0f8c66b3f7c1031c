/*
 * Configures one pie chart row once, when the holder is built. It links the two legend layouts,
 * attaches a ChartMarker, then sets the hole, paddings, colors and fonts, and finally exposes the
 * chart. Binding code only has to supply data, since every look setting is fixed here.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.chart.ChartMarker;

import androidx.recyclerview.widget.RecyclerView;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.widget.chart.PieChartLayout;


public final class PieChartViewHolder extends RecyclerView.ViewHolder {
    public final PieChartLayout chart;

    public PieChartViewHolder(View itemView) {
        super(itemView);
        PieChartLayout pieChartView = itemView.findViewById(R.id.pieChart);
        LinearLayout leftLegend = itemView.findViewById(R.id.pieLegendLeft);
        LinearLayout rightLegend = itemView.findViewById(R.id.pieLegendRight);

        // The chart keeps both legend layouts, one on each side of it.
        pieChartView.legendLeft = leftLegend;
        pieChartView.legendRight = rightLegend;
        Context context = pieChartView.getContext();
        int minWidth = pieChartView.getMinimumWidth();
        int yOffset = 2;
        ChartMarker marker = new ChartMarker(context, yOffset);
        // The marker's label view is looked up inside the marker and stored on it.
        TextView markerText = marker.findViewById(R.id.graphMarkerText);
        marker.labelView = markerText;
        // Half the chart's minimum width. For example, a minimum width of 200 gives offsetX 100,
        // and an odd width such as 201 also gives 100 through integer division.
        marker.offsetX = minWidth / 2;
        pieChartView.setMarker(marker);

        // The hole is drawn but transparent, so the row background shows through the centre behind
        // the centre text.
        pieChartView.setDrawHoleEnabled(true);
        pieChartView.setHoleColor(Color.TRANSPARENT);
        float holeRadius = 60f;
        pieChartView.setHoleRadius(holeRadius);

        pieChartView.getDescription().a = false;
        // The same extra offset is set on all four sides.
        float offset = 5f;
        pieChartView.setExtraLeftOffset(offset);
        pieChartView.setExtraTopOffset(offset);
        pieChartView.setExtraRightOffset(offset);
        pieChartView.setExtraBottomOffset(offset);

        pieChartView.setDrawEntryLabels(false);
        pieChartView.setRotationEnabled(false);
        pieChartView.setCenterTextColor(AppUtils.colorTeal);

        // One Inter Medium typeface is loaded here and used for both the centre text and the
        // no-data text.
        Typeface typeface = ResourcesCompat.getFont(pieChartView.getContext(), R.font.inter_medium);
        pieChartView.setCenterTextTypeface(typeface);
        pieChartView.setNoDataTextColor(AppUtils.colorShadow);
        pieChartView.setNoDataTextTypeface(typeface);

        chart = pieChartView;
    }
}
