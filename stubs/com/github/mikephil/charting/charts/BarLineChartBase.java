/*
 * Stand-in for the chart library's BarLineChartBase (MPAndroidChart, not served here): the left
 * and right y axes, the x axis, the content area and the value to pixel mapping shared by line and
 * bar charts. Dragging, scaling and pinch zoom are recorded but the stand-in never zooms.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase extends Chart {
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final XAxis xAxis = new XAxis();
    protected boolean drawGridBackground;
    protected boolean dragEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean pinchZoom;
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridBackgroundPaint = new Paint();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** The data's series (DataSet), or null without data. */
    protected abstract List series();

    @Override
    protected boolean hasData() {
        if (series() == null) {
            return false;
        }
        for (Object o : series()) {
            if (!((DataSet) o).mEntries.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** One legend entry per series, in the series' first colour. */
    protected void updateLegend() {
        ArrayList entries = new ArrayList();
        if (series() != null) {
            for (Object o : series()) {
                DataSet set = (DataSet) o;
                // Only the set's first colour shows, whereas MPAndroidChart's legend adds a square
                // for each colour of a set and names only the last.
                entries.add(new LegendEntry(set.label, set.getColor(0)));
            }
        }
        legend.mEntries = (LegendEntry[]) entries.toArray(new LegendEntry[0]);
    }

    /** Smallest and largest x and y of the data. */
    protected abstract float dataXMin();

    protected abstract float dataXMax();

    protected abstract float dataYMin();

    protected abstract float dataYMax();

    /** Draws the series inside the content area. */
    protected abstract void drawSeries(Canvas canvas);

    /** x positions where x labels go; by default evenly spread or at every whole number. */
    protected float[] xLabelPositions() {
        if (xAxis.forceLabels) {
            int n = xAxis.labelCount;
            float[] positions = new float[n];
            for (int k = 0; k < n; k++) {
                positions[k] = xMin + (xMax - xMin) * k / (n - 1);
            }
            return positions;
        }
        // Unforced labels fall only on whole x values, spaced by a whole step, whereas
        // MPAndroidChart picks a rounded interval that can be fractional.
        int first = (int) Math.ceil(xMin);
        int last = (int) Math.floor(xMax);
        int count = Math.max(0, last - first + 1);
        int step = Math.max(1, (int) Math.ceil(count / (float) Math.max(1, xAxis.labelCount)));
        int n = count == 0 ? 0 : (count - 1) / step + 1;
        float[] positions = new float[n];
        for (int k = 0; k < n; k++) {
            positions[k] = first + k * step;
        }
        return positions;
    }

    public float toPixelX(float x) {
        float range = xMax - xMin;
        if (range == 0f) {
            return content.centerX();
        }
        return content.left + (x - xMin) / range * content.width();
    }

    public float toPixelY(float y) {
        // Every series is mapped on one y axis, the left one unless only the right is enabled,
        // whereas MPAndroidChart maps each data set through the axis it depends on.
        YAxis axis = axisLeft.a || !axisRight.a ? axisLeft : axisRight;
        if (axis.mAxisRange == 0f) {
            return content.centerY();
        }
        return content.bottom - (y - axis.mAxisMinimum) / axis.mAxisRange * content.height();
    }

    /** Computes ranges and the content area from the current size and data. */
    protected void prepare() {
        float dxMin = dataXMin();
        float dxMax = dataXMax();
        xMin = dxMin;
        xMax = dxMax;
        adjustXRange();
        xAxis.mAxisMinimum = xMin;
        xAxis.mAxisMaximum = xMax;
        xAxis.mAxisRange = Math.abs(xMax - xMin);
        axisLeft.calculate(dataYMin(), dataYMax());
        axisRight.calculate(dataYMin(), dataYMax());

        // Space taken on each side by legend and axis labels, at least the minimum offset.
        float offsetLeft = 0f;
        float offsetRight = 0f;
        float offsetTop = 0f;
        float offsetBottom = 0f;
        float legendSpace = legendHeight();
        if (legend.mVerticalAlignment == 1) {
            offsetTop += legendSpace;
        } else {
            offsetBottom += legendSpace;
        }
        if (axisLeft.a && axisLeft.G == 1) {
            offsetLeft += yLabelWidth(axisLeft);
        }
        if (axisRight.a && axisRight.G == 1) {
            offsetRight += yLabelWidth(axisRight);
        }
        if (xAxis.a) {
            float labelHeight = xLabelHeight();
            if (xAxis.E == 1) {
                offsetTop += labelHeight;
            } else {
                offsetBottom += labelHeight;
            }
        }
        float minOffset = Utils.convertDpToPixel(15f);
        float left = getPaddingLeft() + Math.max(minOffset, offsetLeft + extraLeft);
        float right = getWidth() - getPaddingRight() - Math.max(minOffset, offsetRight + extraRight);
        float top = getPaddingTop() + Math.max(minOffset, offsetTop + extraTop);
        float bottom = getHeight() - getPaddingBottom() - Math.max(minOffset, offsetBottom + extraBottom);
        content.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    /** Lets subclasses widen the x range (bars need room on both sides). */
    protected void adjustXRange() {
        if (xMax == xMin) {
            // A single x value widens the range by half a unit on each side, whereas
            // MPAndroidChart's AxisBase.calculate widens it by a whole unit on each side.
            xMin -= 0.5f;
            xMax += 0.5f;
        }
    }

    private float yLabelWidth(YAxis axis) {
        axisPaint.setTextSize(axis.textSize);
        axisPaint.setTypeface(axis.d);
        float widest = 0f;
        for (int k = 0; k < axis.labelCount; k++) {
            float value = axis.mAxisMinimum + axis.mAxisRange * k / (axis.labelCount - 1);
            widest = Math.max(widest, axisPaint.measureText(axis.label(value)));
        }
        float width = widest + Utils.convertDpToPixel(10f);
        float min = Utils.convertDpToPixel(axis.mMinWidth);
        float max = axis.mMaxWidth == Float.POSITIVE_INFINITY ? Float.MAX_VALUE : Utils.convertDpToPixel(axis.mMaxWidth);
        return Math.max(min, Math.min(max, width));
    }

    private float xLabelHeight() {
        axisPaint.setTextSize(xAxis.textSize);
        axisPaint.setTypeface(xAxis.d);
        Paint.FontMetrics fm = axisPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        if (xAxis.mLabelRotationAngle == 0f) {
            return lineHeight + xAxis.mYOffset;
        }
        float widest = 0f;
        for (float position : xLabelPositions()) {
            widest = Math.max(widest, axisPaint.measureText(xAxis.label(position)));
        }
        double angle = Math.toRadians(Math.abs(xAxis.mLabelRotationAngle));
        return (float) (widest * Math.sin(angle) + lineHeight * Math.cos(angle)) + xAxis.mYOffset;
    }

    @Override
    protected void drawData(Canvas canvas) {
        prepare();
        if (drawGridBackground) {
            gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, gridBackgroundPaint);
        }
        if (axisLeft.u || axisRight.u) {
            drawGrid(canvas);
        }
        int save = canvas.save();
        // Value texts are drawn inside this clip, with 10 dp of room above the content, whereas
        // MPAndroidChart draws values after the clip is restored unless
        // setClipValuesToContent(true) is called.
        canvas.clipRect(content.left, content.top - Utils.convertDpToPixel(10f), content.right, content.bottom);
        drawSeries(canvas);
        canvas.restoreToCount(save);
        if (!axisLeft.u && !axisRight.u) {
            drawGrid(canvas);
        }
        drawAxes(canvas);
    }

    private void drawGrid(Canvas canvas) {
        YAxis axis = axisLeft.a || !axisRight.a ? axisLeft : axisRight;
        if (axis.q) {
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setColor(axis.h);
            gridPaint.setStrokeWidth(axis.mGridLineWidth);
            for (int k = 0; k < axis.labelCount; k++) {
                float y = toPixelY(axis.mAxisMinimum + axis.mAxisRange * k / (axis.labelCount - 1));
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
        }
        if (xAxis.a && xAxis.q) {
            gridPaint.setColor(xAxis.h);
            gridPaint.setStrokeWidth(xAxis.mGridLineWidth);
            for (float position : xLabelPositions()) {
                float x = toPixelX(position);
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        if (!xAxis.a) {
            return;
        }
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setTextSize(xAxis.textSize);
        axisPaint.setTypeface(xAxis.d);
        axisPaint.setColor(xAxis.f);
        Paint.FontMetrics fm = axisPaint.getFontMetrics();
        boolean bottom = xAxis.E != 1;
        for (float position : xLabelPositions()) {
            String label = xAxis.label(position);
            float x = toPixelX(position);
            if (xAxis.mLabelRotationAngle == 0f) {
                // Keeps the first and last labels inside the view.
                float half = axisPaint.measureText(label) / 2f;
                // This clamp always applies here, whereas MPAndroidChart keeps edge labels inside
                // the view only after setAvoidFirstLastClipping(true).
                x = Math.max(half, Math.min(getWidth() - half, x));
                axisPaint.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? content.bottom + xAxis.mYOffset - fm.ascent : content.top - xAxis.mYOffset - fm.descent;
                canvas.drawText(label, x, y, axisPaint);
            } else {
                axisPaint.setTextAlign(Paint.Align.RIGHT);
                float y = bottom ? content.bottom + xAxis.mYOffset - fm.ascent / 2f : content.top - xAxis.mYOffset;
                int save = canvas.save();
                canvas.rotate(xAxis.mLabelRotationAngle, x, y);
                canvas.drawText(label, x, y, axisPaint);
                canvas.restoreToCount(save);
            }
        }
        if (xAxis.r) {
            axisPaint.setStrokeWidth(xAxis.mAxisLineWidth);
            axisPaint.setColor(xAxis.j);
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.a) {
            return;
        }
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setTextSize(axis.textSize);
        axisPaint.setTypeface(axis.d);
        axisPaint.setColor(axis.f);
        Paint.FontMetrics fm = axisPaint.getFontMetrics();
        boolean outside = axis.G == 1;
        float gap = Utils.convertDpToPixel(5f);
        if (left == outside) {
            axisPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            axisPaint.setTextAlign(Paint.Align.LEFT);
        }
        float x = left ? (outside ? content.left - gap : content.left + gap)
                : (outside ? content.right + gap : content.right - gap);
        for (int k = 0; k < axis.labelCount; k++) {
            // Y labels are always spread evenly from the axis minimum to its maximum, as with a
            // forced label count in MPAndroidChart, where unforced labels get rounded values.
            float value = axis.mAxisMinimum + axis.mAxisRange * k / (axis.labelCount - 1);
            float y = toPixelY(value) - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(axis.label(value), x, y, axisPaint);
        }
        if (axis.r) {
            axisPaint.setStrokeWidth(axis.mAxisLineWidth);
            axisPaint.setColor(axis.j);
            float lineX = left ? content.left : content.right;
            canvas.drawLine(lineX, content.top, lineX, content.bottom, axisPaint);
        }
    }
}
