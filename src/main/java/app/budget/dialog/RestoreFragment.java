/*
 * Dialog whose list is fed by the activity's BackupPickerViewModel. onViewCreated builds the
 * adapter and finds the empty view, then observes the file list; each delivery passes through
 * BackupListPresenter into those fields. onDestroyView clears them again, and the presenter reads
 * them when each list arrives, so setup must finish before the observer is registered.
 */
package app.budget.dialog;

import app.adapter.MultiTypeAdapter;
import app.decoration.DividerDecoration;
import app.report.BackupPickerViewModel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

/**
 * Lists the backup files of the chosen folder. Tapping a row posts the file as
 * "e.box_restore.select_bak_file" (BackupHolder) and closes the dialog; cancel only closes it.
 */
public class RestoreFragment extends DialogFragment implements View.OnClickListener {
	/**
	 * Taken from the activity in onViewCreated, so it outlives this dialog's view.
	 */
	public BackupPickerViewModel viewModel;
	/**
	 * Exists only while the view does: created in onViewCreated and cleared in onDestroyView. A
	 * delivery that arrives while it is null is skipped by BackupListPresenter.
	 */
	public MultiTypeAdapter adapter;
	/**
	 * Follows the same lifetime as adapter; BackupListPresenter checks it separately.
	 */
	public TextView emptyView;
	/**
	 * The adapter's presenter, through which the rows reach this dialog. A second BackupListPresenter
	 * observes the file list and fills the adapter.
	 */
	public BackupListPresenter presenter = new BackupListPresenter(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
		View r = inflater.inflate(R.layout.dialog_restore, container, false);
		
		// The window is styled before the content is set, because requestFeature is only accepted
		// then.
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
		
		// The adapter's presenter link is cleared, so the adapter no longer refers back to this
		// dialog.
		if (adapter != null) {
			adapter.presenter = null;
			adapter = null;
		}
		emptyView = null;
	}
	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setGravity(Gravity.CENTER);
			// Width comes from dialog_medium_width and the height wraps the list. This is applied
			// again on every start.
			getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.dialog_medium_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		emptyView = (TextView)view.findViewById(R.id.restore_empty);
		// Only cancel is wired to this listener; row taps reach the dialog through the adapter's
		// presenter.
		view.findViewById(R.id.restore_cancel).setOnClickListener(this);
		
		RecyclerView rv = (RecyclerView)view.findViewById(R.id.restore_list);
		// Mode 0 lists BackupFile items in BackupHolder rows.
		rv.setAdapter(adapter = new MultiTypeAdapter(0, 0));
		adapter.presenter = presenter;
		rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
		// Draws a divider between the backup rows.
		rv.addItemDecoration(new DividerDecoration(getContext()));
		
		//ViewModel
		// The activity's view model, which loads the file list before this dialog is shown and
		// again whenever the activity resumes.
		viewModel = (BackupPickerViewModel) new ComponentDelegate(requireActivity()).createViewModel(BackupPickerViewModel.class);
		// Registered last, after adapter and emptyView are set, because the presenter reads both
		// on delivery. The view lifecycle owner drops this observer when the view is destroyed,
		// and the next view adds a fresh one.
		viewModel.files.observe(getViewLifecycleOwner(), new BackupListPresenter(this));
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.restore_cancel) {
			dismiss();
		}
	}
}
