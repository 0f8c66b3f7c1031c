/*
 * Stand-in for the chart library's bar data set interface (MPAndroidChart IBarDataSet, not served
 * here).
 */
package H0;

public interface a_2 {
}
