package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.velrelix.app.mymoney.util.CurrencyFormatter;

import java.math.BigDecimal;

/**
 * Formats bar values and the bar chart's amount axis as currency amounts.
 */
public class ChartValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // false is always passed for the flag, so every bar uses the same form.
        return CurrencyFormatter.formatAmount(BigDecimal.valueOf(value), false);
    }
}
