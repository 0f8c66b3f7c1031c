/*
 * Row holder in a HelpDetailAdapter with a close button and a message text. Tapping close posts an
 * empty fragment result from the SimpleListFragment reached through the adapter's selectedId.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.SimpleListFragment;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;


public final class HelpCloseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HelpDetailAdapter parent;
    public final ImageButton closeButton;
    public final TextView messageView;

    public HelpCloseViewHolder(HelpDetailAdapter helpDetailAdapter, View view) {
        super(view);
        parent = helpDetailAdapter;
        closeButton = view.findViewById(R.id.closeButton);
        messageView = view.findViewById(R.id.messageTextView);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        HelpDetailAdapter adapter = parent;
        // Taps are dropped while the adapter has no selectedId, or while the holder has no adapter
        // position, such as during removal.
        if (adapter.selectedId == null || getAdapterPosition() == RecyclerView.NO_POSITION) return;

        if (view.getId() == R.id.closeButton) {
            // selectedId must be a ComponentDelegate whose target is a SimpleListFragment.
            // Anything else makes these casts throw ClassCastException.
            ComponentDelegate delegate = (ComponentDelegate) adapter.selectedId;
            SimpleListFragment fragment = (SimpleListFragment) delegate.target;
            Bundle bundle = new Bundle();
            // The bundle stays empty, so the request key alone signals the close.
            fragment.getParentFragmentManager().setFragmentResult("e.f_help_detail.click_close", bundle);
        }
    }
}
