/*
 * Stand-in for the chart library's LineDataSet (MPAndroidChart, not served here). Sizes are in
 * pixels.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet {
    /** Highlight line colour. */
    public int mHighLightColor = Color.rgb(255, 187, 115);
    /** Draw the vertical / horizontal highlight line. */
    public boolean o = true;
    public boolean p = true;
    /** Highlight line width. */
    public float mHighlightLineWidth = 0.5f;
    /** Fill colour, used when no fill drawable is set. */
    public int mFillColor = Color.rgb(140, 234, 255);
    /** Fill drawable. */
    public Drawable mFillDrawable;
    /** Fill alpha (0-255) for the fill colour. */
    public int mFillAlpha = 85;
    /** Line width. */
    public float mLineWidth = 2.5f;
    /** Whether the area below the line is filled. */
    public boolean v;
    /** Line mode: 1 straight segments, 4 horizontal bezier. */
    public int w = 1;
    /** Circle colours. */
    public ArrayList x;
    /** Circle hole colour. */
    public int y = Color.WHITE;
    /** Circle radius. */
    public float mCircleRadius = 8f;
    /** Circle hole radius. */
    public float mCircleHoleRadius = 4f;
    /** Bezier intensity. */
    public float mCubicIntensity = 0.2f;
    /** Fill formatter; the area is always filled down to the axis minimum. */
    public Object mFillFormatter;
    /** Whether circles are drawn at the points. */
    public boolean D = true;
    /** Whether circles get a hole. */
    public boolean E = true;

    public LineDataSet(String label, List entries) {
        super(label, entries);
        this.x = new ArrayList();
        this.x.add(Integer.valueOf(Color.rgb(140, 234, 255)));
    }

    public int getCircleColor(int index) {
        if (this.x == null || this.x.isEmpty()) {
            return getColor(0);
        }
        // The library reads the list directly; here indexes wrap, e.g. 3 with two colours gives
        // colour 1, and an empty list uses the series colour.
        return ((Integer) this.x.get(index % this.x.size())).intValue();
    }
}
