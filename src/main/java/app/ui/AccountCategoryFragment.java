/*
 * Lists the records of one account or one category. onCreateView copies the mode, the order flag
 * and the chosen object from the arguments into fields. onViewCreated then builds a DetailAdapter
 * around that object, asks ReportViewModel2 to load the matching records and attaches
 * SelectionObserver instances. Those observers push lists into the adapter, refresh the shown
 * object and reload after a failure signal. onViewCreated depends on those fields, so it must run
 * after onCreateView, and onDestroyView cuts the adapter's link to the click delegate and drops
 * the view references.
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

import app.adapter.DetailAdapter;
import app.report.ReportViewModel2;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;

public class AccountCategoryFragment extends BaseListFragment implements View.OnClickListener {

	// 1 shows an account, 2 a category
	public int mode;
    public boolean ascending;
    public Account account;
    public Category category;
    public ReportViewModel2 viewModel;
    public DetailAdapter adapter;
    public LoadingAnim loadingView;

    /**
     * Click delegate handed to the adapter as its controller; it is built once per fragment and
     * reattached each time the view is created.
     */
    public final ComponentDelegate clickHandler = new ComponentDelegate(13, this);

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Arguments must give mode 1 with "arg_acc" or mode 2 with "arg_cat", because onViewCreated
		// dereferences the matching object. A null parcel leaves the field unchanged.
		if (getArguments() != null) {
			// A missing key yields 0 from getInt, which is neither 1 nor 2, so no object is read
			// and later code takes the category branch.
			mode = getArguments().getInt("arg_mode");
			ascending = getArguments().getBoolean("arg_asc");
			if (mode == 1) {
                final Account account_temp = AppUtils.getParcelableFromBundle(getArguments(), "arg_acc", Account.class);
                if (account_temp != null) this.account = account_temp;
            } else if (mode == 2) {
                final Category category_temp = AppUtils.getParcelableFromBundle(getArguments(), "arg_cat", Category.class);
                if (category_temp != null) this.category = category_temp;
            }
        }
		return inflater.inflate(2131558463, container, false);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (adapter != null) {
			// Clearing controller before dropping the adapter means the adapter no longer points
			// at clickHandler, and through it at this fragment, once the view is gone.
			adapter.controller = null;
			adapter = null;
		}
		loadingView = null;
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final RecyclerView recyclerView = view.findViewById(R.id.f_recyclerView);
        final ImageButton backBtn = view.findViewById(R.id.f_backButton);
        backBtn.setOnClickListener(this);
        loadingView = view.findViewById(R.id.f_loading);

        final TextView headTitle = view.findViewById(R.id.f_head_title);

        // Any mode other than 1 is treated as a category here and again when loading below.
        if (mode == 1) {
            adapter = new DetailAdapter(account, ascending);
            headTitle.setText(2131951652);
        } else {
            adapter = new DetailAdapter(category, ascending);
            headTitle.setText(2131951706);
        }

        adapter.controller = clickHandler;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        viewModel = new ComponentDelegate(requireActivity()).createViewModel(ReportViewModel2.class);
		if (mode == 1) {
			viewModel.loadAccountRecords(account.getId(), ascending);
			// In account mode, kind 0 feeds detailData lists into the adapter and kind 1 refreshes
			// the account from budgetData; kinds 2 and 3 do the same with rangeData and statsData
			// in category mode.
			viewModel.detailData.observe(getViewLifecycleOwner(), new SelectionObserver(this, 0));
			viewModel.budgetData.observe(getViewLifecycleOwner(), new SelectionObserver(this, 1));
		} else {
			viewModel.loadCategoryRecords(category.getId(), ascending);
			viewModel.rangeData.observe(getViewLifecycleOwner(), new SelectionObserver(this, 2));
			viewModel.statsData.observe(getViewLifecycleOwner(), new SelectionObserver(this, 3));
		}
		// Kind 4 reloads the records of the current mode whenever failed emits true; observing
		// with the view lifecycle owner means LiveData removes all these observers when the view
		// is destroyed.
		viewModel.failed.observe(getViewLifecycleOwner(), new SelectionObserver(this, 4));
	}

	@Override
	public final void onClick(final View view) {
		final int id = view.getId();
		// The back button closes through dismiss() from BaseListFragment.
		if (id == R.id.f_backButton) { dismiss(); }
	}
}
