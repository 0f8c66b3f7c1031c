/*
 * Stand-in for the chart library's ColorTemplate (MPAndroidChart, not served here): the colour
 * value meaning "no colour".
 */
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    public static int COLOR_NONE = 0x00112233;

    private ColorTemplate() {
    }
}
