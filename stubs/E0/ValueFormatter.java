/*
 * Stand-in for the chart library's ValueFormatter (MPAndroidChart, not served here): turns a value
 * into the text drawn for axis labels and data values.
 */
package E0;

import C0.AxisBase;
import D0.i;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.format("%.1f", value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getPointLabel(i entry) {
        return getFormattedValue(entry.b());
    }
}
