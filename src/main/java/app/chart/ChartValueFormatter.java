package app.chart;

import com.velrelix.app.mymoney.util.CurrencyFormatter;

import java.math.BigDecimal;

/**
 * Formats bar values and the bar chart's amount axis as currency amounts.
 */
public class ChartValueFormatter extends E0.ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return CurrencyFormatter.formatAmount(BigDecimal.valueOf(value), false);
    }
}
