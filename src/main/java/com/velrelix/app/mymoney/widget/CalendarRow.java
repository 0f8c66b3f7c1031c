/*
 * Builds a calendar strip whose content depends on an integer mode read from the CalendarRow
 * styleable. Mode 0 inflates a layout with seven top cells, mode 1 one with seven bottom cells, a
 * month title and seven weekday labels, and mode 2 all of these. Fields for parts that a mode does
 * not inflate stay null, so callers must check mode before touching them. For modes 1 and 2 the
 * constructor finishes by filling the weekday labels from the current week in
 * ComponentDelegate.locale.
 */
package com.velrelix.app.mymoney.widget;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;

import java.util.Calendar;
import java.util.Date;

public class CalendarRow extends ConstraintLayout {
    /**
     * This is the fallback mode when reading the attribute throws. It matches the default passed
     * to getInteger for when the attribute is absent.
     */
    public static final int DEFAULT_MODE = 0;

    public CalendarCell topCell1;
    public CalendarCell topCell2;
    public CalendarCell topCell3;
    public CalendarCell topCell4;
    public CalendarCell topCell5;
    public CalendarCell topCell6;
    public CalendarCell topCell7;

    public CalendarCell bottomCell1;
    public CalendarCell bottomCell2;
    public CalendarCell bottomCell3;
    public CalendarCell bottomCell4;
    public CalendarCell bottomCell5;
    public CalendarCell bottomCell6;
    public CalendarCell bottomCell7;

    public TextView monthTitle;
    public TextView weekdayLabel1;
    public TextView weekdayLabel2;
    public TextView weekdayLabel3;
    public TextView weekdayLabel4;
    public TextView weekdayLabel5;
    public TextView weekdayLabel6;
    public TextView weekdayLabel7;

    /**
     * Mode is fixed at construction. The values 0, 1 and 2 select the layouts below; any other
     * value inflates nothing and leaves every view field null.
     */
    public final int mode;

    public CalendarRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Index 0 of the styleable is the mode attribute. The TypedArray is recycled as soon as
        // mode is set and must not be read after that.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CalendarRow, 0, 0);
        int parsedMode;
        try {
            parsedMode = typedArray.getInteger(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            parsedMode = DEFAULT_MODE;
        }
        mode = parsedMode;
        typedArray.recycle();
        if (mode == 0) {
            LayoutInflater.from(context).inflate(R.layout.box_month_footer, this, true);
            topCell1 = findViewById(R.id.top_cell_1);
            topCell2 = findViewById(R.id.top_cell_2);
            topCell3 = findViewById(R.id.top_cell_3);
            topCell4 = findViewById(R.id.top_cell_4);
            topCell5 = findViewById(R.id.top_cell_5);
            topCell6 = findViewById(R.id.top_cell_6);
            topCell7 = findViewById(R.id.top_cell_7);
        } else if (mode == 1) {
            LayoutInflater.from(context).inflate(R.layout.box_month_header, this, true);
            bottomCell1 = findViewById(R.id.bottom_cell_1);
            bottomCell2 = findViewById(R.id.bottom_cell_2);
            bottomCell3 = findViewById(R.id.bottom_cell_3);
            bottomCell4 = findViewById(R.id.bottom_cell_4);
            bottomCell5 = findViewById(R.id.bottom_cell_5);
            bottomCell6 = findViewById(R.id.bottom_cell_6);
            bottomCell7 = findViewById(R.id.bottom_cell_7);
            monthTitle = findViewById(R.id.month_title);
            weekdayLabel1 = findViewById(R.id.weekday_label_1);
            weekdayLabel2 = findViewById(R.id.weekday_label_2);
            weekdayLabel3 = findViewById(R.id.weekday_label_3);
            weekdayLabel4 = findViewById(R.id.weekday_label_4);
            weekdayLabel5 = findViewById(R.id.weekday_label_5);
            weekdayLabel6 = findViewById(R.id.weekday_label_6);
            weekdayLabel7 = findViewById(R.id.weekday_label_7);
            // The labels are filled only after all seven label fields are found, because
            // updateWeekdayLabels writes through them.
            updateWeekdayLabels();
        } else if (mode == 2) {
            LayoutInflater.from(context).inflate(R.layout.box_month_calendar, this, true);
            topCell1 = findViewById(R.id.top_cell_1);
            topCell2 = findViewById(R.id.top_cell_2);
            topCell3 = findViewById(R.id.top_cell_3);
            topCell4 = findViewById(R.id.top_cell_4);
            topCell5 = findViewById(R.id.top_cell_5);
            topCell6 = findViewById(R.id.top_cell_6);
            topCell7 = findViewById(R.id.top_cell_7);
            bottomCell1 = findViewById(R.id.bottom_cell_1);
            bottomCell2 = findViewById(R.id.bottom_cell_2);
            bottomCell3 = findViewById(R.id.bottom_cell_3);
            bottomCell4 = findViewById(R.id.bottom_cell_4);
            bottomCell5 = findViewById(R.id.bottom_cell_5);
            bottomCell6 = findViewById(R.id.bottom_cell_6);
            bottomCell7 = findViewById(R.id.bottom_cell_7);
            monthTitle = findViewById(R.id.month_title);
            weekdayLabel1 = findViewById(R.id.weekday_label_1);
            weekdayLabel2 = findViewById(R.id.weekday_label_2);
            weekdayLabel3 = findViewById(R.id.weekday_label_3);
            weekdayLabel4 = findViewById(R.id.weekday_label_4);
            weekdayLabel5 = findViewById(R.id.weekday_label_5);
            weekdayLabel6 = findViewById(R.id.weekday_label_6);
            weekdayLabel7 = findViewById(R.id.weekday_label_7);
            updateWeekdayLabels();
        }
    }

    /**
     * Labels the week starting at the locale's first day of week, so label 1 shows that day. Texts
     * use the "E" pattern in ComponentDelegate.locale.
     */
    public final void updateWeekdayLabels() {
        // Starts from today and moves within the same week to the locale's first day. For a locale
        // whose week starts on Monday, a Thursday becomes that week's Monday.
        Calendar calendar = Calendar.getInstance(ComponentDelegate.locale);
        calendar.setTimeInMillis(new Date().getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        // The week number is captured so the loop below walks day by day until adding a day lands
        // in a different week number.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        int index = 0;
        while (week == calendar.get(Calendar.WEEK_OF_YEAR)) {
            String title = AppUtils.formatDate(calendar.getTimeInMillis(), "E", ComponentDelegate.locale);
            TextView label;
            // Index picks the label slot in order: 0 for the first day through 6 for the seventh.
            // Any later index maps to null and is skipped, so extra loop passes write nothing.
            switch (index) {
                case 0:
                    label = weekdayLabel1;
                    break;
                case 1:
                    label = weekdayLabel2;
                    break;
                case 2:
                    label = weekdayLabel3;
                    break;
                case 3:
                    label = weekdayLabel4;
                    break;
                case 4:
                    label = weekdayLabel5;
                    break;
                case 5:
                    label = weekdayLabel6;
                    break;
                case 6:
                    label = weekdayLabel7;
                    break;
                default:
                    label = null;
                    break;
            }
            // The null check also skips labels left null when the current mode did not inflate
            // them.
            if (label != null) label.setText(title);
            // Advancing by one day is what ends the loop, once the date leaves the captured week.
            calendar.add(Calendar.DATE, 1);
            index++;
        }
    }
}
