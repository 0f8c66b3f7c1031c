/*
 * Stand-in for the chart library's LineData (MPAndroidChart, not served here).
 */
package D0;

import java.util.ArrayList;
import java.util.Arrays;

public class j_2 {
    /** Largest y value over all series. */
    public float a;
    public float yMin;
    public final ArrayList sets;

    public j_2(k_2... sets) {
        this.sets = new ArrayList(Arrays.asList(sets));
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (k_2 set : sets) {
            if (set.i.isEmpty()) {
                continue;
            }
            max = Math.max(max, set.yMax());
            min = Math.min(min, set.yMin());
        }
        this.a = max == -Float.MAX_VALUE ? 0f : max;
        this.yMin = min == Float.MAX_VALUE ? 0f : min;
    }

    public float xMin() {
        float min = Float.MAX_VALUE;
        for (Object o : sets) {
            for (Object e : ((g_2) o).i) {
                min = Math.min(min, ((D0.i) e).h);
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float xMax() {
        float max = -Float.MAX_VALUE;
        for (Object o : sets) {
            for (Object e : ((g_2) o).i) {
                max = Math.max(max, ((D0.i) e).h);
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
