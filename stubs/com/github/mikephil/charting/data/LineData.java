/*
 * Stand-in for the chart library's LineData (MPAndroidChart, not served here).
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class LineData {
    /** Largest y value over all series. */
    public float mYMax;
    public float yMin;
    public final ArrayList sets;

    public LineData(LineDataSet... sets) {
        this.sets = new ArrayList(Arrays.asList(sets));
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            if (set.mEntries.isEmpty()) {
                continue;
            }
            max = Math.max(max, set.yMax());
            min = Math.min(min, set.yMin());
        }
        // As in BarData, no entries gives 0 rather than the library's Float.MAX_VALUE extremes.
        this.mYMax = max == -Float.MAX_VALUE ? 0f : max;
        this.yMin = min == Float.MAX_VALUE ? 0f : min;
    }

    public float xMin() {
        float min = Float.MAX_VALUE;
        for (Object o : sets) {
            for (Object e : ((DataSet) o).mEntries) {
                min = Math.min(min, ((Entry) e).x);
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float xMax() {
        float max = -Float.MAX_VALUE;
        for (Object o : sets) {
            for (Object e : ((DataSet) o).mEntries) {
                max = Math.max(max, ((Entry) e).x);
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
