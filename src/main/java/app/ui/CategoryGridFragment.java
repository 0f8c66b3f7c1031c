/*
 * Shows categories as a grid inside the bottom sheet. onViewCreated builds a MultiTypeAdapter2
 * whose chooser is this fragment's selection delegate. It picks 3 or 5 columns from the screen
 * width and lets GridSpanLookup stretch type-2 items across a whole row. The activity-level
 * RecordEditViewModel's category list reaches the adapter through a LiveDataObserver.
 * onDestroyView unhooks the delegate after the base class clears its fields.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;
import app.core.TaggedAdapter;
import app.observer.LiveDataObserver;
import app.report.RecordEditViewModel;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

public class CategoryGridFragment extends BaseListFragment {

    public MultiTypeAdapter2 adapter;

    /**
     * Becomes the adapter's chooser; because it holds this fragment, it is unhooked from the
     * adapter in onDestroyView.
     */
    public final TaggedAdapter selectionListener = new TaggedAdapter(11, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_cat_grid, container, false);
    }

    @Override
    public final void onDestroyView() {
        // super.onDestroyView clears the shared list fields. The adapter's chooser is then dropped so it no
        // longer references this fragment.
        super.onDestroyView();
        if (adapter != null) {
            adapter.chooser = null;
            adapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle s) {
        // Must run first: it sets recyclerView, which is read on the next line.
        super.onViewCreated(view, s);

        RecyclerView list = recyclerView;
        View catAdd = view.findViewById(R.id.cat_add);
        adapter = new MultiTypeAdapter2(MultiTypeAdapter2.CATEGORY_DIFF, 0, 1, 4);
        adapter.chooser = selectionListener;
        list.setAdapter(adapter);

        Resources res = getResources();
        // Screen width in dp. A 1080 px screen at density 2.625 gives about 411 dp, so 3 columns;
        // a 1600 px screen at density 2.0 gives 800 dp, so 5 columns.
        float dp = res.getDisplayMetrics().widthPixels / res.getDisplayMetrics().density;
        int cols = dp < 600f ? 3 : 5;
        GridLayoutManager manager = new GridLayoutManager(requireContext(), cols);
        // GridSpanLookup reads this fragment's adapter field on every span query, so the adapter
        // is assigned before the manager is installed.
        manager.setSpanSizeLookup(new GridSpanLookup(this, cols));
        // Orientation 1 is RecyclerView.VERTICAL, so rows fill across and the grid scrolls
        // vertically.
        manager.setOrientation(1);
        list.setLayoutManager(manager);

        list.addOnScrollListener(new ScrollVisibilityListener(catAdd, 1));

        // The view model is requested with the activity as its owner rather than this fragment.
        RecordEditViewModel viewModel2 = new ComponentDelegate(requireActivity()).createViewModel(RecordEditViewModel.class);
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed, and
        // each onViewCreated registers a fresh one.
        viewModel2.categoriesLive.observe(getViewLifecycleOwner(), new LiveDataObserver(14, this));
    }
}
