/*
 * Exports data to a CSV file for a chosen start and end date. The two date buttons call
 * showDatePickerDialog with codes 22 and 23 and the current startDate or endDate. The picker's
 * answer comes back under the "e.box_date_pick.select_date" result key to an ExportResultHandler.
 * ExportViewModel's startDate and endDate LiveData refresh the buttons through ExportDateObserver.
 * The export button proposes a timestamped file name and opens the system create-document screen,
 * and its result also goes to an ExportResultHandler. The screen opens only for internal calls and
 * does not require the PIN.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.common.StringBuilderUtil;

import app.event.ExportDateObserver;
import app.event.ExportResultHandler;
import app.event.PinLockActivity;

import app.report.ExportViewModel;

import insets.ContentInsetsListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;

import java.util.Date;
import java.util.Locale;

public class ExportActivity extends PinLockActivity implements View.OnClickListener {
	
	public static final int RESULT_NONE = RESULT_CANCELED;

	public ExportViewModel viewModel;

	public long startDate;
	public long endDate;

	public ActivityResultLauncher<Intent> fileLauncher;
	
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
		// This registration has to happen before the activity starts, because
		// registerForActivityResult throws once the activity is already started.
		this.fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
				new ExportResultHandler(this));
	}
	
	@Override
    public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.export_d_from) {
			// The codes 22 and 23 let the shared result handler tell a start-date pick from an
			// end-date pick.
			showDatePickerDialog(22, startDate);
		} else if (id == R.id.export_d_to) {
			showDatePickerDialog(23, endDate);
		} else if (id == R.id.export_d_export) {
			// The pattern gives day_month_year_hourminute. For 3:07 PM on day 5 of month 3 that is
			// export_05_03_<yy>_1507.csv, and 3:07 AM gives export_05_03_<yy>_307.csv. Locale.ENGLISH
			// keeps the digits ASCII on any device locale.
			String fileName = StringBuilderUtil.buildString(new StringBuilder("export_"),
					AppUtils.formatDate(new Date().getTime(), "dd_MM_yy_Hmm", Locale.ENGLISH),
					".csv");
			// ACTION_CREATE_DOCUMENT lets the user choose both the location and the final name.
			// EXTRA_TITLE only proposes the name, so the saved file may be named differently.
			Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("text/csv");
			intent.putExtra(Intent.EXTRA_TITLE, fileName);
			ActivityResultLauncher<Intent> launcher = this.fileLauncher;
			// If initLayout has not registered the launcher, nothing is launched.
			if (launcher != null) {
				launcher.launch(intent);
			}
		}
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = (ExportViewModel) new ComponentDelegate(this,
				new ViewModelProvider.AndroidViewModelFactory(getApplication())).createViewModel(ExportViewModel.class);
        // The view model is created before this check. A launch that is not an internal call
        // finishes at once, and the return skips all later setup.
        if (!AppUtils.isInternalCall(getIntent())) {
			finish();
			return;
		}
		// Registering in onCreate means a date result that arrives while the activity is being
		// recreated is still delivered once it starts.
		getSupportFragmentManager().setFragmentResultListener("e.box_date_pick.select_date", this,
				new ExportResultHandler(this));
        setContentView(R.layout.export_date_limit);
        
        MaterialToolbar toolbar = findViewById(R.id.export_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		MaterialButton fromDate = findViewById(R.id.export_d_from);
		MaterialButton toDate = findViewById(R.id.export_d_to);

		MaterialButton exportBtn = findViewById(R.id.export_d_export);

		exportBtn.setOnClickListener(this);
		toDate.setOnClickListener(this);
		fromDate.setOnClickListener(this);
		
		AppUtils.applyWindowInsets(findViewById(R.id.export_content),
				new ContentInsetsListener(20), false);
		
		// Each observer is bound to its own button, and the index 0 or 1 separates start from end.
		this.viewModel.startDate.observe(this, new ExportDateObserver(this, fromDate, 0));
		this.viewModel.endDate.observe(this, new ExportDateObserver(this, toDate, 1));
		this.viewModel.selectedTab.observe(this, new ExportResultHandler(this));
	}
	
    @Override
    public final boolean onSupportNavigateUp() {
		// The activity finishes before the up navigation is passed to the superclass.
		finish();
		return super.onSupportNavigateUp();
	}
}
