/*
 * Backs a category row drawn in a muted style, with faded struck-through text and a translucent
 * icon. It keeps the same two click paths as the menu row: the menu button shows the chooser's
 * category menu, and other taps post the category under e.f_cat.click_cat. The styling is applied
 * once in the constructor, so it lasts for every item this holder later shows.
 */
package app.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaggedAdapter;
import app.ui.CategoryListFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameView, detailView;
    public final ImageView iconView;
    public final View divider;
    public final MultiTypeAdapter2 adapter;

    public CategoryViewHolder(MultiTypeAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;

        nameView = view.findViewById(R.id.name);
        nameView.setTextColor(AppUtils.colorTranslucent);
        // The strike-through flag is OR-ed in so the paint flags already set stay on.
        nameView.setPaintFlags(nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        iconView = view.findViewById(R.id.icon);
        // Image alpha runs from 0 to 255, so 64 draws the icon at about a quarter opacity.
        iconView.setImageAlpha(64);

        View menuButton = view.findViewById(R.id.menu);
        detailView = view.findViewById(R.id.subtext);
        divider = view.findViewById(R.id.divider);

        // Only the menu button gets a listener here; the row itself has no click listener.
        menuButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (adapter.chooser == null || getAdapterPosition() == -1)
            return;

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
