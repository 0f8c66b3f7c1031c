/*
 * Stand-in for the chart library's BarData (MPAndroidChart, not served here): the bar series with
 * their common bar width (in x units) and value range.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData {
    /** Largest y value over all series. */
    public float mYMax;
    /** Smallest y value over all series. */
    public float yMin;
    /** The series. */
    public ArrayList i;
    /** Bar width in x units. */
    public float j = 0.85f;

    public BarData(BarDataSet... sets) {
        this.i = new ArrayList(Arrays.asList(sets));
        notifyDataChanged();
    }

    /** Recomputes the value range after entries changed. */
    public void notifyDataChanged() {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (Object o : this.i) {
            DataSet set = (DataSet) o;
            if (set.mEntries.isEmpty()) {
                continue;
            }
            max = Math.max(max, set.yMax());
            min = Math.min(min, set.yMin());
        }
        // With no entries both become 0 here; the library keeps minus and plus Float.MAX_VALUE.
        this.mYMax = max == -Float.MAX_VALUE ? 0f : max;
        this.yMin = min == Float.MAX_VALUE ? 0f : min;
    }

    /** The series with the most entries. */
    public DataSet getMaxEntryCountSet() {
        DataSet best = null;
        for (Object o : this.i) {
            DataSet set = (DataSet) o;
            if (best == null || set.mEntries.size() > best.mEntries.size()) {
                best = set;
            }
        }
        return best;
    }

    public float xMin() {
        float min = Float.MAX_VALUE;
        for (Object o : this.i) {
            for (Object e : ((DataSet) o).mEntries) {
                min = Math.min(min, ((Entry) e).x);
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float xMax() {
        float max = -Float.MAX_VALUE;
        for (Object o : this.i) {
            for (Object e : ((DataSet) o).mEntries) {
                max = Math.max(max, ((Entry) e).x);
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
