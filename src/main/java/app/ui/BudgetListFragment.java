/*
 * Fragment that lists budget categories. onViewCreated builds a BudgetAdapter in its empty state
 * and adds a divider. It then works out selectedId as the month start of the view model's budget
 * time and observes categoryData with a TaskDispatcher and loading with a LiveDataObserver (kind
 * 13). On stop and on view destruction the popup is dismissed. On view destruction the adapter's
 * listener is also cleared and the selection map emptied.
 */
package app.ui;

import app.adapter.BudgetAdapter;
import app.core.TaggedAdapter;
import app.tasks.TaskDispatcher;
import app.decoration.DividerDecoration;
import app.observer.LiveDataObserver;
import app.report.ReportViewModel2;

import android.content.Context;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;

/**
 * Budget category list. The adapter starts with no items, no footer and no saved budgets, and
 * clicks go through itemClickListener.
 */
public class BudgetListFragment extends Fragment {

    public BudgetAdapter adapter;
    /**
     * A raw LongSparseArray keyed by long ids. It exists only between onViewCreated and
     * onDestroyView.
     */
    public LongSparseArray selectionMap;
    public PopupMenu popupMenu;
    public LoadingAnim loadingView;

    /**
     * Not reset in onDestroyView; each onViewCreated works it out again from the view model.
     */
    public long selectedId;

    /**
     * Created once per fragment and assigned to each new adapter, so clicks from any view instance
     * reach this fragment.
     */
    public final TaggedAdapter itemClickListener = new TaggedAdapter(10, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_cat_list, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
            popupMenu = null;
        }
        if (adapter != null) {
            // Clear the adapter's listener so the adapter stops referencing this fragment.
            adapter.listener = null;
            adapter = null;
        }
        loadingView = null;
        if (selectionMap != null) {
            // Emptied before the reference is dropped, so the next onViewCreated always starts
            // from a new, empty map.
            selectionMap.clear();
            selectionMap = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
            popupMenu = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle s) {
        RecyclerView list = view.findViewById(R.id.list);
        loadingView = view.findViewById(R.id.busy_ted);
        // A new empty map for each view. onDestroyView clears it and drops it.
        selectionMap = new LongSparseArray<>();

        adapter = new BudgetAdapter(BudgetAdapter.DEFAULT_CALLBACK, 2, 1);
        // The flags are set before the adapter is attached, so the first bind sees an empty header
        // text and no footer. ActionRunnable kind 5 rebinds the header and footer when a later
        // list update commits.
        adapter.hasItems = false;
        adapter.showFooter = false;
        adapter.hasSavedBudgets = false;
        adapter.headerText = "";
        adapter.listener = itemClickListener;

        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        DividerDecoration divider = new DividerDecoration(1);
        Context ctx = getContext();
        // Falls back to a 1 px divider when no context is available.
        divider.height = ctx != null ? ctx.getResources().getDimensionPixelSize(R.dimen.divider_height) : 1;
        list.addItemDecoration(divider);

        FragmentActivity activity = requireActivity();
        ReportViewModel2 viewModel = new ComponentDelegate(activity).createViewModel(ReportViewModel2.class);

        // The value stored is the result of AppUtils.startOfMonth, not the raw budget time.
        selectedId = AppUtils.startOfMonth(viewModel.budgetTime);

        // Bound to the view lifecycle, so deliveries stop with onDestroyView, after which adapter
        // and loadingView are null.
        viewModel.categoryData.observe(getViewLifecycleOwner(), new TaskDispatcher(this, 2, viewModel));

        viewModel.loading.observe(getViewLifecycleOwner(), new LiveDataObserver(13, this));
    }
}
