/*
 * Stand-in for the chart library's XAxis (MPAndroidChart, not served here).
 */
package C0;

public class h_2 extends AxisBase {
    /** Label rotation in degrees. */
    public float D;
    /** Position: 1 top, 2 bottom. */
    public int E = 1;
    /** Whether labels sit between grid lines. */
    public boolean s;

    public h_2() {
        a(10f);
        this.c = K0.g_2.c(4f);
    }
}
