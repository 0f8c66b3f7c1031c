/*
 * Backs a category cell in a chooser. A tap posts the tapped category as a fragment result under
 * the select_cat key and then dismisses the CategoryGridFragment that hosts the list.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaggedAdapter;
import app.ui.CategoryGridFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Category;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryChooseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameView;
    public final ImageView iconView;

    public final MultiTypeAdapter2 adapter;

    public CategoryChooseViewHolder(MultiTypeAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;

        nameView = view.findViewById(R.id.label);
        iconView = view.findViewById(R.id.icon);

        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing unless the adapter's chooser is set and the holder still has a
        // position.
        if (adapter.chooser == null || getAdapterPosition() == -1)
            return;
        TaggedAdapter chooser = (TaggedAdapter) adapter.chooser;
        Category category = Category.newCopyOf((Category) adapter.getItem(getAdapterPosition()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("ed.f_cat_choose.cat", category);
        // The chooser's target is cast to CategoryGridFragment, so this holder works only inside
        // that fragment.
        CategoryGridFragment fragment = (CategoryGridFragment) chooser.target;
        fragment.getParentFragmentManager().setFragmentResult("e.f_cat_choose.select_cat", bundle);
        fragment.dismiss();
    }
}
