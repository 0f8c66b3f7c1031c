/*
 * Stand-in for the chart library's PieDataSet (MPAndroidChart, not served here).
 */
package D0;

import java.util.List;

public class m_2 extends g_2 {
    /** Where value texts go: 1 inside the slice, 2 outside. */
    public int o = 1;
    /** Where entry labels go: 1 inside the slice, 2 outside. */
    public int p = 1;

    public m_2(List entries) {
        super("", entries);
    }

    public float total() {
        float sum = 0f;
        for (Object o : this.i) {
            sum += Math.abs(((D0.i) o).b());
        }
        return sum;
    }
}
