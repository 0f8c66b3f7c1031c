/*
 * Row holder for one category total in a ReportAdapter. It caches the title, icon, amount, count
 * and bar views. A row tap sends the row's selectedItem to the AnalysisFragment as a fragment
 * result through that fragment's parent fragment manager. Whoever binds the row must set
 * selectedItem before a tap can arrive.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedAdapter;
import app.parcel.CategoryTotal;
import app.ui.AnalysisFragment;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.widget.ProgressBar;


public final class CategoryViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ReportAdapter adapter;

    public final TextView titleView;

    public final ImageView iconView;

    public final TextView amountView;

    public final TextView countView;

    public final ProgressBar progressBar;
    /**
     * Set while binding and read only in onClick. If it is still null at a tap, building the copy
     * below throws NullPointerException.
     */
    public CategoryTotal selectedItem;

    public CategoryViewHolder2(ReportAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleView = view.findViewById(R.id.titleTextView);
        iconView = view.findViewById(R.id.imageView);
        amountView = view.findViewById(R.id.amountTextView);
        countView = view.findViewById(R.id.countTextView);

        progressBar = view.findViewById(R.id.recordBar);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ReportAdapter listener = adapter;
        // Taps are ignored when the adapter has no menuListener, or when the holder has no adapter
        // position, such as while the row is being removed.
        if (listener.menuListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) return;

        TaggedAdapter item = listener.menuListener;
        CategoryTotal item2 = selectedItem;
        // A new CategoryTotal is built from Category.newCopyOf of the selected category plus its
        // percent and sum. The bundle therefore carries its own CategoryTotal instance, not the
        // bound one.
        CategoryTotal copy = new CategoryTotal(Category.newCopyOf(item2.category), item2.percent, item2.sum);
        item.getClass();
        Bundle b = new Bundle();
        b.putParcelable("ed.f_analysis.cat_data", copy);
        // The cast requires menuListener's target to be an AnalysisFragment; any other type
        // throws ClassCastException.
        AnalysisFragment fragment = (AnalysisFragment) item.target;
        // Listeners registered for this key on the parent fragment manager receive the bundle, and
        // read the category under "ed.f_analysis.cat_data".
        fragment.getParentFragmentManager().setFragmentResult("e.f_analysis.click_cat", b);
    }
}
