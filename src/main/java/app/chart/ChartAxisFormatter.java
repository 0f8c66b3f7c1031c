/*
 * The chart library calls getFormattedValue for each axis label, and the float is passed straight
 * to CurrencyFormatter.formatDecimal.
 */
package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.velrelix.app.mymoney.util.CurrencyFormatter;

/**
 * Formats the amount axis of the daily line chart; kind 1 is the income chart, 2 the expense
 * chart. Labels are plain amounts in the app's number format.
 */
public class ChartAxisFormatter extends ValueFormatter {
    /**
     * Set once at construction; the label text does not depend on it.
     */
    public final int kind;

    public ChartAxisFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        return CurrencyFormatter.formatDecimal(value);
    }
}
