/*
 * Shows accounts in a MultiTypeAdapter2 built with ACCOUNT_DIFF. Through ChangeObserver2 it is
 * filled from ReportViewModel2.budgetData and redrawn when the loading value turns true. Item menu
 * clicks reach menuListener, which is set as the adapter's chooser and targets this fragment. A
 * popupMenu, when one has been stored in the field, is dismissed and unhooked both in onStop and
 * in onDestroyView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;
import app.core.TaggedAdapter;
import app.report.ReportViewModel2;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import androidx.fragment.app.Fragment;

public class AccountListFragment extends Fragment {
	public MultiTypeAdapter2 adapter;
	public PopupMenu popupMenu;
	/**
	 * ItemMenuListener kind 0 expects a TaggedAdapter whose target is an AccountListFragment,
	 * which this one is.
	 */
	public TaggedAdapter menuListener = new TaggedAdapter(8, this);
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558460, container, false);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (popupMenu != null){
			popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
			popupMenu = null;
		}
		if (adapter != null){
			// Unlinking chooser means the released adapter no longer refers to menuListener.
			adapter.chooser = null;
			adapter = null;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		menuListener = null;
	}

	@Override
	public final void onStop() {
		super.onStop();
		// This is the same popup teardown as in onDestroyView, but it leaves the adapter alone.
		if (popupMenu != null){
			popupMenu.dismiss();
            popupMenu.setOnMenuItemClickListener(null);
			popupMenu = null;
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {

		final RecyclerView listView = view.findViewById(R.id.f_recyclerView);
        adapter = new MultiTypeAdapter2(MultiTypeAdapter2.ACCOUNT_DIFF, 1, 1,0);
        adapter.chooser = menuListener;
		final RecyclerView.LayoutManager lm = new LinearLayoutManager(requireContext());
        listView.setAdapter(adapter);
        listView.setLayoutManager(lm);

        // This fragment requests no load itself; it only observes budgetData and loading.
        ReportViewModel2 viewModel = new ComponentDelegate(requireActivity()).createViewModel(ReportViewModel2.class);
        viewModel.budgetData.observe(getViewLifecycleOwner(), new ChangeObserver2(this, 0));
        viewModel.loading.observe(getViewLifecycleOwner(), new ChangeObserver2(this, 1));
	}
}
