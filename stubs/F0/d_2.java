/*
 * Stand-in for the chart library's highlighter interface (MPAndroidChart IHighlighter, not served
 * here): finds the highlight for a touch position.
 */
package F0;

public interface d_2 {
    c_2 b(float x, float y);
}
