/*
 * Plain fragment that lists category statistics from the activity's ReportViewModel2.
 * onViewCreated wires a vertical list to a MultiTypeAdapter2 whose chooser is this fragment's item
 * delegate. It then registers two ListObservers: kind 0 submits each stats list, and kind 1
 * rebinds all rows while loading is true. Any popup menu the fragment holds is dismissed and
 * released in both onStop and onDestroyView. The adapter's chooser is cleared together with the
 * view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;
import app.core.TaggedAdapter;
import app.report.ReportViewModel2;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

public class CategoryListFragment extends Fragment {

    public MultiTypeAdapter2 adapter;
    /**
     * When set, released in onStop or onDestroyView, whichever runs first.
     */
    public PopupMenu popupMenu;

    public final TaggedAdapter itemListener = new TaggedAdapter(12, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_cat_main, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (popupMenu != null) {
            popupMenu.dismiss();
            // Clearing the click listener after dismissing stops the menu from calling back into a
            // fragment whose view is gone.
            popupMenu.setOnMenuItemClickListener(null);
            popupMenu = null;
        }
        if (adapter != null) {
            // Detaches the item delegate so the adapter stops referencing this fragment.
            adapter.chooser = null;
            adapter = null;
        }
    }

    @Override
    public final void onStop() {
        // Same popup teardown as onDestroyView. onDestroyView checks for null again because this method may already have
        // cleared it.
        super.onStop();
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
            popupMenu = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle userState) {
        // This class does not extend BaseListFragment, so it looks up its own list here.
        RecyclerView list = view.findViewById(R.id.list);

        adapter = new MultiTypeAdapter2(MultiTypeAdapter2.CATEGORY_DIFF, 1, 1, 1);
        adapter.chooser = itemListener;

        list.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        list.setLayoutManager(manager);

        FragmentActivity activity = requireActivity();
        ReportViewModel2 viewModel = new ComponentDelegate(activity).createViewModel(ReportViewModel2.class);

        // Kind 0 submits each non-null stats list to the adapter and ignores null.
        viewModel.statsData.observe(getViewLifecycleOwner(), new ListObserver(this, 0));

        // Kind 1 rebinds every row whenever the loading value is true.
        viewModel.loading.observe(getViewLifecycleOwner(), new ListObserver(this, 1));
    }
}
