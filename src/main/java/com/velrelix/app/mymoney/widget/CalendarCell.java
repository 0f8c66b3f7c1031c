/*
 * Inflates the day-cell layout into this LinearLayout and keeps its day and note text views in
 * public fields for callers to fill.
 */
package com.velrelix.app.mymoney.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelix.app.mymoney.R;

public class CalendarCell extends LinearLayout {
    public final TextView dayText;
    public final TextView noteText;

    public CalendarCell(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.box_day, this, true);
        dayText = findViewById(R.id.day_text);
        noteText = findViewById(R.id.note_text);
    }
}
