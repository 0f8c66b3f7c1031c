package app.adapter;

import android.view.View;

import recycler.BaseViewHolder;

/**
 * Holds a plain view and binds no data.
 */
public final class SpacerViewHolder extends BaseViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
    }

}
