/*
 * Stand-in for the chart library's Entry (MPAndroidChart, not served here): one data point with
 * an x position, a y value and an optional attached object.
 */
package com.github.mikephil.charting.data;

public class Entry {
    /** x position of the entry. */
    public float x;
    private float y;
    public Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    /** The y value. */
    public float getY() {
        return y;
    }
}
