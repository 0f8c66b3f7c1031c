/*
 * Stand-in for the chart library's Utils (MPAndroidChart, not served here): the display metrics
 * kept at chart creation and the dp to pixel conversion.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Utils {
    /** Display metrics of the last chart's context; null until a chart is created. */
    public static DisplayMetrics a;

    private Utils() {
    }

    public static void init(Context context) {
        a = context.getResources().getDisplayMetrics();
    }

    /** Converts dp to pixels with the stored metrics; before init the value is returned as is. */
    public static float c(float dp) {
        if (a == null) {
            return dp;
        }
        return dp * a.density;
    }
}
