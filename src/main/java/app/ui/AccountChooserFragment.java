/*
 * Fragment that lists accounts in a RecyclerView so one can be chosen. It reads a mode from its
 * arguments and inflates the list. It then wires a MultiTypeAdapter2 whose chooser is the
 * fragment's TaggedAdapter (kind 7) and observes RecordEditViewModel's accounts through a
 * LiveDataObserver (kind 10). onDestroyView breaks the link from the adapter back to the fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TaggedAdapter;
import app.report.RecordEditViewModel;
import app.adapter.MultiTypeAdapter2;
import app.observer.LiveDataObserver;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

public class AccountChooserFragment extends BaseListFragment {
    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    public MultiTypeAdapter2 adapter;

    /**
     * Set again on every onCreateView, so a recreated view reads the arguments afresh.
     */
    public int chooseMode;
    /**
     * Created once with the fragment and handed to every adapter built in onViewCreated, so it
     * outlives individual views.
     */
    public final TaggedAdapter listener = new TaggedAdapter(7, this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle args = getArguments();
        if (args != null) {
            // chooseMode defaults to 5 when there are no arguments or no "arg" key.
            chooseMode = args.getInt("arg", 5);
        } else {
            chooseMode = 5;
        }
        return layoutInflater.inflate(R.layout.fragment_account_list, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The chooser is cleared so the adapter no longer holds this fragment's listener after the
        // view is gone.
        MultiTypeAdapter2 adapter = this.adapter;
        if (adapter != null) {
            adapter.chooser = null;
            this.adapter = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        View control = view.findViewById(R.id.view);

        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(MultiTypeAdapter2.ACCOUNT_DIFF, 0, 1, 3);
        this.adapter = adapter;
        adapter.chooser = listener;
        // The adapter and layout manager are both in place before the observer is registered
        // below, so the first account list that arrives has a list to fill.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The control view appears only after the list has scrolled away from the top.
        recyclerView.addOnScrollListener(new ScrollVisibilityListener(control, 0));

        ComponentDelegate delegate = new ComponentDelegate(requireActivity());
        Class<RecordEditViewModel> modelClass = RecordEditViewModel.class;
        RecordEditViewModel viewModel = (RecordEditViewModel) delegate.createViewModel(modelClass);
        // Tied to the view lifecycle, so account updates stop when the view is destroyed.
        viewModel.accountsLive.observe(getViewLifecycleOwner(), new LiveDataObserver(10, this));
    }
}
