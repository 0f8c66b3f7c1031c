/*
 * Stand-in for the chart library's highlighter interface (MPAndroidChart IHighlighter, not served
 * here): finds the highlight for a touch position.
 */
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
