/*
 * Stand-in for the chart library's PieChart (MPAndroidChart, not served here): draws one slice per
 * entry with an angle in proportion to its share of the total, starting at the top and going
 * clockwise, as a ring when the hole is on, with the centre text and a pulled-out highlighted
 * slice.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public class PieChart extends Chart {
    protected PieData data;
    /** End angle of each slice, measured from the rotation angle. */
    public float[] mAbsoluteAngles = new float[0];
    private float[] drawAngles = new float[0];
    private CharSequence centerText = "";
    private boolean drawHole = true;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private float holeRadiusPercent = 50f;
    private float rotationAngle = 270f;
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The animator is a bare Object that animates nothing. MPAndroidChart's getAnimator returns
     * its ChartAnimator.
     */
    private final Object animator = new Object();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        holePaint.setColor(Color.WHITE);
        holePaint.setStyle(Paint.Style.FILL);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        entryLabelPaint.setColor(Color.WHITE);
        entryLabelPaint.setTextAlign(Paint.Align.CENTER);
        entryLabelPaint.setTextSize(Utils.convertDpToPixel(13f));
        slicePaint.setStyle(Paint.Style.FILL);
    }

    public void setData(PieData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        notifyDataSetChanged();
    }

    public PieData getData() {
        return data;
    }

    /** Re-reads the data after it changed: slice angles and legend entries. */
    public void notifyDataSetChanged() {
        if (data == null) {
            mAbsoluteAngles = new float[0];
            drawAngles = new float[0];
            legend.mEntries = new LegendEntry[0];
            invalidate();
            return;
        }
        PieDataSet set = data.getDataSet();
        int count = set.mEntries.size();
        float total = set.total();
        drawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        ArrayList entries = new ArrayList();
        float sum = 0f;
        for (int k = 0; k < count; k++) {
            PieEntry entry = (PieEntry) set.mEntries.get(k);
            float angle = total == 0f ? 0f : Math.abs(entry.getY()) / total * 360f;
            drawAngles[k] = angle;
            sum += angle;
            mAbsoluteAngles[k] = sum;
            entries.add(new LegendEntry(entry.label, set.getColor(k)));
        }
        legend.mEntries = (LegendEntry[]) entries.toArray(new LegendEntry[0]);
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        // The flag is only stored, and a drag never turns the pie in this stub. MPAndroidChart
        // rotates the pie while it is dragged when rotation is enabled.
        rotationEnabled = enabled;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public Object getAnimator() {
        return animator;
    }

    private float selectionShift() {
        // The pull-out of the highlighted slice, and the margin kept for it in circleBox, is fixed
        // at 12 dp. MPAndroidChart reads it from the data set's selection shift.
        return Utils.convertDpToPixel(12f);
    }

    /** The circle the pie is drawn in. */
    protected RectF circleBox() {
        float left = getPaddingLeft() + extraLeft;
        float top = getPaddingTop() + extraTop;
        float right = getWidth() - getPaddingRight() - extraRight;
        float bottom = getHeight() - getPaddingBottom() - extraBottom - legendHeight();
        float shift = selectionShift();
        float diameter = Math.max(0f, Math.min(right - left, bottom - top) - 2f * shift);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        return new RectF(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    public float getRadius() {
        return circleBox().width() / 2f;
    }

    public PointF getCenter() {
        RectF box = circleBox();
        return new PointF(box.centerX(), box.centerY());
    }

    /** Distance of a point from the pie centre. */
    public float distanceToCenter(float x, float y) {
        PointF c = getCenter();
        return (float) Math.hypot(x - c.x, y - c.y);
    }

    /** Angle of a point around the centre in degrees, 0 at three o'clock, clockwise. */
    public float getAngleForPoint(float x, float y) {
        PointF c = getCenter();
        double angle = Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        if (angle < 0) {
            angle += 360.0;
        }
        return (float) angle;
    }

    @Override
    protected boolean hasData() {
        return data != null && !data.getDataSet().mEntries.isEmpty() && data.getDataSet().total() > 0f;
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        if (!hasData() || distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        float angle = getAngleForPoint(x, y) - rotationAngle;
        while (angle < 0f) {
            angle += 360f;
        }
        angle = angle % 360f;
        for (int k = 0; k < mAbsoluteAngles.length; k++) {
            if (mAbsoluteAngles[k] > angle) {
                Entry entry = data.getDataSet().getEntryForIndex(k);
                PointF at = sliceCenter(k);
                return new Highlight(k, entry.getY(), at.x, at.y, 0, 1);
            }
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight highlight) {
        if (data == null) {
            return null;
        }
        return data.getDataSet().getEntryForIndex((int) highlight.x);
    }

    private PointF sliceCenter(int index) {
        PointF c = getCenter();
        float radius = getRadius();
        float inner = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        float r = (radius + inner) / 2f;
        float start = index == 0 ? 0f : mAbsoluteAngles[index - 1];
        double angle = Math.toRadians(rotationAngle + start + drawAngles[index] / 2f);
        return new PointF((float) (c.x + r * Math.cos(angle)), (float) (c.y + r * Math.sin(angle)));
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        RectF box = circleBox();
        float radius = box.width() / 2f;
        float inner = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        float start = rotationAngle;
        for (int k = 0; k < drawAngles.length; k++) {
            float sweep = drawAngles[k];
            if (sweep <= 0f) {
                continue;
            }
            RectF outer = new RectF(box);
            if (highlightedEntry != null && highlight != null && (int) highlight.x == k) {
                outer.inset(-selectionShift(), -selectionShift());
            }
            slicePaint.setColor(set.getColor(k));
            Path path = new Path();
            if (sweep >= 360f) {
                path.addOval(outer, Path.Direction.CW);
                if (inner > 0f) {
                    path.addCircle(box.centerX(), box.centerY(), inner, Path.Direction.CCW);
                }
            } else {
                path.arcTo(outer, start, sweep, true);
                if (inner > 0f) {
                    RectF hole = new RectF(box.centerX() - inner, box.centerY() - inner,
                            box.centerX() + inner, box.centerY() + inner);
                    path.arcTo(hole, start + sweep, -sweep);
                } else {
                    path.lineTo(box.centerX(), box.centerY());
                }
                path.close();
            }
            canvas.drawPath(path, slicePaint);
            start += sweep;
        }
        // No translucent circle is drawn around the hole. MPAndroidChart draws one by default,
        // slightly larger than the hole.
        if (drawHole && Color.alpha(holePaint.getColor()) > 0) {
            canvas.drawCircle(box.centerX(), box.centerY(), inner, holePaint);
        }
        for (int k = 0; k < drawAngles.length; k++) {
            PieEntry entry = (PieEntry) set.mEntries.get(k);
            PointF at = sliceCenter(k);
            if (drawEntryLabels && entry.label != null && drawAngles[k] > 10f) {
                canvas.drawText(entry.label, at.x, at.y, entryLabelPaint);
            }
            if (set.mDrawValues && drawAngles[k] > 10f) {
                drawValue(canvas, set.formatValue(entry), at.x, at.y + valuePaint.getTextSize(),
                        set.getValueColor(k));
            }
        }
        if (centerText.length() > 0) {
            // Lines break only at newline characters and are never wrapped to the hole's width.
            // MPAndroidChart lays the centre text out to fit inside the hole.
            String[] lines = centerText.toString().split("\n");
            Paint.FontMetrics fm = centerTextPaint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent;
            float y = box.centerY() - lineHeight * lines.length / 2f - fm.ascent;
            for (String line : lines) {
                canvas.drawText(line, box.centerX(), y, centerTextPaint);
                y += lineHeight;
            }
        }
    }
}
