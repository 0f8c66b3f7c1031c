/*
 * Stand-in for the chart library's BarData (MPAndroidChart, not served here): the bar series with
 * their common bar width (in x units) and value range.
 */
package D0;

import java.util.ArrayList;
import java.util.Arrays;

public class a_2 {
    /** Largest y value over all series. */
    public float a;
    /** Smallest y value over all series. */
    public float yMin;
    /** The series. */
    public ArrayList i;
    /** Bar width in x units. */
    public float j = 0.85f;

    public a_2(b_2... sets) {
        this.i = new ArrayList(Arrays.asList(sets));
        a();
    }

    /** Recomputes the value range after entries changed. */
    public void a() {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (Object o : this.i) {
            g_2 set = (g_2) o;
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
    public g_2 f() {
        g_2 best = null;
        for (Object o : this.i) {
            g_2 set = (g_2) o;
            if (best == null || set.i.size() > best.i.size()) {
                best = set;
            }
        }
        return best;
    }

    public float xMin() {
        float min = Float.MAX_VALUE;
        for (Object o : this.i) {
            for (Object e : ((g_2) o).i) {
                min = Math.min(min, ((D0.i) e).h);
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float xMax() {
        float max = -Float.MAX_VALUE;
        for (Object o : this.i) {
            for (Object e : ((g_2) o).i) {
                max = Math.max(max, ((D0.i) e).h);
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
