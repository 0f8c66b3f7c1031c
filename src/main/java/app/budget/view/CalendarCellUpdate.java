/*
 * Runnable that fills one CalendarCell from a DailyEntry: the day-of-month label, and a coloured,
 * compact total for either expense or income. format shortens the amount to one decimal with a
 * magnitude suffix and a sign prefix.
 */
package app.budget.view;

import android.widget.TextView;

import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.CurrencyFormatter;
import com.velrelix.app.mymoney.widget.CalendarCell;

import app.parcel.DailyEntry;

import java.math.BigDecimal;
import java.util.Calendar;

public final class CalendarCellUpdate implements Runnable
{
    public final CalendarCell cell;
    public final DailyEntry dayTotals;
    public final boolean displayExpense;

    public CalendarCellUpdate(CalendarCell cell, DailyEntry dayTotals, boolean displayExpense)
    {
        this.cell = cell;
        this.dayTotals = dayTotals;
        this.displayExpense = displayExpense;
    }

    @Override
    public final void run()
    {
        CalendarCell calendarCell = cell;
        TextView dayText = calendarCell.dayText;

        // Each text view is optional; a cell without one skips that half of the update.
        if (dayText != null)
        {
            DailyEntry dailyEntry = dayTotals;
            long dateMs = dailyEntry.date;
            // Calendar.getInstance uses the device's default time zone, so the same millisecond
            // date can show a different day number in another zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateMs);
            dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        }

        TextView totalText = calendarCell.noteText;

        if (totalText != null)
        {
            // Colour and amount both follow displayExpense, so the label colour matches the total
            // shown.
            totalText.setTextColor(displayExpense ? AppUtils.colorExpense : AppUtils.colorIncome);
            DailyEntry dailyEntry = dayTotals;
            BigDecimal amount = displayExpense ? dailyEntry.expense : dailyEntry.income;
            // A zero total, whatever its scale, shows a single dot.
            String formatted = amount.signum() == 0 ? "." : format(amount, displayExpense);
            totalText.setText(formatted);
        }
    }

    // Compact amount with one decimal and a magnitude suffix
    private static String format(BigDecimal value, boolean displayExpense)
    {
        String suffix = CurrencyFormatter.currencySign;
        // Thresholds compare the absolute double value, largest first. For example, 12,345.67
        // reaches the 1000 branch, and 12.34567 is then shown as 12.3 with suffix k.
        double absolute = Math.abs(value.doubleValue());
        double divisor;

        if (absolute >= 1.0E18)
        {
            divisor = 1.0E18;
            suffix = "Qu";
        }
        else if (absolute >= 1.0E15)
        {
            divisor = 1.0E15;
            suffix = "Q";
        }
        else if (absolute >= 1.0E12)
        {
            divisor = 1.0E12;
            suffix = "T";
        }
        else if (absolute >= 1.0E9)
        {
            divisor = 1.0E9;
            suffix = "B";
        }
        else if (absolute >= 1000000.0)
        {
            divisor = 1000000.0;
            suffix = "M";
        }
        else if (absolute >= 1000.0)
        {
            divisor = 1000.0;
            suffix = "k";
        }
        else
        {
            divisor = 1.0;
            suffix = "";
        }

        String prefix;

        // An expense total always gets a minus, even when stored as a positive number, while
        // income gets one only when it is actually negative. For example, expense 250 shows -250.0
        // and income -250 shows -250.0.
        if (!(value.signum() < 0))
        {
            prefix = displayExpense ? "-" : "";
        }
        else
        {
            prefix = "-";
        }

        // Formatting uses ComponentDelegate.locale, so the decimal separator follows that locale.
        return prefix + String.format(ComponentDelegate.locale, "%.1f", absolute / divisor) + suffix;
    }
}
