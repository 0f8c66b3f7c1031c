/*
 * Stand-in for the chart library's BarDataSet (MPAndroidChart, not served here).
 */
package D0;

import java.util.List;

public class b_2 extends g_2 implements H0.a_2 {
    /** Bar border width in pixels (0 draws no border). */
    public float q;
    /** Bar border colour. */
    public int r = android.graphics.Color.BLACK;
    /** Alpha of a highlighted bar's overlay. */
    public int s = 120;

    public b_2(String label, List entries) {
        super(label, entries);
    }
}
