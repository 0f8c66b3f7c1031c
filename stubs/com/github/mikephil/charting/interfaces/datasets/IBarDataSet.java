/*
 * Stand-in for the chart library's bar data set interface (MPAndroidChart IBarDataSet, not served
 * here).
 */
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
