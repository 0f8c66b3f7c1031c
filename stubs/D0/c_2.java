/*
 * Stand-in for the chart library's BarEntry (MPAndroidChart, not served here).
 */
package D0;

public class c_2 extends i {
    public c_2(float x, float y, Object data) {
        super(x, y, data);
    }
}
