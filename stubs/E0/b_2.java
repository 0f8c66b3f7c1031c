/*
 * Stand-in for two label formatters of the chart library (MPAndroidChart, not served here) merged
 * under one name: kind 1 labels an x index with the text at that index of a list (the library's
 * IndexAxisValueFormatter); kind 2 labels an x index with the text carried by the data set's entry
 * at that index.
 */
package E0;

import D0.g_2;
import D0.i;

import java.util.ArrayList;
import java.util.Collection;

public class b_2 extends ValueFormatter {
    public final int kind;
    public final Object data;

    public b_2(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (kind == 1) {
            ArrayList labels = new ArrayList((Collection) data);
            if (index >= 0 && index < labels.size() && labels.get(index) != null) {
                return labels.get(index).toString();
            }
            return "";
        }
        g_2 set = (g_2) data;
        if (index >= 0 && index < set.i.size()) {
            Object label = ((i) set.i.get(index)).data;
            return label == null ? "" : label.toString();
        }
        return "";
    }
}
