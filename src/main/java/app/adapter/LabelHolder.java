/*
 * Caches a row's label text view and divider view so a binder can set them without looking them up
 * again; it handles no clicks.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.velrelix.app.mymoney.R;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final View divider;
    public LabelHolder(View v) {
        super(v);

        divider = v.findViewById(R.id.divider);
        label = v.findViewById(R.id.label);
    }
}
