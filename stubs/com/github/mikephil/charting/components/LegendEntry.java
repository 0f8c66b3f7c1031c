/*
 * Stand-in for the chart library's LegendEntry (MPAndroidChart, not served here).
 */
package com.github.mikephil.charting.components;

public class LegendEntry {
    /** Label. */
    public String label;
    /** Form colour. */
    public int formColor;

    public LegendEntry(String label, int color) {
        this.label = label;
        this.formColor = color;
    }
}
