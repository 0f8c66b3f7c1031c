/*
 * Stand-in for the chart library's PieEntry (MPAndroidChart, not served here): a slice value and
 * its label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public final String label;

    public PieEntry(float value, String label) {
        super(0f, value, null);
        this.label = label;
    }
}
