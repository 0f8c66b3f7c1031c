/*
 * Stand-in for the chart library's ColorTemplate (MPAndroidChart, not served here): the colour
 * value meaning "no colour".
 */
package K0;

public final class a_2 {
    public static int a = 0x00112233;

    private a_2() {
    }
}
