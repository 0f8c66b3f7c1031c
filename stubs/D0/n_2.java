/*
 * Stand-in for the chart library's PieEntry (MPAndroidChart, not served here): a slice value and
 * its label.
 */
package D0;

public class n_2 extends i {
    public final String label;

    public n_2(float value, String label) {
        super(0f, value, null);
        this.label = label;
    }
}
