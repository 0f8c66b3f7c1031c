/*
 * Holds one row's CalendarRow, found by id once when the holder is built so that each bind can
 * reuse it.
 */
package app.adapter;

import android.view.View;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.widget.CalendarRow;

import androidx.recyclerview.widget.RecyclerView;

public final class CalendarRowViewHolder extends RecyclerView.ViewHolder {
    public final CalendarRow calendarRow;

    public CalendarRowViewHolder(View view) {
        super(view);
        calendarRow = view.findViewById(R.id.calendarRow);
    }
}
