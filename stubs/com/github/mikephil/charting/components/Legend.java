/*
 * Stand-in for the chart library's Legend (MPAndroidChart, not served here): the entries computed
 * from the chart data and where they are drawn. Enum options are kept as ordinal + 1 ints.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Legend extends ComponentBase {
    /** Entries, one per pie slice or per bar/line series. */
    public LegendEntry[] mEntries = new LegendEntry[0];
    /** Horizontal alignment: 1 left, 2 centre, 3 right. */
    public int mHorizontalAlignment = 1;
    /** Vertical alignment: 1 top, 2 centre, 3 bottom. */
    public int mVerticalAlignment = 3;
    /** Orientation: 1 horizontal, 2 vertical. */
    public int mOrientation = 1;
    /** Whether the legend is drawn inside the chart area. */
    public boolean mDrawInside;
    /** Direction: 1 left to right, 2 right to left. */
    public int mDirection = 1;
    /** Whether entries wrap to a new line. */
    public boolean mWordWrapEnabled;

    public Legend() {
        a(10f);
        this.mYOffset = Utils.convertDpToPixel(3f);
    }
}
