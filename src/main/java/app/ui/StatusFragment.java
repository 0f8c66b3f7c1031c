/*
 * Status list screen that shows a HelpDetailAdapter in a vertical list with dividers. The list is
 * fed by LaunchViewModel.currencyPairs through a LiveDataObserver tied to the view lifecycle. The
 * header and title texts are chosen once per view from the saved-state flag "updating19".
 * onDestroyView drops the model, the adapter's callback link and all view references.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedAdapter;
import app.decoration.DividerDecoration;
import app.report.LaunchViewModel;
import androidx.fragment.app.Fragment;
import app.adapter.HelpDetailAdapter;
import app.observer.LiveDataObserver;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

public class StatusFragment extends Fragment {
    public final TaggedAdapter callback;
    public HelpDetailAdapter adapter;

    public RecyclerView recyclerView;
    public TextView headerView;

    public TextView titleView;
    public LaunchViewModel viewModel;

    public StatusFragment() {
        // Built once per fragment instance and handed to each new adapter as its reference.
        callback = new TaggedAdapter(13, this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_status_list, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewModel = null;
        HelpDetailAdapter adapter = this.adapter;
        if (adapter != null) {
            // Clearing the reference stops the dropped adapter from holding this fragment's
            // callback.
            adapter.reference = null;
            this.adapter = null;
        }
        recyclerView = null;
        headerView = null;
        titleView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        headerView = view.findViewById(R.id.big_header);
        titleView = view.findViewById(R.id.titleTextView);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new HelpDetailAdapter(0, 1);
        adapter.reference = callback;
        recyclerView.setAdapter(adapter);
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        recyclerView.addItemDecoration(new DividerDecoration(requireContext()));

        ComponentDelegate delegate = new ComponentDelegate(requireActivity());
        Class<LaunchViewModel> modelClass = LaunchViewModel.class;
        LaunchViewModel viewModel = (LaunchViewModel) delegate.createViewModel(modelClass);
        this.viewModel = viewModel;
        viewModel.currencyPairs.observe(getViewLifecycleOwner(), new LiveDataObserver(16, this));

        // Keeps up to 136 off-screen rows bound, so scrolling back reuses them without rebinding.
        recyclerView.setItemViewCacheSize(136);

        // check updating
        boolean updating = false;
        // A missing or null flag counts as false, which shows complete_message and later. A
        // non-Boolean value throws ClassCastException.
        Boolean flag = (Boolean) viewModel.savedState.get("updating19");
        if (flag != null) {
            updating = flag.booleanValue();
        }

        if (updating) {
            headerView.setText(R.string.update_today);
            titleView.setText(R.string.update_offline);
        } else {
            headerView.setText(R.string.complete_message);
            titleView.setText(R.string.later);
        }
    }
}
