/*
 * Backs a category row with two tap targets. The details area posts the category as a fragment
 * result under e.f_cat.click_cat to the CategoryListFragment's parent fragment manager. The menu
 * button asks the chooser to show a menu for the category, anchored to the button. Both paths read
 * the category at the holder's current adapter position.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaggedAdapter;
import app.ui.CategoryListFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Category;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameView, detailView;
    public final ImageView iconView;
    public final View divider;
    public final MultiTypeAdapter2 adapter;

    public CategoryMenuViewHolder(MultiTypeAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;

        nameView = view.findViewById(R.id.name);
        iconView = view.findViewById(R.id.icon);

        View menuButton = view.findViewById(R.id.menu);
        detailView = view.findViewById(R.id.subtext);
        divider = view.findViewById(R.id.divider);
        View details = view.findViewById(R.id.details);

        details.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.chooser == null || getAdapterPosition() == -1)
            return;

        // Taps are told apart by view id; any view other than the menu button is treated as the
        // details area.
        if (v.getId() == R.id.menu) {
            Category c = (Category) adapter.getItem(getAdapterPosition());
            ((TaggedAdapter) adapter.chooser).showCategoryMenu(Category.newCopyOf(c), v);
        } else {
            TaggedAdapter chooser = (TaggedAdapter) adapter.chooser;
            Category category = Category.newCopyOf((Category) adapter.getItem(getAdapterPosition()));
            Bundle bundle = new Bundle();
            bundle.putParcelable("ed.f_cat.cat", category);
            ((CategoryListFragment) chooser.target).getParentFragmentManager().setFragmentResult("e.f_cat.click_cat", bundle);
        }
    }

}
