/*
 * Provides the screen for adding or editing one Record. onCreate accepts only internal starts that
 * carry one of the four actions below and loads the record into RecordEditViewModel. It then wires
 * the buttons and date/time texts to clickDispatcher, the type toggle to radioCallback, and the
 * results of the calculator, chooser, picker and dialog fragments to amountListener. The form
 * follows the view model through InputFormObserver instances on the time, type, account, category,
 * from-account and to-account LiveData. finishWithResult ends the screen, either by returning a
 * result to the caller or by launching MainActivity, depending on the start action.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.event.AnimatorCallback;
import app.event.InputActivityListener;
import app.event.InputFormObserver;
import app.event.ObserverHolder;
import app.event.PinLockActivity;
import app.event.ViewClickDispatcher;

import app.report.RecordEditViewModel;

import app.ui.AccountChooserFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.CycleInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateViewModelFactory;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.RadioGroup;

public class InputActivity extends PinLockActivity {
   /**
    * Each action is App.packageName plus a suffix. onCreate finishes for any action that is not
    * one of these four.
    */
   public final static String ACTION_ADD_RECORD = App.packageName
         + ".ADD_RECORD", ACTION_ADD_RECORD_START = App.packageName
         + ".ADD_RECORD_START", ACTION_ADD_RECORD_EXIT = App.packageName
         + ".ADD_RECORD_EXIT", ACTION_UPDATE_RECORD = App.packageName
         + ".UPDATE_RECORD";
   public RecordEditViewModel viewModel;
   public EditText noteEdit;
   public TextView dateText, timeText, categoryText, accountText;
   /**
    * Read from the ex_pass extra in onCreate and returned by shouldRequirePin. finishWithResult
    * passes the inverted value on to MainActivity.
    */
   public boolean exPass = false;
   public boolean accountAnimating = false, categoryAnimating = false;
   public RadioGroup typeGroup;
   public MaterialButton accountButton, categoryButton;
   public final ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(0, this);
   public final InputActivityListener radioCallback = new InputActivityListener(this);
   public final ComponentDelegate helperListener = new ComponentDelegate(9, this);
   public final InputActivityListener amountListener = new InputActivityListener(this);
   public final ObserverHolder backCallback = new ObserverHolder(this, 2);

   /**
    * For START and EXIT, MainActivity is launched with the same action. For any other action,
    * resultCode and the intent go to setResult. In both cases the key_internal_call extra is set,
    * old and new are attached only when non-null, and the activity finishes. Example: action
    * ADD_RECORD_EXIT with exPass false starts MainActivity with ex_pass true.
    */
   public static void finishWithResult(InputActivity activity, Record oldRecord, Record newRecord, int resultCode) {
      String action = activity.getIntent().getAction();
      boolean commit = action != null && (action.equals(ACTION_ADD_RECORD_START)
            || action.equals(ACTION_ADD_RECORD_EXIT));
      Intent result = commit ? new Intent(activity, MainActivity.class) : new Intent();
      result.putExtra("key_internal_call", true);
      if (newRecord != null) result.putExtra("new", newRecord);
      if (oldRecord != null) result.putExtra("old", oldRecord);
      if (commit) {
         result.setAction(action);
         result.putExtra("ex_pass", !activity.exPass);
         activity.startActivity(result);
      } else {
         activity.setResult(resultCode, result);
      }
      activity.finish();
   }

   @Override
   public final int getThemeResId() {
      return ComponentDelegate.themeStyleRes;
   }

   @Override
   public final void initLayout() {}

   @Override
   public final void onCreate(Bundle instanceState) {
      super.onCreate(instanceState);

      /*
       * Tiedot ViewModelin kautta
       */
      viewModel = new ComponentDelegate(this, new SavedStateViewModelFactory(getApplication(), this, null))
            .createViewModel(RecordEditViewModel.class);

      Intent intent = getIntent();
      String action = intent.getAction();
      // The view model is created before this check, unlike on the help screen. Starts that are
      // not internal, or that have no action or an unknown one, finish here.
      if (!AppUtils.isInternalCall(intent) || action == null
            || (!action.equals(ACTION_ADD_RECORD) && !action.equals(ACTION_ADD_RECORD_START)
                  && !action.equals(ACTION_ADD_RECORD_EXIT) && !action.equals(ACTION_UPDATE_RECORD))) {
         finish();
         return;
      }

      // The record is seeded only on a fresh start, because the view model outlives recreation.
      // UPDATE passes the extra's record with false, ADD passes null with true, and START and EXIT
      // pass the extra's record with true.
      if (instanceState == null) {
         Record inputRecord = AppUtils.getParcelableFromIntent(intent, "ex_rec");
         if (action.equals(ACTION_UPDATE_RECORD)) {
            viewModel.setRecord(inputRecord, false);
         } else if (action.equals(ACTION_ADD_RECORD)) {
            viewModel.setRecord(null, true);
         } else {
            viewModel.setRecord(inputRecord, true);
         }
      }
      // The field's current value, false at construction, is the default when the extra is
      // missing.
      exPass = intent.getBooleanExtra("ex_pass", exPass);

      /*
       * Calc-fragmentin, tagin, list-fragmentin ja namedialog-fragmentin tulokset dialog kanavaan
       */
      FragmentManager fm = getSupportFragmentManager();
      // Results reach the listener only while this activity is at least started, and each
      // registration is tied to its lifecycle. Registering again after recreation therefore leaves
      // no stale listener behind.
      InputActivityListener listener = amountListener;
      fm.setFragmentResultListener("e.f_calc.change_amount",
            this, listener);
      fm.setFragmentResultListener("e.f_cat_choose.select_cat",
            this, listener);
      fm.setFragmentResultListener("e.f_cat_choose.click_add",
            this, listener);
      fm.setFragmentResultListener("e.f_acc_choose.select_acc",
            this, listener);
      fm.setFragmentResultListener("e.f_acc_choose.select_from",
            this, listener);
      fm.setFragmentResultListener("e.f_acc_choose.select_to",
            this, listener);
      fm.setFragmentResultListener("e.f_acc_choose.click_add",
            this, listener);
      fm.setFragmentResultListener("e.box_edit.press_ok", this, listener);
      fm.setFragmentResultListener("e.box_edit.press_pro", this, listener);
      fm.setFragmentResultListener("e.box_date_pick.select_date", this, listener);
      fm.setFragmentResultListener("e.box_time_pick.select_time", this, listener);
      fm.setFragmentResultListener("e.box_msg.press_pos", this, listener);

      getOnBackPressedDispatcher().addCallback(this, backCallback);

      setContentView(R.layout.activity_input);

      typeGroup = findViewById(R.id.input_toggle_group);

      /*
       * Clicklistener nappeihin
       */
      accountButton = findViewById(R.id.account);
      categoryButton = findViewById(R.id.category);
      final MaterialButton cancelButton = findViewById(R.id.cancel);
      final MaterialButton saveButton = findViewById(R.id.ok);
      noteEdit = findViewById(R.id.input_note_edit);
      dateText = findViewById(R.id.time);
      timeText = findViewById(R.id.hour);
      categoryText = findViewById(R.id.input_category_text);
      accountText = findViewById(R.id.input_account_text);
      final ViewClickDispatcher clickListener = clickDispatcher;
      accountButton.setOnClickListener(clickListener);
      categoryButton.setOnClickListener(clickListener);
      cancelButton.setOnClickListener(clickListener);
      saveButton.setOnClickListener(clickListener);
      dateText.setOnClickListener(clickListener);
      timeText.setOnClickListener(clickListener);
      typeGroup.setRadioGroupCallback(radioCallback);

      /*
       * Observer LiveData-osille
       */
      final InputFormObserver timeObserver = new InputFormObserver(this, 0);
      // LiveData delivers values only once the activity is started, after onCreate has assigned
      // every view field. Those fields are therefore set before any observer first runs.
      viewModel.timeLive.observe(this, timeObserver);
      viewModel.typeLive.observe(this, new InputFormObserver(this, 1));
      viewModel.accountLive.observe(this, new InputFormObserver(this, 2));
      viewModel.categoryLive.observe(this, new InputFormObserver(this, 3));
      viewModel.fromAccountLive.observe(this, new InputFormObserver(this, 4));
      viewModel.toAccountLive.observe(this, new InputFormObserver(this, 5));

      noteEdit.setText(viewModel.newRecord.getNote());
      final EditText et = noteEdit;
      // Puts the cursor after the last character of the note that was just set.
      et.setSelection(et.getText().toString().length());
      // The type is selected only on a fresh start and is not re-applied here after recreation.
      if (instanceState == null) typeGroup.select(viewModel.newRecord.getType());
   }

   /**
    * CycleInterpolator(1) runs one full sine cycle in 400 ms, so the button ends at its start
    * scale. From scale 1, Y goes 1 → 1.06 → 1 → 0.94 → 1. Nothing happens while accountAnimating is
    * set.
    */
   public final void animateAccountButton() {
      if (!accountAnimating) {
         accountButton.animate().scaleXBy(0.015f).scaleYBy(0.06f).setDuration(400).setInterpolator(
               new CycleInterpolator(1)).setListener(new AnimatorCallback(this, 0)).start();
      }
   }

   /**
    * Uses the same 400 ms single-cycle pulse as animateAccountButton, guarded by
    * categoryAnimating. X scales by only 0.015, so the width goes 1 → 1.015 → 1 → 0.985 → 1.
    */
   public final void animateCategoryButton() {
      if (!categoryAnimating) {
         categoryButton.animate().scaleXBy(0.015f).scaleYBy(0.06f).setDuration(400).setInterpolator(
               new CycleInterpolator(1)).setListener(new AnimatorCallback(this, 1)).start();
      }
   }

   @Override
   public final boolean shouldRequirePin() {
      // Follows the ex_pass extra, whereas the help and intro screens always return false.
      return exPass;
   }

   /**
    * A new fragment is built on every call but shown only when no fragment tagged tag.f_acc_choose
    * exists, so a second call while the chooser is open does nothing. type reaches the fragment as
    * the int argument arg.
    */
   public static void showAccountChooser(InputActivity activity, int type) {
      Bundle arguments = new Bundle();
      arguments.putInt("arg", type);
      AccountChooserFragment listPage = new AccountChooserFragment();
      listPage.setArguments(arguments);
      if (activity.getSupportFragmentManager().findFragmentByTag(
            "tag.f_acc_choose") == null) listPage.show(activity.getSupportFragmentManager(),
            "tag.f_acc_choose");
   }
}
