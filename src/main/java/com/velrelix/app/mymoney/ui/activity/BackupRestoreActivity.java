/*
 * Backs up data to, and restores it from, a document-tree folder the user picks. The folder URI
 * lives in BackupPickerViewModel.uriText. While it is missing, any button shows a message dialog
 * instead of acting. While it is set, Backup runs a BackgroundTask on App.executor with a
 * ResultCallback, Restore loads the folder's files and shows RestoreFragment, and Choose folder
 * opens the system picker. Fragment results for three keys go to resultListener, and the view
 * model's status and progress LiveData drive BackupRestoreObserver. The screen only opens for
 * internal calls and does not require the PIN.
 */
package com.velrelix.app.mymoney.ui.activity;

import insets.ContentInsetsListener;

import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;
import app.budget.dialog.RestoreFragment;

import app.event.BackupRestoreObserver;
import app.event.PinLockActivity;

import app.report.BackgroundTask;
import app.report.BackupPickerViewModel;
import app.report.ResultCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateViewModelFactory;

import com.google.android.material.appbar.MaterialToolbar;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;

public class BackupRestoreActivity extends PinLockActivity implements View.OnClickListener {

	public static final int RESULT_NONE = RESULT_CANCELED;

	public String progressText;

	public String doneText;

	public int requestCode;

	public BackupPickerViewModel viewModel;
	public ActivityResultLauncher<Intent> folderPickerLauncher;

	public final ComponentDelegate resultListener = new ComponentDelegate(8, this);

	@Override
	public final boolean shouldRequirePin() {
		return false;
	}

	@Override
	public final int getThemeResId() {
		return ComponentDelegate.themeStyleRes;
	}

	@Override
	public final void initLayout() {
		// registerForActivityResult must be called before the activity reaches the started state,
		// so this registration has to happen during creation.
		this.folderPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new BackupRestoreObserver(this, 2));
	}

	public final void openFolderPicker() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
		intent.addFlags((intent.getFlags()) & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
		String uriText = this.viewModel.uriText;
		if (uriText != null) {
			// EXTRA_INITIAL_URI exists only from API 26, so older versions open the picker at its
			// default location.
			if (Build.VERSION.SDK_INT >= 26) {
				intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uriText));
			}
		}
		ActivityResultLauncher<Intent> launcher = this.folderPickerLauncher;
		// The launcher is null if initLayout has not run, and then the picker is not opened.
		if (launcher != null) {
			launcher.launch(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Any exception thrown while handling the click is caught and shown as a short toast
		// rather than crashing the activity.
		try {
			Uri uri = null;
			String uriText = this.viewModel.uriText;
			if (uriText != null) {
				uri = Uri.parse(uriText);
			}
			if (uri == null) {
				// The tag lookup stops repeated taps from stacking a second copy of the dialog.
				if (getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
					MessageData data = new MessageData(
							getString(R.string.box_transfer_backup_title),
							getString(R.string.box_backup_not_selected),
							getString(R.string.box_uri_capture_btn),
							getString(R.string.btn_cancel),
							10
					);
					MessageDialog dialog = MessageDialog.newInstance(data, null);
					dialog.show(getSupportFragmentManager(), "tag.box_msg");
				}
			} else {
				int id = v.getId();
				if (id == R.id.beb_backup) {
					// The folder is rechecked on every tap. If it is no longer valid, a toast is
					// shown and the picker reopens so the user can choose again.
					if (this.viewModel.isValidFile()) {
						BackupPickerViewModel vm = this.viewModel;
						// The task gets the view model's repository and the application context,
						// and its outcome is reported to the view model through ResultCallback.
						App.executor.execute(
								new BackgroundTask(vm.repository,
										vm.getApplication().getApplicationContext(), uri),
								new ResultCallback(vm, 1));
					} else {
						Toast.makeText(this, R.string.box_backup_msg_invalid_folder, Toast.LENGTH_LONG).show();
						openFolderPicker();
					}
				} else if (id == R.id.beb_restore) {
					if (this.viewModel.isValidFile()) {
						// The file list is loaded before RestoreFragment is shown, and the tag
						// check keeps only one copy of the fragment open.
						this.viewModel.loadFiles();
						if (getSupportFragmentManager().findFragmentByTag("tag.box_restore") == null) {
							new RestoreFragment().show(getSupportFragmentManager(), "tag.box_restore");
						}
					} else {
						Toast.makeText(this, R.string.box_backup_msg_invalid_folder, Toast.LENGTH_LONG).show();
						openFolderPicker();
					}
				} else if (id == R.id.beb_choose_folder) {
					openFolderPicker();
				}
			}
		} catch (Exception ex) {
			Toast.makeText(this, R.string.backup_file_name_pattern_hint, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.viewModel = (BackupPickerViewModel) new ComponentDelegate(this,
				new SavedStateViewModelFactory(getApplication(), this, null))
				.createViewModel(BackupPickerViewModel.class);
		// The result code is restored from the view model, so a recreated activity keeps a result
		// set earlier. This runs before the internal-call check, so even an early finish returns
		// it.
		setResult(this.viewModel.resultCode);
		// When the launch is not an internal call, the activity finishes, and the return skips all
		// listener and layout setup.
		if (!AppUtils.isInternalCall(getIntent())) {
			finish();
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		ComponentDelegate trigger = this.resultListener;
		// All three result keys share one listener, which must tell them apart by key.
		fm.setFragmentResultListener("e.box_msg.press_neg", this, trigger);
		getSupportFragmentManager().setFragmentResultListener("e.box_msg.press_pos", this, trigger);
		getSupportFragmentManager().setFragmentResultListener("e.box_restore.select_bak_file", this, trigger);

		setContentView(R.layout.backup_export_box);

		MaterialToolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		findViewById(R.id.beb_backup).setOnClickListener(this);
		findViewById(R.id.beb_restore).setOnClickListener(this);
		findViewById(R.id.beb_choose_folder).setOnClickListener(this);

		AppUtils.applyWindowInsets(findViewById(R.id.content),
				new ContentInsetsListener(19), true);

		// These observers update the screen from the background task's status and progress.
		this.viewModel.status.observe(this, new BackupRestoreObserver(this, 0));
		this.viewModel.progress.observe(this, new BackupRestoreObserver(this, 1));
	}

	@Override
	public final void onResume() {
		super.onResume();
		BackupPickerViewModel vm = this.viewModel;
		// Each time the screen returns to the foreground with a valid folder, for example after
		// the picker closes, the file list is refreshed.
		if (vm != null && vm.isValidFile()) {
			this.viewModel.loadFiles();
		}
	}

	@Override
	public final boolean onSupportNavigateUp() {
		// The activity finishes before the up navigation is passed to the superclass.
		finish();
		return super.onSupportNavigateUp();
	}
}
