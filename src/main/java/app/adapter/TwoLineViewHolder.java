/*
 * Holds a title and a subtitle view, found by the heading and subtitle ids once at construction,
 * so binding code only sets text.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.velrelix.app.mymoney.R;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoLineViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView, subtitleView;

    public TwoLineViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.heading);
        subtitleView = itemView.findViewById(R.id.subtitle);
    }

}
