/*
 * Stand-in for the chart library's Utils (MPAndroidChart, not served here): the display metrics
 * kept at chart creation and the dp to pixel conversion.
 */
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Utils {
    /** Display metrics of the last chart's context; null until a chart is created. */
    public static DisplayMetrics mMetrics;

    private Utils() {
    }

    public static void init(Context context) {
        mMetrics = context.getResources().getDisplayMetrics();
    }

    /** Converts dp to pixels with the stored metrics; before init the value is returned as is. */
    public static float convertDpToPixel(float dp) {
        if (mMetrics == null) {
            return dp;
        }
        return dp * mMetrics.density;
    }
}
