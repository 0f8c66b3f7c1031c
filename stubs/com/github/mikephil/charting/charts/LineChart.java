/*
 * Stand-in for the chart library's LineChart (MPAndroidChart, not served here): draws each series
 * as a straight or horizontal-bezier line through its entries, with optional fill, circles and
 * value texts, and a cross-hair on the highlighted entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends BarLineChartBase {
    protected LineData data;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        updateLegend();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    protected List series() {
        return data == null ? null : data.sets;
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
        return data.yMin;
    }

    @Override
    protected float dataYMax() {
        return data.mYMax;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (int s = 0; s < data.sets.size(); s++) {
            LineDataSet set = (LineDataSet) data.sets.get(s);
            int count = set.mEntries.size();
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int k = 0; k < count; k++) {
                Entry entry = (Entry) set.mEntries.get(k);
                xs[k] = toPixelX(entry.x);
                ys[k] = toPixelY(entry.getY());
            }
            Path line = new Path();
            line.moveTo(xs[0], ys[0]);
            for (int k = 1; k < count; k++) {
                // Every mode value other than this one is drawn as straight segments.
                // MPAndroidChart draws its stepped and cubic modes with their own shapes.
                if (set.w == 4) {
                    float midX = xs[k - 1] + (xs[k] - xs[k - 1]) / 2f;
                    line.cubicTo(midX, ys[k - 1], midX, ys[k], xs[k], ys[k]);
                } else {
                    line.lineTo(xs[k], ys[k]);
                }
            }
            if (set.v) {
                Path fill = new Path(line);
                // Every set is filled down to the left axis minimum, clamped to the content area.
                // MPAndroidChart asks the set's fill formatter for that level.
                float base = Math.max(content.top, Math.min(content.bottom, toPixelY(getAxisLeft().mAxisMinimum)));
                fill.lineTo(xs[count - 1], base);
                fill.lineTo(xs[0], base);
                fill.close();
                if (set.mFillDrawable != null) {
                    int save = canvas.save();
                    canvas.clipPath(fill);
                    set.mFillDrawable.setBounds((int) content.left, (int) content.top, (int) content.right,
                            (int) content.bottom);
                    set.mFillDrawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setColor(set.mFillColor);
                    fillPaint.setAlpha(set.mFillAlpha);
                    canvas.drawPath(fill, fillPaint);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(set.mLineWidth);
            // The whole line takes the set's first colour. MPAndroidChart's linear mode gives each
            // segment its own colour when the set has more than one.
            linePaint.setColor(set.getColor(0));
            canvas.drawPath(line, linePaint);
            if (set.D) {
                for (int k = 0; k < count; k++) {
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(set.getCircleColor(k));
                    canvas.drawCircle(xs[k], ys[k], set.mCircleRadius, circlePaint);
                    if (set.E && set.mCircleHoleRadius < set.mCircleRadius) {
                        circlePaint.setColor(set.y);
                        canvas.drawCircle(xs[k], ys[k], set.mCircleHoleRadius, circlePaint);
                    }
                }
            }
            if (set.mDrawValues) {
                float lift = Math.max(set.mCircleRadius, Utils.convertDpToPixel(4f)) + Utils.convertDpToPixel(2f);
                for (int k = 0; k < count; k++) {
                    drawValue(canvas, set.formatValue((Entry) set.mEntries.get(k)), xs[k], ys[k] - lift,
                            set.getValueColor(k));
                }
            }
            if (highlight != null && highlight.dataSetIndex == s && highlightedEntry != null) {
                Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                highlightPaint.setStyle(Paint.Style.STROKE);
                highlightPaint.setColor(set.mHighLightColor);
                highlightPaint.setStrokeWidth(set.mHighlightLineWidth);
                float hx = toPixelX(highlightedEntry.x);
                float hy = toPixelY(highlightedEntry.getY());
                if (set.o) {
                    canvas.drawLine(hx, content.top, hx, content.bottom, highlightPaint);
                }
                if (set.p) {
                    canvas.drawLine(content.left, hy, content.right, hy, highlightPaint);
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
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.sets.size(); s++) {
            LineDataSet set = (LineDataSet) data.sets.get(s);
            for (Object o : set.mEntries) {
                Entry entry = (Entry) o;
                float px = toPixelX(entry.x);
                // Only the horizontal distance counts, and on a tie the earlier set and entry win.
                // MPAndroidChart's highlighter picks, among the entries at the nearest x, the one
                // closest to the touch in pixels with y included.
                float distance = Math.abs(px - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(entry.x, entry.getY(), px, toPixelY(entry.getY()), s, 1);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        if (data == null || highlight.dataSetIndex < 0 || highlight.dataSetIndex >= data.sets.size()) {
            return null;
        }
        LineDataSet set = (LineDataSet) data.sets.get(highlight.dataSetIndex);
        for (Object o : set.mEntries) {
            Entry entry = (Entry) o;
            if (entry.x == highlight.x && entry.getY() == highlight.y) {
                return entry;
            }
        }
        return null;
    }
}
