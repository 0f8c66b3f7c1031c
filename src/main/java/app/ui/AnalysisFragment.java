/*
 * Fragment that shows report sections through a ReportAdapter. It restores the sort order, builds
 * the adapter with empty lists and that order, adds a divider and observes ReportViewModel2's
 * recordData through a LiveDataObserver (kind 11). A TaggedAdapter (kind 9) is the adapter's menu
 * listener. The popup menu is dropped both on stop and when the view is destroyed, and view
 * references are cleared with the view.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter;
import app.observer.LiveDataObserver;
import app.core.TaggedAdapter;
import app.decoration.DividerDecoration;
import app.report.ReportViewModel2;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Report screen whose sort order survives recreation through the saved-state key "arg".
 */
public class AnalysisFragment extends Fragment {

    /**
     * Non-null only while a view exists, because onDestroyView sets it to null.
     */
    public ReportViewModel2 viewModel;
    public LoadingAnim loadingView;
    public ReportAdapter adapter;
    /**
     * onStop and onDestroyView both dismiss it and clear its listener, so a click cannot reach
     * this fragment after either event.
     */
    public PopupMenu popupMenu;
    public final TaggedAdapter menuListener = new TaggedAdapter(9, this);
    /**
     * Starts at 0 but onCreateView always overwrites it, with the saved value or with 1.
     */
    public int sortOrder;
	/**
	 * The framework recreates fragments through a public no-argument constructor, so this must
	 * stay.
	 */
	public AnalysisFragment(){}
	
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		
		// On a fresh start the order is 1, one of the values 1 to 5 that SortMenuListener can set.
		if (savedInstanceState != null){
			// getInt returns 0 when the bundle has no "arg" entry, and 0 is outside the 1 to 5
			// range.
			sortOrder = savedInstanceState.getInt("arg");
		} else {
			sortOrder = 1;
		}
		
        return inflater.inflate(2131558464, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
		if (popupMenu != null){
			popupMenu.dismiss();
            // Clearing the listener after the dismiss drops the menu's reference to this
            // fragment's callback.
            popupMenu.setOnMenuItemClickListener(null);
			popupMenu = null;
		}
        if (adapter != null) {
            // menuListener was built with this fragment.
            adapter.menuListener = null;
            adapter = null;
        }
        // With viewModel null, SortMenuListener ignores any later clicks.
        viewModel = null;
        loadingView = null;
    }

    @Override
    public final void onSaveInstanceState(final Bundle args) {
        // This key must match the read in onCreateView.
        args.putInt("arg", sortOrder);
    }

	@Override
	public final void onStop() {
		super.onStop();
		if (popupMenu != null){
			popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
			popupMenu = null;
		}
	}

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        final RecyclerView recyclerView = view.findViewById(R.id.f_recyclerView);
        loadingView = view.findViewById(R.id.f_loading);

        adapter = new ReportAdapter();
        // Set before the adapter is attached, so a restored order shows from the first bind.
        adapter.reportKind = sortOrder;
        // The lists start empty rather than null.
        adapter.categoryStats = new ArrayList<>();
        adapter.dailyValues = new ArrayList<>();
        adapter.calendarWeeks = new ArrayList<>();
        adapter.accountStats = new ArrayList<>();
        adapter.menuListener = menuListener;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        Context context = getContext();
        final DividerDecoration dividerDecoration = new DividerDecoration(0);
        // Falls back to a thickness of 1 when no context is available.
        dividerDecoration.height = context != null ? context.getResources().getDimensionPixelSize(2131166007) : 1;
        recyclerView.addItemDecoration(dividerDecoration);
        // Created after the adapter is attached, so records observed below land in an adapter that
        // is ready.
        viewModel = new ComponentDelegate(requireActivity()).createViewModel(ReportViewModel2.class);

        // getViewLifecycleOwner stops delivery when the view is destroyed, which fits the nulling
        // of adapter and viewModel in onDestroyView.
        viewModel.recordData.observe(getViewLifecycleOwner(), new LiveDataObserver(11, this));
    }
}
