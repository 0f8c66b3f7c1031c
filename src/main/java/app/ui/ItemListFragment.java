/*
 * Shows a list of records in a MultiTypeAdapter2 fed from ReportViewModel2. Records arrive through
 * a TaskDispatcher observer, and the loading state through a LiveDataObserver. Both observers are
 * tied to the view lifecycle, so they stop with the view. itemId is restored from saved state when
 * there is one, otherwise it is taken from the model's periodStart, and it is written back on
 * every state save.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.SpacingDecoration;
import app.report.ReportViewModel2;
import app.tasks.TaskDispatcher;
import androidx.fragment.app.Fragment;
import app.adapter.MultiTypeAdapter2;
import app.observer.LiveDataObserver;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;

public class ItemListFragment extends Fragment {
    public MultiTypeAdapter2 adapter;
    public long itemId;

    public LoadingAnim loadingView;
    /**
     * Built once per fragment instance and reused across view recreations. It is attached as the
     * adapter's chooser in onViewCreated.
     */
    public final ComponentDelegate listener = new ComponentDelegate(18, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a restore, itemId is set here, before onViewCreated. onViewCreated keeps it, because
        // the saved state there is non-null.
        if (savedInstanceState != null) {
            long itemId = savedInstanceState.getLong("arg");
            this.itemId = itemId;
        }
        return inflater.inflate(R.layout.fragment_bottom_list, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MultiTypeAdapter2 adapter = this.adapter;
        if (adapter != null) {
            // The chooser is cleared so the dropped adapter no longer points at this fragment's
            // listener.
            adapter.chooser = null;
            this.adapter = null;
        }
        loadingView = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The key "arg" matches the one read in onCreateView.
        bundle.putLong("arg", itemId);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.container);

        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(MultiTypeAdapter2.RECORD_DIFF, 1, 0, 2);
        this.adapter = adapter;
        adapter.chooser = listener;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // add spacing decor
        Context context = getContext();
        SpacingDecoration spacingDecoration = new SpacingDecoration();
        // When there is no context, the spacing falls back to 0 horizontally and 1 vertically.
        spacingDecoration.horizontal = context != null ? context.getResources().getDimensionPixelSize(R.dimen.item_spacing) : 0;
        spacingDecoration.vertical = context != null ? context.getResources().getDimensionPixelSize(R.dimen.screen_padding) : 1;
        recyclerView.addItemDecoration(spacingDecoration);

        ComponentDelegate delegate = new ComponentDelegate(requireActivity());
        Class<ReportViewModel2> modelClass = ReportViewModel2.class;
        ReportViewModel2 viewModel = (ReportViewModel2) delegate.createViewModel(modelClass);
        // Only a fresh creation takes periodStart. A restore keeps the saved itemId, even if the
        // model has moved on.
        if (savedInstanceState == null) {
            itemId = viewModel.periodStart;
        }

        TaskDispatcher dispatcher = new TaskDispatcher( this, 3, viewModel);
        viewModel.recordData.observe(getViewLifecycleOwner(), dispatcher);

        LiveDataObserver observer = new LiveDataObserver(18, this);
        viewModel.loading.observe(getViewLifecycleOwner(), observer);
    }
}
