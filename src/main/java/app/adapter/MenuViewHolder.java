/*
 * Row holder for the sort button of a ReportAdapter. A tap opens the sort popup menu anchored on
 * the tapped button. The popup is kept in AnalysisFragment.popupMenu so that one shared field
 * tracks the open menu.
 */
package app.adapter;

import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedAdapter;
import app.ui.SortMenuListener;
import app.ui.AnalysisFragment;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;


public final class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ReportAdapter adapter;

    public final MaterialButton menuButton;

    public MenuViewHolder(ReportAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        menuButton = view.findViewById(R.id.sortMenu);
        menuButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ReportAdapter adapter = this.adapter;

        // Ignores taps once the adapter has no menuListener, and taps from any view other than the
        // sort button.
        if (adapter.menuListener == null || view.getId() != R.id.sortMenu) {
            return;
        }
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        TaggedAdapter item = adapter.menuListener;
        // The menuListener's target must be an AnalysisFragment, or this cast throws
        // ClassCastException.
        AnalysisFragment fragment = (AnalysisFragment) item.target;
        // Any earlier popup is dismissed and loses its listener before being replaced. This way
        // only one sort menu is on screen, and the old one can no longer report picks.
        if (fragment.popupMenu != null) {
            fragment.popupMenu.dismiss();
            fragment.popupMenu.setOnMenuItemClickListener(null);
        }
        fragment.popupMenu = new PopupMenu(fragment.getContext(), view);
        fragment.popupMenu.inflate(R.menu.sort_menu);
        // Menu picks go to a SortMenuListener built on the same TaggedAdapter that led here.
        fragment.popupMenu.setOnMenuItemClickListener(new SortMenuListener(item));
        fragment.popupMenu.show();
    }
}
