/*
 * Stand-in for the chart library's Chart base view (MPAndroidChart, not served here): no-data
 * text, legend, description, extra offsets, tap highlighting and the marker drawn over the
 * highlighted entry. Subclasses draw their data with android.graphics.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public abstract class Chart extends View {
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected MarkerView marker;
    protected boolean touchEnabled = true;
    protected String noDataText = "No chart data available.";
    protected final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float extraLeft;
    protected float extraTop;
    protected float extraRight;
    protected float extraBottom;
    /** The highlighted entry and where it is drawn; null when nothing is highlighted. */
    protected Highlight highlight;
    protected Entry highlightedEntry;

    public Chart(Context context) {
        super(context);
        init(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Utils.init(context);
        // The legend was built before the display metrics were known; size it again in dp.
        legend.a(10f);
        legend.mYOffset = Utils.convertDpToPixel(3f);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(Utils.convertDpToPixel(12f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(Utils.convertDpToPixel(9f));
        setWillNotDraw(false);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        noDataPaint.setTypeface(typeface);
    }

    public void setExtraLeftOffset(float dp) {
        extraLeft = Utils.convertDpToPixel(dp);
    }

    public void setExtraTopOffset(float dp) {
        extraTop = Utils.convertDpToPixel(dp);
    }

    public void setExtraRightOffset(float dp) {
        extraRight = Utils.convertDpToPixel(dp);
    }

    public void setExtraBottomOffset(float dp) {
        extraBottom = Utils.convertDpToPixel(dp);
    }

    /** Highlights the given entries; null or empty removes the highlight. */
    public void f(Highlight[] highlights) {
        if (highlights == null || highlights.length == 0 || highlights[0] == null) {
            highlight = null;
            highlightedEntry = null;
        } else {
            // Only the first highlight in the array is kept and drawn. MPAndroidChart, by
            // contrast, keeps and draws every highlight it is given.
            highlight = highlights[0];
            highlightedEntry = entryFor(highlight);
        }
        invalidate();
    }

    /** Whether there is data to draw. */
    protected abstract boolean hasData();

    /** The highlight for a touch at the given pixel position, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    /** The entry a highlight points at, or null. */
    protected abstract Entry entryFor(Highlight highlight);

    /** Draws the data into the view. */
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        // This stub acts only on a tap, judged when the finger lifts, and a drag that ends over an
        // entry still highlights it. In MPAndroidChart the charts' touch listeners also drag, zoom
        // or rotate.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                Highlight touched = highlightAt(event.getX(), event.getY());
                Entry entry = touched == null ? null : entryFor(touched);
                // A second tap on the highlighted entry removes the highlight.
                if (entry == null || entry == highlightedEntry) {
                    f(null);
                } else {
                    f(new Highlight[]{touched});
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                Paint.FontMetrics fm = noDataPaint.getFontMetrics();
                canvas.drawText(noDataText, getWidth() / 2f,
                        getHeight() / 2f - (fm.ascent + fm.descent) / 2f, noDataPaint);
            }
            return;
        }
        // The description is never drawn in this stub. MPAndroidChart draws an enabled
        // description's text in the chart's lower right corner.
        drawData(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
    }

    /** Height the legend takes at the top or bottom of the chart, 0 when it is off or inside. */
    protected float legendHeight() {
        if (!legend.a || legend.mEntries.length == 0 || legend.mDrawInside) {
            return 0f;
        }
        legendPaint.setTextSize(legend.textSize);
        Paint.FontMetrics fm = legendPaint.getFontMetrics();
        return (fm.descent - fm.ascent) + legend.mYOffset + Utils.convertDpToPixel(4f);
    }

    /** Draws the legend entries in one row: a colour square and the label for each. */
    protected void drawLegend(Canvas canvas) {
        if (!legend.a || legend.mEntries.length == 0) {
            return;
        }
        legendPaint.setTextSize(legend.textSize);
        legendPaint.setTypeface(legend.d);
        legendPaint.setColor(legend.f);
        legendPaint.setTextAlign(Paint.Align.LEFT);
        float form = Utils.convertDpToPixel(8f);
        float formGap = Utils.convertDpToPixel(4f);
        float entryGap = Utils.convertDpToPixel(12f);
        float total = 0f;
        for (LegendEntry entry : legend.mEntries) {
            String label = entry.label == null ? "" : entry.label;
            total += form + formGap + legendPaint.measureText(label) + entryGap;
        }
        total -= entryGap;
        float x;
        float margin = Utils.convertDpToPixel(5f);
        if (legend.mHorizontalAlignment == 3) {
            x = getWidth() - getPaddingRight() - extraRight - margin - total;
        } else if (legend.mHorizontalAlignment == 2) {
            x = (getWidth() - total) / 2f;
        } else {
            x = getPaddingLeft() + extraLeft + margin;
        }
        Paint.FontMetrics fm = legendPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float top = legend.mVerticalAlignment == 1 ? getPaddingTop() + legend.mYOffset
                : getHeight() - getPaddingBottom() - legend.mYOffset - lineHeight;
        float baseline = top - fm.ascent;
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LegendEntry entry : legend.mEntries) {
            String label = entry.label == null ? "" : entry.label;
            formPaint.setColor(entry.formColor);
            float formTop = top + (lineHeight - form) / 2f;
            canvas.drawRect(x, formTop, x + form, formTop + form, formPaint);
            x += form + formGap;
            canvas.drawText(label, x, baseline, legendPaint);
            x += legendPaint.measureText(label) + entryGap;
        }
    }

    /** Draws the marker over the highlighted entry, kept inside the view. */
    protected void drawMarker(Canvas canvas) {
        if (marker == null || highlight == null || highlightedEntry == null) {
            return;
        }
        marker.refreshContent(highlightedEntry, highlight);
        float x = highlight.xPx + marker.getOffsetX();
        float y = highlight.yPx + marker.getOffsetY();
        float width = marker.getWidth();
        float height = marker.getHeight();
        if (x + width > getWidth()) {
            x = getWidth() - width;
        }
        if (x < 0f) {
            x = 0f;
        }
        if (y + height > getHeight()) {
            y = getHeight() - height;
        }
        if (y < 0f) {
            y = 0f;
        }
        int save = canvas.save();
        canvas.translate(x, y);
        marker.draw(canvas);
        canvas.restoreToCount(save);
    }

    /** Draws text centred at x with its baseline at y. */
    protected void drawValue(Canvas canvas, String text, float x, float y, int color) {
        if (Color.alpha(color) == 0) {
            return;
        }
        valuePaint.setColor(color);
        canvas.drawText(text, x, y, valuePaint);
    }

    protected static RectF rect(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }
}
