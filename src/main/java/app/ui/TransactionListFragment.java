/*
 * Shows one account's records between two times. onCreateView copies the arguments into fields.
 * onViewCreated builds a RecordListAdapter from the summary, a title derived from the period and
 * the click delegate. It then requests the range load from ReportViewModel2 and observes
 * detailData, recordData and failed through ChangeObserver kinds 0 to 2. onDestroyView clears the
 * adapter's chartData link and the loading view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;
import app.adapter.RecordListAdapter;
import app.parcel.AccountSummary;
import app.report.ReportViewModel2;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;

/**
 * Lists one account's records between startTime and endTime. Every input comes from the arguments
 * read in onCreateView.
 */
public class TransactionListFragment extends BaseListFragment implements View.OnClickListener {
	public AccountSummary txnQuery;
    public ReportViewModel2 viewModel;
    public RecordListAdapter adapter;
    public boolean ascending;
    public LoadingAnim loadingView;
    public String viewMode;
    public long startTime;
    public long endTime;
    
    /**
     * Built once per fragment and handed to each new adapter as chartData.
     */
    public final ComponentDelegate clickHandler = new ComponentDelegate(12, this);
    public TransactionListFragment(){}
    
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// These keys must match the code that builds the arguments. Without arguments, txnQuery
		// stays null and onViewCreated fails when it reads txnQuery.account.
		if (getArguments() != null) {
			txnQuery = AppUtils.getParcelableFromBundle(getArguments(), "arg_dat", AccountSummary.class);
			// Missing keys give defaults: 0 from getLong, null from getString and false from
			// getBoolean, so an absent arg_t1 makes startTime 0.
			startTime = getArguments().getLong("arg_t1");
			endTime = getArguments().getLong("arg_t2");
			viewMode = getArguments().getString("arg_vm");
			ascending = getArguments().getBoolean("arg_asc");
		}
        return inflater.inflate(2131558462, container, false);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (adapter != null) {
			// Clearing chartData means the released adapter no longer refers to clickHandler.
			adapter.chartData = null;
			adapter = null;
		}
		loadingView = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The same title feeds the adapter's header and the head title text below.
		final String title = AppUtils.formatPeriodTitle(startTime, endTime, viewMode);
        // Views
        final RecyclerView recyclerView = view.findViewById(R.id.f_recyclerView);
        final ImageButton backBtn = view.findViewById(R.id.f_backButton);
        backBtn.setOnClickListener(this);
        loadingView = view.findViewById(R.id.f_loading);
        // Recycler Adapter
        adapter = new RecordListAdapter(MultiTypeAdapter2.RECORD_DIFF, 1, 0, 0);
        adapter.accountData = txnQuery;
        adapter.headerText = title;
        // The adapter's expanded flag takes the ascending argument, the same value passed to the
        // load.
        adapter.expanded = ascending;
		adapter.chartData = clickHandler;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

		// On a recreation with saved state, the head title is not set again here.
		if (savedInstanceState == null) {
			final TextView header = view.findViewById(R.id.f_head_title);
			// The period title fills the format argument of the string resource.
			header.setText(getString(2131952175, title));
		}
		
		viewModel = new ComponentDelegate(requireActivity()).createViewModel(ReportViewModel2.class);
		// Loading starts on every call to onViewCreated, before the observers below attach.
		viewModel.loadAccountRecordsInRange(startTime, endTime, txnQuery.account.getId(), ascending);
		viewModel.detailData.observe(getViewLifecycleOwner(), new ChangeObserver(this, 0));
		viewModel.recordData.observe(getViewLifecycleOwner(), new ChangeObserver(this, 1));
		// Observers use the view lifecycle owner, so LiveData removes them when the view is
		// destroyed.
		viewModel.failed.observe(getViewLifecycleOwner(), new ChangeObserver(this, 2));
	}

	@Override
	public final void onClick(final View view) {
		final int id = view.getId();
		// The back button closes through dismiss() from BaseListFragment.
		if (id == R.id.f_backButton) { dismiss(); }
	}
}
