/*
 * Stand-in for the chart library's Description (MPAndroidChart, not served here): a text drawn in
 * a chart corner; this stand-in has no text, so nothing is drawn.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
