/*
 * Builds a RecyclerView list: onCreateView inflates the layout and onViewCreated creates a
 * MultiTypeAdapter whose presenter is this fragment's ListObserver2. onViewCreated also adds
 * dividers, a vertical LinearLayoutManager and window-inset handling, then observes
 * HelpViewModel.titleState for the lifetime of the view. onDestroyView unlinks and drops the
 * adapter, and onDestroy drops the observer, so an adapter exists only while a view does.
 */
package app.ui;

import app.adapter.MultiTypeAdapter;
import app.report.HelpViewModel;
import app.decoration.DividerDecoration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import androidx.fragment.app.Fragment;

/**
 * Shows a vertical list with dividers whose adapter is wired to this fragment's observer.
 */
public class HelpListFragment extends Fragment {
    public MultiTypeAdapter adapter;
    /**
     * Created with the fragment and kept while views are re-created; it becomes the presenter of
     * each new adapter and is nulled only in onDestroy, after the last view has gone.
     */
    public ListObserver2 listObserver = new ListObserver2(this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558471, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            // The adapter's presenter link is cleared before the adapter is dropped, so the
            // adapter no longer refers back to this fragment.
            multiTypeAdapter.presenter = null;
            multiTypeAdapter = null;
        }
        this.adapter = multiTypeAdapter;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.listObserver = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131362444);
        MultiTypeAdapter arrayListAdapter = new MultiTypeAdapter(0, 1);
        // A fresh adapter is built for every view, because onDestroyView discards the previous
        // one.
        this.adapter = arrayListAdapter;
        // Adapter and observer are linked here, after the adapter is created.
        arrayListAdapter.presenter = this.listObserver;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setAdapter(this.adapter);
        recyclerView.addItemDecoration(new DividerDecoration(getContext()));
        recyclerView.setLayoutManager(linearLayoutManager);
        // Items may draw into the padding that the insets listener on the next line applies,
        // instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        // Insets start from the padding the list has at this point. The title state is then
        // observed with getViewLifecycleOwner, so updates stop when this view is destroyed.
        // Updates go to a separate ListObserver2 built on this fragment.
        AppUtils.applyWindowInsets(recyclerView, new MultiTaskHandler(1), false);
        ((HelpViewModel) new ComponentDelegate(requireActivity()).createViewModel(HelpViewModel.class)).titleState.observe(getViewLifecycleOwner(), new ListObserver2(this));
    }
}
