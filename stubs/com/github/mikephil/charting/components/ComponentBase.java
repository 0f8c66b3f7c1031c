/*
 * Stand-in for the chart library's ComponentBase (MPAndroidChart, not served here): the options
 * shared by legend, description and axes.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    /** Whether the component is drawn. */
    public boolean a = true;
    /** Vertical offset in pixels. */
    public float mYOffset = 5f;
    public Typeface d;
    /** Text colour. */
    public int f = Color.BLACK;
    /** Text size in pixels. */
    public float textSize = 10f;

    /** Sets the text size in dp, kept between 6 and 24. */
    public void a(float size) {
        if (size > 24f) {
            size = 24f;
        }
        if (size < 6f) {
            size = 6f;
        }
        this.textSize = Utils.convertDpToPixel(size);
    }
}
