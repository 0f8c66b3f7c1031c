package app.ui;

import app.adapter.BudgetAdapter;
import app.callback.ViewModelObserver;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;

/**
 * Budget category list. Rows are neither expandable, selectable nor editable, and clicks go
 * through itemClickListener.
 */
public class DetailListFragment extends j0.p_2 {

    public BudgetAdapter adapter;
    public LongSparseArray selectionMap;
    public PopupMenu popupMenu;
    public LoadingAnim loadingView;

    public long selectedId;

    public final v2.c_2 itemClickListener = new v2.c_2(10, this);

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_cat_list, container, false);
    }

    @Override
    public final void F() {
        H = true;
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
            selectionMap.clear();
            selectionMap = null;
        }
    }

    @Override
    public final void K() {
        H = true;
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
            popupMenu = null;
        }
    }

    @Override
    public final void L(View view, Bundle s) {
        RecyclerView list = view.findViewById(R.id.list);
        loadingView = view.findViewById(R.id.busy_ted);
        // A new empty map for each view. F clears it and drops it.
        selectionMap = new LongSparseArray<>();

        adapter = new BudgetAdapter(BudgetAdapter.DEFAULT_CALLBACK, 2, 1);
        adapter.expanded = false;
        adapter.selectable = false;
        adapter.editable = false;
        adapter.headerText = "";
        adapter.listener = itemClickListener;

        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(1));
        DividerDecoration divider = new DividerDecoration(1);
        Context ctx = l();
        // Falls back to a 1 px divider when no context is available.
        divider.height = ctx != null ? ctx.getResources().getDimensionPixelSize(R.dimen.divider_height) : 1;
        list.j(divider);

        h.q_2 activity = O();
        ReportViewModel2 viewModel = new ComponentDelegate(activity).createViewModel(ReportViewModel2.class);

        // The value stored is the result of AppUtils.startOfDay, not the raw budget time.
        selectedId = AppUtils.startOfDay(viewModel.budgetTime);

        viewModel.categoryData.e(s(), new ViewModelObserver(this, 2, viewModel));

        viewModel.loading.e(s(), new LiveDataObserver(13, this));
    }
}
