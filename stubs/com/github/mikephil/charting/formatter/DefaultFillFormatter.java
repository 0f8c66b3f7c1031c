/*
 * Stand-in for the chart library's DefaultFillFormatter (MPAndroidChart, not served here): the
 * fill formatter a line data set holds. The stand-in charts always fill down to the axis minimum,
 * so it carries nothing.
 */
package com.github.mikephil.charting.formatter;

public class DefaultFillFormatter {
}
