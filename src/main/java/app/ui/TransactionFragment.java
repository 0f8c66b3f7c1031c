/*
 * Bottom sheet listing the records of one category over a time range. newInstance packs the
 * category total, the range, the view mode and a false ascending flag into the arguments, and
 * onCreateView unpacks them. onViewCreated builds a RecordListAdapter whose chart and header use
 * those values, asks the activity's ReportViewModel2 for the records and attaches three
 * DetailObservers. These update the list and its summary, refresh the chart when category totals
 * change, and reload when failed emits true. The close button dismisses the sheet.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter2;
import app.adapter.RecordListAdapter;
import app.parcel.CategoryTotal;
import app.report.ReportViewModel2;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;

/**
 * Records of one category over a time range. Arguments are read in onCreateView, before onViewCreated uses them.
 */
public class TransactionFragment extends BaseListFragment implements View.OnClickListener {

    public RecordListAdapter adapter;
    public ReportViewModel2 viewModel;
    public LoadingAnim loadingView;

    /**
     * Category total shown in the header chart; DetailObserver zeroes it in place or replaces it
     * when the totals for the range change.
     */
    public CategoryTotal transaction;
    /**
     * Range bounds from newInstance; they are passed together to formatPeriodTitle and
     * loadCategoryRecordsInRange.
     */
    public long startTime, endTime;
    /**
     * Period code; DetailObserver checks "d", "w", "y", "q" and "h" to pick the empty-list
     * message.
     */
    public String viewMode;
    public boolean ascending;

    public final ComponentDelegate itemListener = new ComponentDelegate(16, this);

    public static TransactionFragment newInstance(CategoryTotal data, long from, long to, String mode) {
        Bundle budle = new Bundle();
        budle.putParcelable("arg_dat", data);
        budle.putLong("arg_t1", from);
        budle.putLong("arg_t2", to);
        budle.putString("arg_vm", mode);
        // This factory always stores false, so the records load in non-ascending order unless the
        // arguments are changed elsewhere.
        budle.putBoolean("arg_asc", false);

        TransactionFragment fragment = new TransactionFragment();
        fragment.setArguments(budle);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are filled before inflating, so onViewCreated can read them.
        Bundle budle = getArguments();
        if (budle != null) {
            transaction = AppUtils.getParcelableFromBundle(budle, "arg_dat", CategoryTotal.class);
            startTime = budle.getLong("arg_t1");
            endTime = budle.getLong("arg_t2");
            viewMode = budle.getString("arg_vm");
            ascending = budle.getBoolean("arg_asc");
        }
        return inflater.inflate(R.layout.fr_transact, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (adapter != null) {
            // Detaches the item delegate, alongside the base class clearing the list fields.
            adapter.accountData = null;
            adapter = null;
        }
        // The DetailObservers are bound to the view lifecycle and are removed when the view is
        // destroyed, so they do not reach this null field.
        loadingView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle s) {
        // Sets recyclerView and the padding snapshot, and paints the fade; recyclerView is read
        // right after.
        super.onViewCreated(view, s);

        // Computed once and shared by the adapter header and the sheet title.
        String subtitle = AppUtils.formatPeriodTitle(startTime, endTime, viewMode);
        RecyclerView list = recyclerView;

        loadingView = view.findViewById(R.id.busy_ted);

        ImageButton navigateClose = view.findViewById(R.id.navigate_close);
        navigateClose.setOnClickListener(this);

        adapter = new RecordListAdapter(MultiTypeAdapter2.RECORD_DIFF, 1, 0, 1);
        adapter.chartData = transaction;
        adapter.headerText = subtitle;
        // The adapter's expanded flag follows the sort order that is also passed to the load
        // request.
        adapter.expanded = ascending;
        // Cleared in onDestroyView so the adapter stops referencing this fragment.
        adapter.accountData = itemListener;

        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The title is written only when there is no saved state; when state is being restored,
        // this step is skipped.
        if (s == null) {
            TextView caption = view.findViewById(R.id.f_title);
            caption.setText(getString(R.string.fm_category_records, subtitle));
        }

        FragmentActivity activity = requireActivity();
        viewModel = new ComponentDelegate(activity).createViewModel(ReportViewModel2.class);

        // The request goes out before the observers attach; LiveData passes each observer its
        // current value once the view lifecycle is started, so an early result is not missed.
        viewModel.loadCategoryRecordsInRange(startTime, endTime, transaction.category.getId(), ascending);

        // observe data changes from the viewModel
        viewModel.rangeData.observe(getViewLifecycleOwner(), new DetailObserver(this, 0));
        // Kind 1 compares the fresh category totals with transaction and redraws the chart row
        // only on a change.
        viewModel.recordData.observe(getViewLifecycleOwner(), new DetailObserver(this, 1));
        // Kind 2 repeats the load with the same range, category and order whenever failed becomes
        // true.
        viewModel.failed.observe(getViewLifecycleOwner(), new DetailObserver(this, 2));
    }

    @Override
    public final void onClick(View view) {
        // The close button dismisses the sheet.
        if (view.getId() == R.id.navigate_close) {
            dismiss();
        }
    }
}
