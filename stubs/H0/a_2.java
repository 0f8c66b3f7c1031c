package H0;

/**
 * Stand-in for the chart library's bar data set interface (MPAndroidChart IBarDataSet, not served
 * here).
 */
public interface a_2 {
}
