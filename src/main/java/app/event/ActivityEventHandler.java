/*
 * Turns fragment-result events from the report screen's lists, dialogs and cards into follow-up
 * actions for one MainActivity. These actions are opening detail lists and dialogs, launching the
 * record editor, saving settings, or queuing database tasks on App.executor. Each incoming key
 * selects one branch, which reads its payload from the Bundle and silently does nothing if the
 * payload is missing. Many actions take two steps: a click branch opens a dialog carrying a mode
 * number and the affected object, and a later result from that dialog (edit box, message box or
 * budget box) is matched on that number to pick the database task and observer. Every database
 * branch goes through activity.viewModel.dataService and is skipped while that is null.
 */
package app.event;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.widget.Toast;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.AppConstants;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import app.budget.dialog.BudgetArgs;
import app.budget.dialog.BudgetLimitDialog;
import app.budget.dialog.CopyBudgetDialog;
import app.budget.dialog.DisplayOptions;
import app.budget.dialog.EditBoxDialog;
import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;
import app.compat.IntentCompat;
import app.database.AccountDeleteTask;
import app.database.AltToggleObserver;
import app.database.AnalysisPresenter;
import app.database.BudgetDeleteTask;
import app.database.BudgetInsertTask;
import app.database.CategoryDeleteTask;
import app.database.RecordDeleteTask;
import app.database.ToggleObserver;
import app.parcel.AccountSummary;
import app.parcel.CategoryTotal;
import app.report.ReportViewModel2;
import app.ui.AccountCategoryFragment;
import app.ui.TransactionFragment;
import app.ui.TransactionListFragment;
import app.budget.view.BudgetHeaderListener;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentResultListener;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One handler serves every result key listed in the switch below; any key not listed falls through
 * with no effect.
 */
public final class ActivityEventHandler implements FragmentResultListener {

   /**
    * The activity provides the fragment manager that shows each dialog, the string resources, the
    * report view model with its data service, the header and the record launcher.
    */
   public final MainActivity activity;

   /**
    * Only stores the activity; results arrive once this object is registered as a
    * FragmentResultListener for the keys handled below.
    */
   public ActivityEventHandler(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * Works like a dispatcher: the key string picks one case, and inside it the payload is pulled
    * with AppUtils.getParcelableFromBundle using the payload key of the fragment that sent the
    * event.
    */
   @Override
   public void onFragmentResult(String key, Bundle bundle) {
      // The local copy is used by every branch and by the nested switches.
      final MainActivity activity = this.activity;

      switch (key) {

         case "e.f_bud.click_copy" -> {

            // The dialog is built before the tag check, so on a repeated tap a second instance is
            // created and then discarded rather than stacked on top of the one already showing.
            DialogFragment f = new CopyBudgetDialog();
            if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_copy_bud") == null) {
               f.show(activity.getSupportFragmentManager(), "tag.box_copy_bud");
            }
         }
         case "e.f_analysis.click_acc" -> {
            // A null summary, from a missing key or a value of another type, leaves the event
            // unhandled.
            AccountSummary accData = (AccountSummary) AppUtils
                  .getParcelableFromBundle(bundle, "ed.f_analysis.acc_data", AccountSummary.class);
            if (accData != null) {

               ReportViewModel2 viewModel = activity.viewModel;

               Bundle args = new Bundle();
               args.putParcelable("arg_dat", accData);
               // The period bounds and view mode are copied from the view model at click time, so
               // the detail list keeps that range even if the report period changes later.
               args.putLong("arg_t1", viewModel.periodStart);
               args.putLong("arg_t2", viewModel.periodEnd);
               args.putString("arg_vm", viewModel.viewMode);
               // Sorting is always newest-first here ("arg_asc" false); the same flag is passed by
               // the account and category list branches further down.
               args.putBoolean("arg_asc", false);

               DialogFragment frag = new TransactionListFragment();
               frag.setArguments(args);

               if (activity.getSupportFragmentManager().findFragmentByTag("tag.f_acc_detail") == null) {
                  frag.show(activity.getSupportFragmentManager(), "tag.f_acc_detail");
               }
            }
         }
         case "e.f_analysis.click_cat" -> {
            CategoryTotal catData = (CategoryTotal) AppUtils
                  .getParcelableFromBundle(bundle, "ed.f_analysis.cat_data", CategoryTotal.class);
            if (catData != null) {

               ReportViewModel2 viewModel = activity.viewModel;

               // Same range and mode source as the account branch, but the fragment builds its own
               // arguments through newInstance instead of a hand-made Bundle.
               DialogFragment f = TransactionFragment
                     .newInstance(catData, viewModel.periodStart, viewModel.periodEnd, viewModel.viewMode);

               // The tag "tag.f_cat_detail" is shared with the budget click below, so at most one
               // category detail list is open, whichever branch opened it.
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.f_cat_detail") == null) {
                  f.show(activity.getSupportFragmentManager(), "tag.f_cat_detail");
               }
            }
         }
         case "e.f_bud.click_bud" -> {
            CategoryTotal catData = (CategoryTotal) AppUtils
                  .getParcelableFromBundle(bundle, "ed.f_bud.cat_data", CategoryTotal.class);
            // getLong returns 0 when the key is missing. The detail list covers the range from
            // AppUtils.startOfMonth to AppUtils.endOfMonth of budTime and always uses view mode "m",
            // whatever mode the report currently shows.
            long budTime = bundle.getLong("ed.f_bud.bud_time");
            if (catData != null) {

               DialogFragment f =
                     TransactionFragment.newInstance(catData, AppUtils.startOfMonth(budTime), AppUtils.endOfMonth(budTime), "m");
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.f_cat_detail") == null) {
                  f.show(activity.getSupportFragmentManager(), "tag.f_cat_detail");
               }
            }
         }

