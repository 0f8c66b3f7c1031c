/*
 * Stand-in for the chart library's LegendEntry (MPAndroidChart, not served here).
 */
package C0;

public class f_2 {
    /** Label. */
    public String a;
    /** Form colour. */
    public int c;

    public f_2(String label, int color) {
        this.a = label;
        this.c = color;
    }
}
