/*
 * Stand-in for the chart library's DataSet (MPAndroidChart, not served here): the entries of one
 * series with its colours and value drawing options.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    /** The entries. */
    public ArrayList mEntries;
    /** Colours, used in turn per entry (pie) or for the whole series. */
    public ArrayList a;
    /** Colours of the value texts. */
    public ArrayList b;
    /** Formatter of the value texts; null draws the plain number. */
    public ValueFormatter mValueFormatter;
    /** Whether value texts are drawn. */
    public boolean mDrawValues = true;
    public final String label;

    public DataSet(String label, List entries) {
        this.label = label;
        // Copies the list, where the library keeps the one given, so later caller changes are not
        // seen.
        this.mEntries = entries == null ? new ArrayList() : new ArrayList(entries);
        this.a = new ArrayList();
        this.a.add(Integer.valueOf(Color.rgb(140, 234, 255)));
        this.b = new ArrayList();
        this.b.add(Integer.valueOf(Color.BLACK));
    }

    /** The entry at an index, or null outside the list. */
    public Entry getEntryForIndex(int index) {
        // The library throws here.
        if (index < 0 || index >= this.mEntries.size()) {
            return null;
        }
        return (Entry) this.mEntries.get(index);
    }

    /** Sets a single colour for the series. */
    public void j(int color) {
        if (this.a == null) {
            this.a = new ArrayList();
        }
        this.a.clear();
        this.a.add(Integer.valueOf(color));
    }

    public int getColor(int index) {
        if (this.a == null || this.a.isEmpty()) {
            return Color.BLACK;
        }
        // Unlike the library, an empty list gives black and a negative index wraps by its size.
        return ((Integer) this.a.get(Math.abs(index) % this.a.size())).intValue();
    }

    public int getValueColor(int index) {
        if (this.b == null || this.b.isEmpty()) {
            return Color.BLACK;
        }
        return ((Integer) this.b.get(Math.abs(index) % this.b.size())).intValue();
    }

    public float yMin() {
        float min = Float.MAX_VALUE;
        for (Object o : this.mEntries) {
            min = Math.min(min, ((Entry) o).getY());
        }
        return this.mEntries.isEmpty() ? 0f : min;
    }

    public float yMax() {
        float max = -Float.MAX_VALUE;
        for (Object o : this.mEntries) {
            max = Math.max(max, ((Entry) o).getY());
        }
        return this.mEntries.isEmpty() ? 0f : max;
    }

    public String formatValue(Entry entry) {
        if (this.mValueFormatter != null) {
            return this.mValueFormatter.getPointLabel(entry);
        }
        return String.format("%.1f", entry.getY());
    }
}
