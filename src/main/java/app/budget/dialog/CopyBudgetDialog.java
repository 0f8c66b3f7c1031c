/*
 * Shows the budgets of the month before the view model's budgetTime and sends them back when the
 * user agrees to copy them. onViewCreated wires up the month switcher, the list adapter and an
 * observer on periodData, then calls rebuild. rebuild binds the switcher to the previous month and
 * starts a BudgetLoader on App.taskRunner, routing the outcome to the view model through a
 * ChangeListener. The yes button posts whatever the budgets list holds at click time under
 * "e.box_copy_bud.click_copy"; none of this class's own methods assign that list.
 */
package app.budget.dialog;

import app.adapter.BudgetSummaryAdapter;
import app.decoration.DividerDecoration;
import app.observer.LiveDataObserver;
import app.report.ReportViewModel2;
import app.report.BudgetLoader;
import app.report.ChangeListener;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;
import com.velrelix.app.mymoney.widget.MonthSwitcher;

import java.util.ArrayList;
import java.util.Calendar;

public class CopyBudgetDialog extends DialogFragment implements View.OnClickListener {
	public ReportViewModel2 viewModel;
	public MonthSwitcher monthSwitcher;
	public BudgetSummaryAdapter adapter;
	public LoadingAnim loadingView;
	public ArrayList budgets;
	
	/**
	 * A single final instance is handed to the switcher in onViewCreated and detached again in
	 * onDestroyView.
	 */
	public final ComponentDelegate monthCallback = new ComponentDelegate(22, this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		View r = inflater.inflate(R.layout.budget_copy_dialog, container, false);
		
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setBackgroundDrawable(AppUtils.createShapedBackground(requireContext()));
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().getAttributes().windowAnimations = com.velrelix.app.mymoney.R.style.DefaultDialogsAnim;
		}
		
		return r;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		if (adapter != null) {
			adapter = null;
		}
		if (monthSwitcher != null) {
			// Detaching the callback stops the switcher from reaching this fragment through
			// monthCallback once the view is gone.
			monthSwitcher.setCallback(null);
			monthSwitcher = null;
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setGravity(Gravity.CENTER);
			// The height leaves the margin above and below: a 2000 px screen with a 100 px margin
			// gives a 1800 px dialog.
			getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_medium_width), getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelSize(R.dimen.dialog_medium_height_margin) * 2);
		}
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		final TextView title = (TextView)view.findViewById(R.id.budget_card_title);
		loadingView = (LoadingAnim)view.findViewById(R.id.loading_anim);
		            view.findViewById(R.id.no).setOnClickListener(this);
		            view.findViewById(R.id.yes).setOnClickListener(this);
		            
		            RecyclerView rv = (RecyclerView)view.findViewById(R.id.budgets_list);
		monthSwitcher = (MonthSwitcher)view.findViewById(R.id.month_picker);
		
		
		monthSwitcher.setCallback(monthCallback);
		rv.setAdapter(adapter = new BudgetSummaryAdapter(0));
		rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		rv.addItemDecoration(new DividerDecoration(getContext()));
		
		//ViewModel
		viewModel = (ReportViewModel2) new ComponentDelegate(requireActivity()).createViewModel(ReportViewModel2.class);
		// Bound to the view lifecycle, so the observer stops when the view is destroyed and is
		// added again with the next view.
		viewModel.periodData.observe(getViewLifecycleOwner(), new LiveDataObserver(26, this));
		
		//Initialize UI
		rebuild(viewModel.budgetTime);
		
		if (savedInstanceState == null) {
			// The title names the target month (budgetTime), while the switcher shows the source
			// month one earlier.
			title.setText(AppUtils.formatDate(viewModel.budgetTime, "MMM, yyyy", ComponentDelegate.locale));
		}
	}
	
	private void rebuild(long time) {
		//Subtract time by one month
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		// Calendar clamps the day when the earlier month is shorter: a time on day 31 lands on day
		// 30 of a 30-day month.
		c.add(Calendar.MONTH, -1);
		long subMonth = c.getTimeInMillis();
		
		// The upper bound is the end of that same month, so normally the switcher cannot move past
		// the previous month's date.
		long topLimit = AppUtils.endOfMonth(subMonth);
		// Throws if the end-of-month value from AppUtils comes out earlier than subMonth.
		if (topLimit < subMonth) {
			throw new UnsupportedOperationException("current time must be less than or equal to top limit.");
		}
		// subMonth is the shown month and topLimit the upper bound, so the switcher starts at the
		// source month.
		monthSwitcher.bind(subMonth, 0, true, topLimit);
		
		App.taskRunner.run(new BudgetLoader(viewModel.repository, subMonth, 1), new ChangeListener(viewModel, 4));
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.no) {
			dismiss();
		} else if (id == R.id.yes) {
			// viewModel is null until onViewCreated has run, so a click before then does nothing.
			if (viewModel == null) return;
			// Null or empty means there is nothing to copy: the user sees a message and the dialog
			// stays open.
			if (budgets == null || budgets.isEmpty()) {
				Toast.makeText(getContext(), R.string.there_is_no_copied_data, Toast.LENGTH_SHORT).show();
				return;
			}
			
			Bundle data = new Bundle();
			// A new ArrayList is sent, so later changes to the budgets field do not reach the
			// bundle.
			data.putParcelableArrayList("ed.box_copy_bud.buds", new ArrayList(this.budgets));
			getParentFragmentManager().setFragmentResult("e.box_copy_bud.click_copy", data);
			
			dismiss();
		}
	}
}
