package D0;

/**
 * Stand-in for the chart library's BarEntry (MPAndroidChart, not served here).
 */
public class c_2 extends i {
    public c_2(float x, float y, Object data) {
        super(x, y, data);
    }
}
