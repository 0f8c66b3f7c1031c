/*
 * Configures a home-screen widget when it is added. It reads the widget id from the launching
 * intent and builds a WidgetConfig from four stored preferences. Until the user applies, it hands
 * the id back to the widget host with a cancelled result. Apply queues a DbTask with a
 * ConfigCallback on App.executor and finishes with RESULT_OK, while Cancel finishes with
 * RESULT_CANCELED. The config lives in WidgetConfigViewModel, so it survives recreation, and two
 * of its LiveData values drive ActionWidgetObservers that are registered in onPostCreate. The
 * screen requires the PIN lock.
 */
package com.velrelix.app.mymoney.ui.activity;

import insets.ContentInsetsListener;

import app.report.ConfigCallback;

import app.event.ActionWidgetObserver;
import app.event.ObserverHolder;
import app.event.PinLockActivity;

import app.parcel.WidgetConfig;

import app.report.WidgetConfigViewModel;
import app.report.DbTask;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;

public class ActionWidgetConfigActivity extends PinLockActivity
		implements View.OnClickListener {

	/**
	 * A widget host treats a configuration activity that returns RESULT_CANCELED as not
	 * configured.
	 */
	public static final int RESULT_NONE = RESULT_CANCELED;

	public WidgetConfigViewModel viewModel;

	public View widgetPreview;
	public TextView titleView;
	public TextView subtitleView;
	public LinearLayout firstRow;
	public LinearLayout secondRow;
	public LinearLayout thirdRow;

	public final ObserverHolder backPressCallback = new ObserverHolder(this, 0);

	@Override
	public final boolean shouldRequirePin() {
		return true;
	}

	@Override
	public final int getThemeResId() {
		return ComponentDelegate.themeAltRes;
	}

	@Override
	public final void initLayout() {

	}

	// Returns the widget id to the host together with the result.
	public final void finishWithResult(boolean applied) {
		int resultCode = applied ? RESULT_OK : RESULT_NONE;
		Intent intent = new Intent();
		// selectedItem stays null when onCreate found no valid widget id, so the intent then
		// carries no id.
		if (viewModel.selectedItem != null) {
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, viewModel.selectedItem.widgetId);
		}
		setResult(resultCode, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.aw_c_cancel) {
			finishWithResult(false);
		} else if (id == R.id.aw_c_apply) {
			Context context = getApplicationContext();
			WidgetConfig config = viewModel.selectedItem;
			// Only application contexts are handed to the executor, so the queued work holds no
			// reference to this activity, which finishes right after.
			Context appContext = context.getApplicationContext();
			App.executor.execute(new DbTask(appContext, config),
					new ConfigCallback(appContext, 17, config));
			// The activity finishes immediately, and the database work continues on the executor
			// after it is gone.
			finishWithResult(true);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Application application = getApplication();

		ViewModelProvider.AndroidViewModelFactory factory =
				new ViewModelProvider.AndroidViewModelFactory(application);
		viewModel = (WidgetConfigViewModel) new ComponentDelegate(this, factory).createViewModel(WidgetConfigViewModel.class);

		getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);

		setContentView(R.layout.action_widget_cfg);

		View btnCancel = findViewById(R.id.aw_c_cancel);
		View btnApply = findViewById(R.id.aw_c_apply);
		btnCancel.setOnClickListener(this);
		btnApply.setOnClickListener(this);

		this.widgetPreview = findViewById(R.id.aw_c_c_at);
		this.titleView = findViewById(R.id.aw_c_c_trans);
		this.subtitleView = findViewById(R.id.aw_c_c_refund);

		this.firstRow = findViewById(R.id.ww_xs);
		this.secondRow = findViewById(R.id.ww_md);
		this.thirdRow = findViewById(R.id.ww_mr);

		findViewById(R.id.ww_a).setEnabled(false);

		findViewById(R.id.ww_b).setEnabled(false);

		findViewById(R.id.ww_c).setEnabled(false);

		findViewById(R.id.ww_d).setEnabled(false);

		AppUtils.applyWindowInsets(findViewById(R.id.aw_c_content), new ContentInsetsListener(18), false);

		// This stays INVALID when the intent has no extras or lacks the widget-id key.
		int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		boolean hasWidgetId = widgetId != AppWidgetManager.INVALID_APPWIDGET_ID;

		if (hasWidgetId) {
			ComponentDelegate settings = ComponentDelegate.getInstance(this);
			WidgetConfigViewModel vm = this.viewModel;

			// Each flag falls back to its default when the preference is absent. The smart and
			// pass defaults come from App.
			boolean showGlobalAmount = settings.preferences.getBoolean(
					"key_wc_total",
					true
			);
			boolean shouldCloseActivity = settings.preferences.getBoolean(
					"key_wc_smart",
					App.defaultWidgetSmart
			);
			boolean useDarkTheme = settings.preferences.getBoolean(
					"key_wc_dark",
					false
			);
			boolean usePass = settings.preferences.getBoolean(
					"key_wc_pass",
					App.defaultWidgetPass
			);
			WidgetConfig config = new WidgetConfig(
					widgetId, showGlobalAmount, shouldCloseActivity, useDarkTheme, usePass
			);
			// Only the first creation fills selectedItem. After recreation the view model keeps
			// the user's current choices, and the stored preferences are not reapplied.
			if (vm.selectedItem == null) {
				vm.selectedItem = config;
				// This seeds the two LiveData values, the total flag and the dark flag, which the
				// observers registered in onPostCreate then receive.
				vm.progressData.setValue(showGlobalAmount);
				vm.messageData.setValue(vm.selectedItem.dark);
			}
			Intent intent = new Intent();
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.viewModel.selectedItem.widgetId);
			// The cancelled result with the id is set up front, so leaving by back press or any
			// other way does not add the widget.
			setResult(RESULT_NONE, intent);
		} else {
			finishWithResult(false);
		}
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// LiveData delivers the seeded values to these observers once the activity reaches the
		// started state.
		viewModel.progressData.observe(this, new ActionWidgetObserver(this, 0));
		viewModel.messageData.observe(this, new ActionWidgetObserver(this, 1));
	}

	@Override
	public final void onDestroy() {
		// The view references are dropped before super.onDestroy, so these fields do not keep the
		// destroyed views reachable.
		this.widgetPreview = null;
		this.titleView = null;
		this.subtitleView = null;
		this.firstRow = null;
		this.secondRow = null;
		this.thirdRow = null;
		super.onDestroy();
	}
}