         /* BudgetFragment */

         case "e.f_bud.click_add" -> {

            Budget bud = (Budget) AppUtils.getParcelableFromBundle(bundle, "ed.f_bud.bud", Budget.class);
            if (bud != null) {
               // Mode -1 marks a new limit. The "e.box_bud.press_set" branch later tells -1 and -2
               // apart to choose the task variant and observer.
               BudgetArgs budgetArgs = new BudgetArgs(bud, -1);

               Bundle args = new Bundle();
               args.putParcelable("arg", budgetArgs);

               DialogFragment box = new BudgetLimitDialog();
               box.setArguments(args);

               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_bud") == null) {
                  box.show(activity.getSupportFragmentManager(), "tag.box_bud");
               }
            }
         }
         case "e.f_bud.click_update" -> {
            Budget bud = (Budget) AppUtils.getParcelableFromBundle(bundle, "ed.f_bud.bud", Budget.class);
            if (bud != null) {
               // Mode -2 marks a change to an existing limit; the dialog is the same one used for
               // adding and shares the "tag.box_bud" tag.
               BudgetArgs budgetArgs = new BudgetArgs(bud, -2);

               Bundle args = new Bundle();
               args.putParcelable("arg", budgetArgs);

               DialogFragment box = new BudgetLimitDialog();
               box.setArguments(args);

               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_bud") == null) {
                  box.show(activity.getSupportFragmentManager(), "tag.box_bud");
               }
            }

         }
         case "e.f_bud.click_delete" -> {
            Budget bud = (Budget) AppUtils.getParcelableFromBundle(bundle, "ed.f_bud.bud", Budget.class);
            if (bud != null) {
               String title = activity.getString(R.string.msg_del_budget);
               String msg = activity.getString(R.string.msg_del_budget_descrip);

               // Mode 4 routes the confirmation to case 4 of "e.box_msg.press_pos", which deletes
               // the budget passed here as the extra.
               DialogFragment box = MessageDialog.newInstance(new MessageData(title,
                                                                           msg,
                                                                           activity.getString(R.string.yes_uppercase),
                                                                           activity.getString(R.string.no),
                                                                           4), bud);
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
                  box.show(activity.getSupportFragmentManager(), "tag.box_msg");
               }
            }
         }

         /* AccountFragment */

         case "e.f_acc.click_acc" -> {
            Account acc = (Account) AppUtils.getParcelableFromBundle(bundle, "ed.f_acc.acc", Account.class);
            if (acc != null) {
               Bundle args = new Bundle();
               // Mode 1 opens the shared account/category record list for an account; the category
               // branch below uses mode 2 with "arg_cat" instead.
               args.putInt("arg_mode", 1);
               args.putParcelable("arg_acc", acc);
               args.putBoolean("arg_asc", false);

               DialogFragment frag = new AccountCategoryFragment();
               frag.setArguments(args);

               if (activity.getSupportFragmentManager().findFragmentByTag("tag.f_all_rec") == null) {
                  frag.show(activity.getSupportFragmentManager(), "tag.f_all_rec");
               }
            }
         }
         case "e.f_acc.click_add" -> {
            Account acc = (Account) AppUtils.getParcelableFromBundle(bundle, "ed.f_acc.acc", Account.class);
            if (acc != null) {
               // Mode 10 (new) and 11 (update) match the token numbers handled in
               // "e.box_edit.press_ok". The account is passed twice, as the initial data and as
               // the extra that comes back.
               int mode = 10;
               DialogFragment f = EditBoxDialog.newAccountInstance(mode, false, acc, acc);
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_edit") == null) {
                  f.show(activity.getSupportFragmentManager(), "tag.box_edit");
               }
            }
         }
         case "e.f_acc.click_ignore" -> {
            Account acc = (Account) AppUtils.getParcelableFromBundle(bundle, "ed.f_acc.acc", Account.class);
            // Ignoring is requested only for an account not already ignored, and restoring below
            // only for one that is, so a stale click on a card in the wrong state is dropped.
            if (acc != null && !Account.isIgnored(acc)) {
               // This does not change the account yet; with true it only opens a confirmation box,
               // and the change happens in case 14 of "e.box_msg.press_pos".
               toggleAccountIgnored(acc, true);
            }
         }
         case "e.f_acc.click_restore" -> {
            Account acc = (Account) AppUtils.getParcelableFromBundle(bundle, "ed.f_acc.acc", Account.class);
            if (acc != null && Account.isIgnored(acc)) {
               // Restoring skips confirmation and queues the database task right away.
               toggleAccountIgnored(acc, false);
            }
         }
         case "e.f_acc.click_update" -> {
            Account acc = (Account) AppUtils.getParcelableFromBundle(bundle, "ed.f_acc.acc", Account.class);
            if (acc != null) {
               int mode = 11;
               // The boolean differs from the add branch (true here, false there); the update
               // result is handled by token 11.
               DialogFragment f = EditBoxDialog.newAccountInstance(mode, true, acc, acc);
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_edit") == null) {
                  f.show(activity.getSupportFragmentManager(), "tag.box_edit");
               }
            }
         }
         case "e.f_acc.click_delete" -> {
            Account acc = (Account) AppUtils.getParcelableFromBundle(bundle, "ed.f_acc.acc", Account.class);
            if (acc != null) {
               DialogFragment box = MessageDialog.newInstance(new MessageData(activity
                     .getString(R.string.msg_del_account),
                                                                           activity
                                                                                 .getString(R.string.msg_del_account_descrip),
                                                                           activity
                                                                                 .getString(R.string.yes_uppercase),
                                                                           activity.getString(R.string.no),
                                                                           2), acc);
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
                  box.show(activity.getSupportFragmentManager(), "tag.box_msg");
               }
            }
         }

         /* CategoryFragment */

         case "e.f_cat.click_cat" -> {
            Category cat = (Category) AppUtils.getParcelableFromBundle(bundle, "ed.f_cat.cat", Category.class);
            if (cat != null) {
               Bundle args = new Bundle();
               // Mode 2 makes the shared record list show a category's records instead of an
               // account's.
               args.putInt("arg_mode", 2);
               args.putParcelable("arg_cat", cat);
               args.putBoolean("arg_asc", false);

               DialogFragment frag = new AccountCategoryFragment();
               frag.setArguments(args);

               if (activity.getSupportFragmentManager().findFragmentByTag("tag.f_all_rec") == null) {
                  frag.show(activity.getSupportFragmentManager(), "tag.f_all_rec");
               }
            }
         }
         case "e.f_cat.click_add" -> {
            Category cat = (Category) AppUtils.getParcelableFromBundle(bundle, "ed.f_cat.cat", Category.class);
            if (cat != null) {
               int mode = 12;
               // Token 12 on return is the only edit path that also writes the category type.
               DialogFragment f = EditBoxDialog.newCategoryInstance(mode, false, cat, cat);
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_edit") == null) {
                  f.show(activity.getSupportFragmentManager(), "tag.box_edit");
               }
            }
         }
         case "e.f_cat.click_ignore" -> {
            Category cat = (Category) AppUtils.getParcelableFromBundle(bundle, "ed.f_cat.cat", Category.class);
            if (cat != null) {
               // With true this only asks for confirmation (mode 15); with false, as in the
               // restore branch, the change is queued at once.
               toggleCategoryIgnored(cat, true);
            }
         }
         case "e.f_cat.click_restore" -> {
            Category cat = (Category) AppUtils.getParcelableFromBundle(bundle, "ed.f_cat.cat", Category.class);
            if (cat != null) {
               toggleCategoryIgnored(cat, false);
            }
         }
         case "e.f_cat.click_update" -> {
            Category cat = (Category) AppUtils.getParcelableFromBundle(bundle, "ed.f_cat.cat", Category.class);
            if (cat != null) {
               final int mode = 13;
               // Token 13 on return updates name and icon only; the category's type stays as it
               // was.
               DialogFragment f = EditBoxDialog.newCategoryInstance(mode, true, cat, cat);
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_edit") == null) {
                  f.show(activity.getSupportFragmentManager(), "tag.box_edit");
               }
            }
         }
         case "e.f_cat.click_delete" -> {
            Category cat = (Category) AppUtils.getParcelableFromBundle(bundle, "ed.f_cat.cat", Category.class);
            if (cat != null) {
               DialogFragment f = MessageDialog.newInstance(new MessageData(activity
                     .getString(R.string.msg_del_category),
                                                                           activity
                                                                                 .getString(R.string.msg_del_cat_descrip),
                                                                           activity
                                                                                 .getString(R.string.yes_uppercase),
                                                                           activity.getString(R.string.no),
                                                                           3), cat);
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
                  f.show(activity.getSupportFragmentManager(), "tag.box_msg");
               }
            }
         }

         case "e.f_all_rec.click_rec" -> {
            // The four record-click keys differ only in their payload key, and all of them end in
            // the same showRecordDetail call.
            Record rec = (Record) AppUtils.getParcelableFromBundle(bundle, "ed.f_all_rec.rec", Record.class);
            if (rec != null) {
               int token = MainActivity.DEFAULT_ZERO;
               activity.showRecordDetail(rec);
            }
         }
         case "e.f_acc_detail.click_rec" -> {
            Record rec = (Record) AppUtils.getParcelableFromBundle(bundle, "ed.f_acc_detail.rec", Record.class);
            if (rec != null) {
               int token = MainActivity.DEFAULT_ZERO;
               activity.showRecordDetail(rec);
            }
         }
         case "e.f_cat_detail.click_rec" -> {
            Record rec = (Record) AppUtils.getParcelableFromBundle(bundle, "ed.f_cat_detail.rec", Record.class);
            if (rec != null) {
               int token = MainActivity.DEFAULT_ZERO;
               activity.showRecordDetail(rec);
            }
         }
         case "e.f_trans.click_rec" -> {
            Record rec = (Record) AppUtils.getParcelableFromBundle(bundle, "ed.f_trans.rec", Record.class);
            if (rec != null) {
               int token = MainActivity.DEFAULT_ZERO;
               activity.showRecordDetail(rec);
            }
         }

         case "e.card_rec.click_edit" -> {
            Record rec = (Record) AppUtils.getParcelableFromBundle(bundle, "ed.card_rec.rec", Record.class);
            if (rec != null) {

               // The editor is started in update mode with the record under "ex_rec".
               Intent intent = new Intent(activity, InputActivity.class);
               intent.setAction(InputActivity.ACTION_UPDATE_RECORD);
               intent.putExtra("ex_rec", rec);

               // If the activity has no result launcher registered, nothing is launched and the
               // click is dropped.
               if (activity.recordLauncher != null) {
                  intent.putExtra("key_internal_call", true);
                  activity.recordLauncher.launch(intent);
               }
            }
         }
         case "e.card_rec.click_delete" -> {
            Record rec = (Record) AppUtils.getParcelableFromBundle(bundle, "ed.card_rec.rec", Record.class);
            if (rec != null) {
               DialogFragment f = MessageDialog.newInstance(new MessageData(activity
                     .getString(R.string.msg_del_record),
                                                                           activity
                                                                                 .getString(R.string.msg_del_rec_description),
                                                                           activity
                                                                                 .getString(R.string.yes_uppercase),
                                                                           activity.getString(R.string.no),
                                                                           1), rec);
               if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
                  f.show(activity.getSupportFragmentManager(), "tag.box_msg");
               }
            }
         }

         // Skipping and finishing the quick guide both mark it as visited, so it is treated the
         // same either way.
         case "e.box_q_guide.click_skip", "e.box_q_guide.click_finish" -> {
            // Save to preference
            ((SharedPreferences) App.settings.target).edit().putBoolean("key_qguide_visited", true).apply();
         }

         case "e.box_rating.press_pos" -> {
            if (ComponentDelegate.rateAllowed) {
               // A positive answer lowers the counter by 40, for example from 50 to 10, and the
               // new value is persisted. The app page opens either way, even when rating prompts
               // are already disabled.
               ComponentDelegate.rateCount -= 40;
               ((SharedPreferences) App.settings.target).edit().putInt("key_rate_count", ComponentDelegate.rateCount).apply();
            }
            AppUtils.openAppPage(activity);

         }
         case "e.box_rating.press_neg" -> {
            if (ComponentDelegate.rateAllowed) {
               // A negative answer turns rating prompts off for good: both the static flag and the
               // stored preference are set to false, and no later branch here sets them back.
               ComponentDelegate.rateAllowed = false;
               ((SharedPreferences) App.settings.target).edit().putBoolean("key_rate_allowed", false).apply();
            }
         }
         case "e.box_rating.press_ntr" -> {
            if (ComponentDelegate.rateAllowed) {
               // A neutral answer lowers the counter by only 12, for example from 50 to 38, and
               // leaves prompts enabled.
               ComponentDelegate.rateCount -= 12;
               ((SharedPreferences) App.settings.target).edit().putInt("key_rate_count", ComponentDelegate.rateCount).apply();
            }
         }

         case "e.box_display_options.change_ops" -> {
            DisplayOptions displayOptions = (DisplayOptions) AppUtils
                  .getParcelableFromBundle(bundle, "ed.box_display_options.ops", DisplayOptions.class);
            // Without a header the whole change is dropped, including the view model and
            // preference updates.
            if (activity.header != null && displayOptions != null) {

               ReportViewModel2 viewModel = activity.viewModel;

               // Each setting is written to preferences only when it differs from the view model,
               // so reapplying the same options causes no writes.
               if (viewModel.showTotal != displayOptions.showTotal) {
                  viewModel.showTotal = displayOptions.showTotal;

                  // Save to settings.
                  ((SharedPreferences) App.settings.target).edit().putBoolean("key_show_total_enabled", viewModel.showTotal).apply();
               }
               if (viewModel.carryOver != displayOptions.carryOver) {
                  viewModel.carryOver = displayOptions.carryOver;

                  // Save to settings.
                  ((SharedPreferences) App.settings.target).edit().putBoolean("key_carry_over_enabled", viewModel.carryOver).apply();
               }

               // The period is a string compared with equals. Changing it updates the stored
               // "key_view_mode" that the detail lists read through viewModel.viewMode.
               if (!viewModel.viewMode.equals(displayOptions.period)) {
                  viewModel.viewMode = displayOptions.period;

                  // Save to settings.
                  ((SharedPreferences) App.settings.target).edit().putString("key_view_mode", viewModel.viewMode).apply();
               }

               // The header switches are set on every change, even when the view model values were
               // already equal.
               activity.header.setShowTotalEnabled(displayOptions.showTotal);
               activity.header.setCarryOverEnabled(displayOptions.carryOver);

               // The header keeps its own time unit, checked apart from the view model, so the
               // period label and range are rebuilt only when the header's unit actually changes.
               if (!activity.header.timeUnit.equals(displayOptions.period)) {
                  activity.header.timeUnit = displayOptions.period;

                  activity.header.updatePeriodLabel();
                  long starter = activity.header.startTime;

                  // The new range starts from the header's current start time in the new unit. The
                  // listener gets the new start and end plus the header's unchanged endTime as a
                  // third value.
                  Pair<Long, Long> periodRange = AppUtils.getPeriodRange(activity.header.timeUnit, starter);
                  if (activity.header.callback != null) {
                     ((BudgetHeaderListener) activity.header.callback)
                           .updateTimes(periodRange.first, periodRange.second, activity.header.endTime);
                  }
               }
            }
         }
         // Pressing the locked option shows the upgrade dialog instead of applying anything.
         case "e.box_display_options.click_pro" -> activity.showUpgradeDialog(activity.getString(R.string.Q_pro_display_option), 6);

         /* BoxEdit */

         case "e.box_edit.press_ok" -> {
            // A missing token reads as 0, which matches no case of the inner switch, so the press
            // is ignored.
            int token = bundle.getInt("ed.box_edit.token", 0);
            String title = bundle.getString("ed.box_edit.name");
            // From API 34 on, the typed helper in IntentCompat is used; older versions use the
            // untyped getSerializable, and the cast is the same either way.
            BigDecimal val = (BigDecimal) (Build.VERSION.SDK_INT > 33
                  ? IntentCompat.getSerializable("ed.box_edit.initial", bundle)
                  : bundle.getSerializable("ed.box_edit.initial"));
            // The stored icon value is an id that DefaultCategories.getResIdById turns into the
            // resource id kept on the model.
            long idRes = bundle.getLong("ed.box_edit.icon_val", 0L);
            // Defaults to 2 when absent; only token 12 reads it.
            int type = bundle.getInt("ed.box_edit.type", 2);

            // The extra is read as a plain Parcelable and then matched by type in each case, so a
            // token paired with the wrong model type does nothing.
            Parcelable p = AppUtils.getParcelableFromBundle(bundle, "ed.box_edit.extra", Parcelable.class);

            switch (token) {
               case 11 -> {
                  if (p instanceof Account acc) {
                     acc.setName(title);
                     acc.setIcon(DefaultCategories.getResIdById(idRes));
                     if (val != null) {
                        // The balance moves by the same amount as the initial value. Example:
                        // initial 100, amount 320, new initial 150 gives a difference of 50, so
                        // amount becomes 370 and past transactions stay counted.
                        BigDecimal difference = val.subtract(acc.getInitial());

                        acc.setInitial(val);
                        // A null initial value leaves both the initial value and the balance
                        // untouched, while name and icon are still updated.
                        acc.setAmount(acc.getAmount().add(difference));
                     }
                     AnalysisPresenter dataService = activity.viewModel.dataService;
                     if (dataService != null) {
                        App.executor.execute(new AccountDeleteTask((MyMoneyDatabase) dataService.database, acc, 2),
                                             new AltToggleObserver(dataService, 4));
                     }
                  }
               }
               case 10 -> {
                  if (p instanceof Account acc) {
                     acc.setName(title);
                     acc.setIcon(DefaultCategories.getResIdById(idRes));
                     if (val != null) {
                        // A new account has no transactions, so its balance is set equal to the
                        // initial value instead of being shifted by a difference.
                        acc.setInitial(val);
                        acc.setAmount(val);
                     }
                     AnalysisPresenter dataService = activity.viewModel.dataService;
                     if (dataService != null) {
                        // Token 10 pairs task mode 0 with ToggleObserver, while the update path
                        // above pairs mode 2 with AltToggleObserver.
                        App.executor.execute(new AccountDeleteTask((MyMoneyDatabase) dataService.database, acc, 0),
                                             new ToggleObserver(dataService, 4));
                     }
                  }
               }
               case 13 -> {
                  if (p instanceof Category cat) {
                     cat.setName(title);
                     cat.setIcon(DefaultCategories.getResIdById(idRes));
                     AnalysisPresenter dataService = activity.viewModel.dataService;
                     if (dataService != null) {
                        App.executor.execute(new CategoryDeleteTask((MyMoneyDatabase) dataService.database, cat, 2),
                                             new ToggleObserver(dataService, 6));
                     }
                  }
               }
               case 12 -> {
                  if (p instanceof Category cat) {
                     cat.setName(title);
                     cat.setIcon(DefaultCategories.getResIdById(idRes));
                     // Only the new-category path sets the type, using the default 2 when the
                     // dialog sent none.
                     cat.setType(type);

                     AnalysisPresenter dataService = activity.viewModel.dataService;
                     if (dataService != null) {
                        // Task mode 0 here corresponds to the new-category path, as mode 0 does
                        // for a new account.
                        App.executor.execute(new CategoryDeleteTask((MyMoneyDatabase) dataService.database, cat, 0),
                                             new AltToggleObserver(dataService, 5));
                     }
                  }
               }
            }
         }
         case "e.box_edit.press_pro" -> activity.showUpgradeDialog(activity.getString(R.string.q_pro_edit), 6);

         /* CopyBudgetDialog */

         case "e.box_copy_bud.click_copy" -> {
            ArrayList<Budget> copiedBudgets;

            // Same API split as the serializable read above: the typed IntentCompat helper from
            // API 34, the deprecated getParcelableArrayList before.
            if (Build.VERSION.SDK_INT > 33) {
               copiedBudgets = IntentCompat.getBudgetList(bundle);
            } else {
               @SuppressWarnings("deprecation")
                  ArrayList<Budget> fallback = bundle.getParcelableArrayList("ed.box_copy_bud.buds");
               copiedBudgets = fallback;
            }
            // A missing list stops everything, including the toast.
            if (copiedBudgets != null) {

               ReportViewModel2 viewModel = activity.viewModel;

               // The copies go to the month in viewModel.budgetTime, and that same time is
               // formatted into the toast.
               long budTime = viewModel.budgetTime;
               AnalysisPresenter dataService = viewModel.dataService;
               if (dataService != null) {
                  Context context = viewModel.getApplication().getApplicationContext();

                  // The toast shows the target month name and year in ComponentDelegate.locale. It
                  // appears when the task is queued, before the insert has run.
                  Toast.makeText(context, context
                        .getString(R.string.template_copy_plan,
                                   AppUtils.formatDate(budTime, "MMMM, yyyy", ComponentDelegate.locale)), Toast.LENGTH_LONG).show();

                  // Copy budgets by inserting them.
                  App.executor.execute(new BudgetInsertTask(budTime, (MyMoneyDatabase) dataService.database, copiedBudgets),
                                       new AltToggleObserver(dataService, 1));
               }
            }
         }

         /* MessageDialog */

         case "e.box_msg.press_neg" -> {
            // Of all modes, only mode 7 reacts to the negative button, by opening the app page.
            MessageData msg = (MessageData) AppUtils.getParcelableFromBundle(bundle, "ed.box_msg.data", MessageData.class);
            if (msg != null && msg.mode == 7) {
               AppUtils.openAppPage(activity);
            }
         }
         case "e.box_msg.press_pos" -> {
            MessageData msg = (MessageData) AppUtils.getParcelableFromBundle(bundle, "ed.box_msg.data", MessageData.class);
            // The extra is read once here, and each mode below checks its type before using it.
            Parcelable p = AppUtils.getParcelableFromBundle(bundle, "ed.box_msg.extra", Parcelable.class);

            if (msg != null) {

               ReportViewModel2 viewModel = activity.viewModel;

               switch (msg.mode) {
                  // A record extra in mode 1 is deleted; if the extra is missing or of another
                  // type, confirming does nothing.
                  case 1 -> {
                     if (p instanceof Record rec) {
                        AnalysisPresenter dataService = viewModel.dataService;
                        if (dataService != null) {
                           // Delete a record.
                           App.executor.execute(new RecordDeleteTask((MyMoneyDatabase) dataService.database, rec, 1),
                                                new AltToggleObserver(dataService, 3));
                        }
                     }
                  }
                  case 2 -> {
                     if (p instanceof Account acc) {
                        AnalysisPresenter dataService = viewModel.dataService;
                        if (dataService != null) {
                           // Delete an account.
                           App.executor.execute(new AccountDeleteTask((MyMoneyDatabase) dataService.database, acc, 1),
                                                new ToggleObserver(dataService, 5));
                        }
                     }
                  }
                  case 3 -> {
                     // Deleting a category uses task mode 1, as the record, account and budget
                     // deletions do.
                     if (p instanceof Category cat) {
                        AnalysisPresenter dataService = viewModel.dataService;
                        if (dataService != null) {
                           // Delete a category.
                           App.executor.execute(new CategoryDeleteTask((MyMoneyDatabase) dataService.database, cat, 1),
                                                new AltToggleObserver(dataService, 6));
                        }
                     }
                  }
                  case 4 -> {
                     // Budget deletion pairs task mode 1 with ToggleObserver(…, 1), the same
                     // observer code the copy branch gives AltToggleObserver.
                     if (p instanceof Budget bud) {
                        AnalysisPresenter dataService = viewModel.dataService;
                        if (dataService != null) {
                           // Delete a budget.
                           App.executor.execute(new BudgetDeleteTask((MyMoneyDatabase) dataService.database, bud, 1),
                                                new ToggleObserver(dataService, 1));
                        }
                     }
                  }
                  case 5 -> {
                     // Restart the main screen through an alarm and close this one.
                     Intent mStartActivity = new Intent(activity, MainActivity.class);
                     // The extra is set so the restarted activity can tell this launch from an
                     // outside one.
                     mStartActivity.putExtra("key_internal_call", true);
                     int mPendingIntentId = 0;
                     int flag;
                     // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get only
                     // FLAG_CANCEL_CURRENT, which replaces any pending intent with request code 0.
                     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        flag = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                     } else {
                        flag = PendingIntent.FLAG_CANCEL_CURRENT;
                     }
                     PendingIntent mPendingIntent = PendingIntent.getActivity(activity,
                                                                              mPendingIntentId,
                                                                              mStartActivity,
                                                                              flag);
                     AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                     if (mgr != null) {
                        // The trigger is an absolute wall-clock time of 300 ms after the epoch,
                        // already long past, so the alarm is due at once and relaunches the
                        // activity after finish.
                        mgr.set(AlarmManager.RTC, 300L, mPendingIntent);
                     }
                     activity.finish();
                  }
                  case 14 -> {
                     if (p instanceof Account acc) {

                        AnalysisPresenter dataService = viewModel.dataService;
                        if (dataService != null) {
                           // Reached after the confirmation from toggleAccountIgnored. The flag is
                           // set on the copy returned by Account.setIgnored, and that copy is
                           // saved with the same task mode and observer as the edit and restore
                           // paths.
                           Account acc2 = Account.setIgnored(acc, true);

                           App.executor.execute(new AccountDeleteTask((MyMoneyDatabase) dataService.database,
                                                                      acc2,
                                                                      2),
                                                new AltToggleObserver(dataService,
                                                                      4));
                        }
                     }
                  }
                  case 15 -> {
                     if (p instanceof Category cat) {

                        AnalysisPresenter dataService = viewModel.dataService;
                        if (dataService != null) {
                           // The category counterpart of case 14, confirmed from
                           // toggleCategoryIgnored, saved with task mode 2 and ToggleObserver code
                           // 6.
                           Category cat2 = Category.setIgnored(cat, true);

                           App.executor.execute(new CategoryDeleteTask((MyMoneyDatabase) dataService.database,
                                                                       cat2,
                                                                       2),
                                                new ToggleObserver(dataService,
                                                                   6));
                        }
                     }
                  }
                  case 6 -> AppUtils.openPlayStore(activity);
                  // Builds a plain-text share the way ShareCompat does, setting its
                  // calling-package and calling-activity extras under both the androidx and the
                  // older support key names.
                  case 7 -> {
                     // Share intent.
                     Intent intent = new Intent().setAction(Intent.ACTION_SEND);
                     intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                     intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                     // NEW_DOCUMENT lets the share target open in its own recents entry instead of
                     // inside this task.
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                     Activity referrerActivity = null;
                     Context myContext = activity;
                     // Walks the ContextWrapper chain down to the first Activity. Since the start
                     // context is itself the activity, the loop stops on its first pass.
                     while (myContext instanceof ContextWrapper) {
                        if (myContext instanceof Activity) {
                           referrerActivity = (Activity) myContext;
                           break;
                        }
                        myContext = ((ContextWrapper) myContext).getBaseContext();
                     }

                     if (referrerActivity != null) {
                        ComponentName callingActivity = referrerActivity.getComponentName();
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                     }
                     intent.setType("text/plain");

                     // Chooser text
                     final CharSequence text = activity.getText(R.string.share_chooser_title);

                     intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) AppConstants.playStoreUrl);
                     intent.setAction(Intent.ACTION_SEND);
                     // Clearing any stream, clip data and read-grant flag leaves a text-only share
                     // with no URI permission handed to the receiver.
                     intent.removeExtra(Intent.EXTRA_STREAM);
                     intent.setClipData(null);
                     intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                     // The chooser makes the user pick an app each time and carries the title read
                     // from the resources above.
                     activity.startActivity(Intent.createChooser(intent, text));
                  }
                  case 8 -> {
                     Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                     // ACTION_SENDTO with a bare "mailto:" URI limits the targets to mail apps,
                     // and the recipient comes from EXTRA_EMAIL.
                     emailIntent.setData(Uri.parse("mailto:"));
                     String playStoreLink = AppConstants.marketUrl;
                     String[] email = new String[]{"feedback@mail.example"};
                     emailIntent.putExtra(Intent.EXTRA_EMAIL, email);
                     emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: MyMoney");
                     // The body starts with AppConstants.deviceInfo on its own line, followed by a
                     // greeting the user can continue.
                     emailIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.deviceInfo + "\n" + "Hello,\nI'm using MyMoney. ");

                     try {
                        activity.startActivity(emailIntent);
                     } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity.getApplicationContext(), R.string.action_email, Toast.LENGTH_SHORT).show();
                     }
                  }
               }
            }
         }

         /* BudgetLimitDialog */

         case "e.box_bud.press_set" -> {
            BudgetArgs budgetArgs = (BudgetArgs) AppUtils.getParcelableFromBundle(bundle, "ed.box_bud.data", BudgetArgs.class);
            if (budgetArgs != null) {

               Budget bud = budgetArgs.budget;
               // Only modes -1 and -2 from the add and update clicks lead to a write; any other
               // mode leaves the result unhandled.
               if (budgetArgs.mode == -1) {
                  AnalysisPresenter dataService = activity.viewModel.dataService;
                  if (dataService != null) {
                     // A new limit uses task mode 0 with ToggleObserver; an update below uses mode
                     // 2 with AltToggleObserver, both with observer code 0.
                     App.executor.execute(new BudgetDeleteTask((MyMoneyDatabase) dataService.database, bud, 0),
                                          new ToggleObserver(dataService, 0));

                  }
               } else if (budgetArgs.mode == -2) {
                  AnalysisPresenter dataService = activity.viewModel.dataService;
                  if (dataService != null) {
                     App.executor.execute(new BudgetDeleteTask((MyMoneyDatabase) dataService.database, bud, 2),
                                          new AltToggleObserver(dataService, 0));
                  }
               }
            }
         }
      }
   }

   /**
    * Asymmetric by design of the flow: marking as ignored first asks through a message box in mode
    * 14, and the save happens in "e.box_msg.press_pos". Restoring skips the box and queues the
    * task here.
    */
   public void toggleAccountIgnored(Account acc, boolean include) {
      final MainActivity activity = this.activity;
      if (include) {
         String title = activity.getString(R.string.msg_ignore_account);
         String msg = activity.getString(R.string.msg_ignore_account_descrip);

         DialogFragment box = MessageDialog.newInstance(new MessageData(title,
                                                                     msg,
                                                                     activity.getString(R.string.yes_uppercase),
                                                                     activity.getString(R.string.no),
                                                                     14), acc);
         // Shares "tag.box_msg" with every confirmation, so while any message box is open a second
         // request is dropped.
         if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
            box.show(activity.getSupportFragmentManager(), "tag.box_msg");
         }
      } else {
         AnalysisPresenter dataService = activity.viewModel.dataService;
         if (dataService != null) {
            // The restored copy is saved with task mode 2 and AltToggleObserver code 4, the same
            // pair used when an account edit or an ignore confirmation is saved.
            Account acc2 = Account.setIgnored(acc, false);

            App.executor.execute(new AccountDeleteTask((MyMoneyDatabase) dataService.database, acc2, 2),
                                 new AltToggleObserver(dataService, 4));
         }
      }
   }

   /**
    * Mirrors toggleAccountIgnored for categories: true opens a confirmation in mode 15, false
    * queues the save immediately.
    */
   public void toggleCategoryIgnored(Category cat, boolean include) {
      final MainActivity activity = this.activity;
      if (include) {
         String title =
               activity.getString(R.string.msg_ignore_cat);
         String msg = activity
               .getString(R.string.msg_ignore_cat_descrip);

         DialogFragment box = MessageDialog.newInstance(new MessageData(title,
                                                                     msg,
                                                                     activity.getString(R.string.yes_uppercase),
                                                                     activity.getString(R.string.no),
                                                                     15), cat);
         if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
            box.show(activity.getSupportFragmentManager(), "tag.box_msg");
         }
      } else {
         AnalysisPresenter dataService = activity.viewModel.dataService;
         if (dataService != null) {
            // In this branch include is always false, so the call clears the ignored flag, the
            // same as passing false directly.
            Category cat2 = Category.setIgnored(cat, include);

            // Uses the same task mode 2 and ToggleObserver code 6 as case 15, so restoring and
            // ignoring refresh the same way.
            App.executor.execute(new CategoryDeleteTask((MyMoneyDatabase) dataService.database, cat2, 2),
                                 new ToggleObserver(dataService, 6));
         }
      }
   }
}
