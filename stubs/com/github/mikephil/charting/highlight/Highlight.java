/*
 * Stand-in for the chart library's Highlight (MPAndroidChart, not served here): the entry a touch
 * selected, by value and by pixel position.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    public final float x;
    public final float y;
    public final float xPx;
    public final float yPx;
    public final int dataSetIndex;
    public final int axis;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, int axis) {
        this.x = x;
        this.y = y;
        this.xPx = xPx;
        this.yPx = yPx;
        this.dataSetIndex = dataSetIndex;
        this.axis = axis;
    }
}
