package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;
import app.report.ReportViewModel2;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

/**
 * Plain category list. Unlike BaseListFragment subclasses, it finds its own RecyclerView and does
 * no padding or fade setup.
 */
public class CategoryListFragment extends j0.p_2 {

    public MultiTypeAdapter2 adapter;
    public PopupMenu popupMenu;

    public final v2.c_2 itemListener = new v2.c_2(12, this);

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_cat_main, container, false);
    }

    @Override
    public final void F() {
        // The popup is dismissed and its listener cleared before release, so a pending menu click
        // can't reach this fragment.
        H = true;
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
            popupMenu = null;
        }
        if (adapter != null) {
            // Drop the chooser so the adapter no longer references this fragment.
            adapter.chooser = null;
            adapter = null;
        }
    }

    @Override
    public final void K() {
        // Same popup teardown as F. F checks for null again because this method may already have
        // cleared it.
        H = true;
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
            popupMenu = null;
        }
    }

    @Override
    public final void L(View view, Bundle userState) {
        RecyclerView list = view.findViewById(R.id.list);

        adapter = new MultiTypeAdapter2(MultiTypeAdapter2.RECORDS_KIND, 1, 1, 1);
        adapter.chooser = itemListener;

        list.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(1);
        list.setLayoutManager(manager);

        h.q_2 activity = O();
        ReportViewModel2 viewModel = new ComponentDelegate(activity).createViewModel(ReportViewModel2.class);

        // kind 0 submits the list. kind 1 reacts only to a true loading value.
        viewModel.statsData.e(s(), new ListObserver(this, 0));

        viewModel.loading.e(s(), new ListObserver(this, 1));
    }
}
