/*
 * Shows HelpViewModel's content in a vertical list. onViewCreated builds a HelpDetailAdapter
 * holding this fragment's item delegate. It pads the list's bottom for system insets through
 * MultiTaskHandler kind 0 and observes messageState with a LiveDataObserver tied to the view
 * lifecycle. Teardown happens in two steps: onDestroyView detaches the delegate from the adapter,
 * and onDestroy drops the delegate itself.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HelpDetailAdapter;
import app.observer.LiveDataObserver;
import app.report.HelpViewModel;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

// class for a simple RecyclerView list
public class SimpleListFragment extends Fragment {

    public HelpDetailAdapter adapter;
    /**
     * Not final, so onDestroy can release it; the adapter keeps it in its selectedId field.
     */
    public ComponentDelegate itemListener = new ComponentDelegate(17, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_simple, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            // Detaches the delegate so the adapter no longer reaches this fragment once the view
            // is gone.
            adapter.selectedId = null;
            adapter = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        itemListener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle s) {
        RecyclerView list = view.findViewById(R.id.list);

        adapter = new HelpDetailAdapter(1, 0);
        adapter.reference = null;
        // The item delegate goes into selectedId, the same field onDestroyView clears.
        adapter.selectedId = itemListener;
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        list.setAdapter(adapter);
        list.setLayoutManager(manager);
        // Lets rows scroll into the bottom padding added for insets instead of being cut off above
        // it.
        list.setClipToPadding(false);
        // Kind 0 takes MultiTaskHandler's shared path: stored padding plus the bottom system
        // inset.
        AppUtils.applyWindowInsets(list, new MultiTaskHandler(0), false);

        HelpViewModel viewModel = new ComponentDelegate(requireActivity()).createViewModel(HelpViewModel.class);

        // Bound to the view lifecycle, so the observer goes away with the view and each new view
        // registers its own.
        viewModel.messageState.observe(getViewLifecycleOwner(), new LiveDataObserver(15, this));
    }
}
