/*
 * Stand-in for the chart library's BarData (MPAndroidChart, not served here): the bar series with
 * their common bar width (in x units) and value range.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;

public class BarData {
    /** Largest y value over all series. */
    public float a;
    /** Smallest y value over all series. */
    public float yMin;
    /** The series. */
    public ArrayList i;
    /** Bar width in x units. */
    public float j = 0.85f;

    public BarData(BarDataSet... sets) {
        this.i = new ArrayList(Arrays.asList(sets));
        a();
    }

    /** Recomputes the value range after entries changed. */
    public void a() {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (Object o : this.i) {
            DataSet set = (DataSet) o;
            if (set.i.isEmpty()) {
                continue;
            }
            max = Math.max(max, set.yMax());
            min = Math.min(min, set.yMin());
        }
        this.a = max == -Float.MAX_VALUE ? 0f : max;
        this.yMin = min == Float.MAX_VALUE ? 0f : min;
    }

    /** The series with the most entries. */
    public DataSet f() {
        DataSet best = null;
        for (Object o : this.i) {
            DataSet set = (DataSet) o;
            if (best == null || set.i.size() > best.i.size()) {
                best = set;
            }
        }
        return best;
    }

    public float xMin() {
        float min = Float.MAX_VALUE;
        for (Object o : this.i) {
            for (Object e : ((DataSet) o).i) {
                min = Math.min(min, ((Entry) e).h);
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float xMax() {
        float max = -Float.MAX_VALUE;
        for (Object o : this.i) {
            for (Object e : ((DataSet) o).i) {
                max = Math.max(max, ((Entry) e).h);
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
