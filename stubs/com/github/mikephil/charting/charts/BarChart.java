/*
 * Stand-in for the chart library's BarChart (MPAndroidChart, not served here): draws one bar per
 * entry, bar width in x units from the data, rising from zero, with optional border and value
 * texts, and a darkened highlighted bar.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class BarChart extends BarLineChartBase {
    protected BarData data;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        notifyDataSetChanged();
    }

    public BarData getBarData() {
        return data;
    }

    public BarData getData() {
        return data;
    }

    /** Re-reads the data after it changed: value range and legend entries. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        updateLegend();
        invalidate();
    }

    @Override
    protected List series() {
        return data == null ? null : data.i;
    }

    @Override
    protected float dataXMin() {
        return data.xMin();
    }

    @Override
    protected float dataXMax() {
        return data.xMax();
    }

    @Override
    protected float dataYMin() {
        return Math.min(0f, data.yMin);
    }

    @Override
    protected float dataYMax() {
        return Math.max(0f, data.mYMax);
    }

    @Override
    protected void adjustXRange() {
        // Room for the whole group of bars around the first and last whole x.
        float first = (float) Math.floor(xMin + 0.5f);
        float last = (float) Math.floor(xMax + 0.5f);
        // The range always widens so the outer bars fit whole, whereas MPAndroidChart does that
        // only after setFitBars(true) and otherwise cuts the outer bars in half.
        xMin = Math.min(first - 0.5f, xMin - data.j / 2f);
        xMax = Math.max(last + 0.5f, xMax + data.j / 2f);
    }

    @Override
    protected float[] xLabelPositions() {
        if (xAxis.forceLabels) {
            return super.xLabelPositions();
        }
        // One label per whole x, where each group of bars is centred.
        int first = (int) Math.ceil(xMin);
        int last = (int) Math.floor(xMax);
        int count = Math.max(0, last - first + 1);
        float[] positions = new float[count];
        for (int k = 0; k < count; k++) {
            positions[k] = first + k;
        }
        return positions;
    }

    private RectF barRect(Entry entry) {
        float halfWidth = data.j / 2f;
        float left = toPixelX(entry.x - halfWidth);
        float right = toPixelX(entry.x + halfWidth);
        float zero = toPixelY(Math.max(0f, getAxisLeft().mAxisMinimum));
        float value = toPixelY(entry.getY());
        return new RectF(left, Math.min(zero, value), right, Math.max(zero, value));
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (int s = 0; s < data.i.size(); s++) {
            BarDataSet set = (BarDataSet) data.i.get(s);
            for (int k = 0; k < set.mEntries.size(); k++) {
                Entry entry = (Entry) set.mEntries.get(k);
                RectF bar = barRect(entry);
                barPaint.setStyle(Paint.Style.FILL);
                barPaint.setColor(set.getColor(k));
                canvas.drawRect(bar, barPaint);
                if (set.q > 0f) {
                    barPaint.setStyle(Paint.Style.STROKE);
                    barPaint.setStrokeWidth(set.q);
                    barPaint.setColor(set.r);
                    canvas.drawRect(bar, barPaint);
                }
                if (entry == highlightedEntry) {
                    barPaint.setStyle(Paint.Style.FILL);
                    barPaint.setColor(Color.argb(set.s, 0, 0, 0));
                    canvas.drawRect(bar, barPaint);
                }
                if (set.mDrawValues) {
                    float y = entry.getY() >= 0f ? bar.top - Utils.convertDpToPixel(4f) : bar.bottom + Utils.convertDpToPixel(12f);
                    drawValue(canvas, set.formatValue(entry), bar.centerX(), y, set.getValueColor(k));
                }
            }
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (!hasData()) {
            return null;
        }
        prepare();
        for (int s = 0; s < data.i.size(); s++) {
            BarDataSet set = (BarDataSet) data.i.get(s);
            for (Object o : set.mEntries) {
                Entry entry = (Entry) o;
                RectF bar = barRect(entry);
                // A touch counts only inside a bar's horizontal span, whereas MPAndroidChart's
                // highlighter picks the bar nearest the touch.
                if (x >= bar.left && x <= bar.right && y >= content.top && y <= content.bottom) {
                    return new Highlight(entry.x, entry.getY(), bar.centerX(), bar.top, s, 1);
                }
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        if (data == null || highlight.dataSetIndex < 0 || highlight.dataSetIndex >= data.i.size()) {
            return null;
        }
        DataSet set = (DataSet) data.i.get(highlight.dataSetIndex);
        for (Object o : set.mEntries) {
            Entry entry = (Entry) o;
            if (entry.x == highlight.x && entry.getY() == highlight.y) {
                return entry;
            }
        }
        return null;
    }
}
