/*
 * Stand-in for the chart library's XAxis (MPAndroidChart, not served here).
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class XAxis extends AxisBase {
    /** Label rotation in degrees. */
    public float mLabelRotationAngle;
    /** Position: 1 top, 2 bottom. */
    public int E = 1;
    /** Whether labels sit between grid lines. */
    public boolean mCenterAxisLabels;

    public XAxis() {
        a(10f);
        this.mYOffset = Utils.convertDpToPixel(4f);
    }
}
