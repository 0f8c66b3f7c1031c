/*
 * Stand-in for the chart library's MarkerView (MPAndroidChart, not served here): a small view
 * inflated from a layout and drawn by the chart above a touched entry.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** Updates the content for the touched entry; measures and lays the view out. */
    public void refreshContent(Entry entry, Highlight highlight) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Offset of the marker's top-left corner from the touched point, in pixels. */
    public float getOffsetX() {
        // The library's default offset is zero, putting the marker's corner at the point; here it
        // is centred above it.
        return -(getWidth() / 2f);
    }

    public float getOffsetY() {
        return -getHeight();
    }
}
