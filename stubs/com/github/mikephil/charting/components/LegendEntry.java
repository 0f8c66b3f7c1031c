/*
 * Stand-in for the chart library's LegendEntry (MPAndroidChart, not served here).
 */
package com.github.mikephil.charting.components;

public class LegendEntry {
    /** Label. */
    public String a;
    /** Form colour. */
    public int c;

    public LegendEntry(String label, int color) {
        this.a = label;
        this.c = color;
    }
}
