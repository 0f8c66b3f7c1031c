/*
 * Keeps the record being edited in InputActivity in step with the user's choices: a type change
 * from the radio group, and results posted by dialogs and choosers, each identified by its request
 * key. Most branches read a value from the result bundle and write it into viewModel.newRecord.
 * They then push the same value to the matching LiveData and call saveState(false), so the record,
 * its observers and the saved state agree. The add-account and add-category results open an
 * EditBoxDialog tagged with token 5 or 6. The press_ok result later reads that token to decide
 * whether to save the edited Account or Category through the view model's dao on App.executor.
 */
package app.event;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import app.budget.view.RadioGroupCallback;
import app.budget.dialog.DatePickArgs;
import app.budget.dialog.EditBoxDialog;
import app.budget.dialog.MessageData;
import app.compat.IntentCompat;
import app.database.AccountDeleteTask;
import app.database.CategoryDeleteTask;
import app.database.AnalysisPresenter;
import app.database.ToggleObserver;
import app.database.AltToggleObserver;
import app.report.RecordEditViewModel;

import java.math.BigDecimal;

/**
 * Handles record type changes and fragment results for {@link InputActivity}.
 */
public final class InputActivityListener implements RadioGroupCallback, FragmentResultListener {

    /**
     * Supplies the view model for some branches; other branches reach the activity through
     * helperListener.target, which must be an InputActivity for those casts to succeed.
     */
    public final InputActivity activity;

    public InputActivityListener(InputActivity activity1) {
        this.activity = activity1;
    }

    /**
     * Does nothing when the chosen position equals the current type. Otherwise the new type is
     * set, categories are reloaded and the previous category is cleared. The LiveData for the
     * fields that type uses is then refreshed from the record: from and to accounts for type 3,
     * account and category for any other type.
     */
    @Override
    public void onTypeSelected(int position) {
        RecordEditViewModel vm = this.activity.viewModel;
        if (position != vm.newRecord.getType()) {
            Account account;
            Category category;
            vm.newRecord.setType(position);
            vm.loadCategories();
            vm.newRecord.setCategory(null);
            if (position == 3) {
                account = vm.newRecord.getTransferFrom();
                vm.fromAccountLive.setValue(account);
                account = vm.newRecord.getTransferTo();
                vm.toAccountLive.setValue(account);
            } else {
                account = vm.newRecord.getAccount();
                vm.accountLive.setValue(account);
                // The category was set to null above, so categoryLive always receives null here.
                category = vm.newRecord.getCategory();
                vm.categoryLive.setValue(category);
            }
            Integer type = position;
            vm.typeLive.setValue(type);
            vm.saveState(false);
        }
    }

    /**
     * Dispatches on the request key. Keys not listed fall to default, where only press_ok is acted
     * on and every other key is ignored.
     */
    @Override
    public void onFragmentResult(String host, Bundle args) {
        InputActivity activity = this.activity;
        ComponentDelegate handler = activity.helperListener;
        // Default bundle key, used for message-dialog results; branches that read other payloads
        // overwrite name before use.
        String name = "ed.box_msg.data";
        switch (host) {
            case "e.box_msg.press_pos":
                MessageData content = (MessageData) AppUtils.getParcelableFromBundle(args, name, MessageData.class);
                // Only mode 9 reacts, and 9 is also the number the press_pro branch passes to
                // showUpgradeDialog. Missing data or any other mode does nothing.
                if (content != null && content.mode == 9) {
                    AppUtils.openPlayStore(activity);
                }
                break;
            case "e.f_calc.change_amount":
                name = "ed.f_calc.amount";
                BigDecimal newNum;
                // Above API 33 the typed IntentCompat lookup is used; older versions use the
                // untyped Bundle.getSerializable. A missing amount leaves the record unchanged.
                if (Build.VERSION.SDK_INT > 33) {
                    newNum = (BigDecimal) IntentCompat.getSerializable(name, args);
                } else
                    newNum = (BigDecimal) args.getSerializable(name);
                if (newNum != null) {
                    RecordEditViewModel vm1 = ((InputActivity) handler.target).viewModel;
                    vm1.newRecord.setAmount(newNum);
                    vm1.amountLive.setValue(newNum);
                    vm1.saveState(false);
                }
                break;
            case "e.f_acc_choose.select_from":
                name = "ed.f_acc_choose.acc";
                Account account1 = (Account) AppUtils.getParcelableFromBundle(args, name, Account.class);
                if (account1 != null) {
                    RecordEditViewModel vm3 = ((InputActivity) handler.target).viewModel;
                    vm3.newRecord.setTransferFrom(account1);
                    vm3.fromAccountLive.setValue(account1);
                    vm3.saveState(false);
                }
                break;
            case "e.box_date_pick.select_date": {
                name = "ed.box_date_pick.data";
                DatePickArgs arguments = (DatePickArgs) AppUtils.getParcelableFromBundle(args, name, DatePickArgs.class);
                // Token 7 is the code ViewClickDispatcher passes to showDatePickerDialog for the
                // record's date, so date results from other requests are ignored.
                if (arguments != null && arguments.token == 7) {
                    RecordEditViewModel vm = activity.viewModel;
                    long time = arguments.timeMillis;
                    Long boxedTime = time;
                    vm.newRecord.setTime(time);
                    vm.timeLive.setValue(boxedTime);
                    vm.saveState(false);
                }
                break;
            }
            case "e.f_cat_choose.select_cat": {
                name = "ed.f_cat_choose.cat";
                Category category = (Category) AppUtils.getParcelableFromBundle(args, name, Category.class);
                if (category != null) {
                    RecordEditViewModel vm = ((InputActivity) handler.target).viewModel;
                    vm.newRecord.setCategory(category);
                    vm.categoryLive.setValue(category);
                    vm.saveState(false);
                }
                break;
            }
            case "e.f_acc_choose.click_add":
                // A fresh Account is passed as both objects of the dialog; token 5 is what
                // press_ok checks before saving it.
                Account newAccount = new Account();
                InputActivity activity1 = (InputActivity) handler.target;
                FragmentManager fm = activity1.getSupportFragmentManager();
                Fragment inputBoxFragment = fm.findFragmentByTag("tag.box_edit");
                // The tag lookup keeps a second edit box from opening while one is already shown,
                // for example after a double tap.
                if (inputBoxFragment == null) {
                    EditBoxDialog box = EditBoxDialog.newAccountInstance(5, false, newAccount, newAccount);
                    box.show(fm, "tag.box_edit");
                }
                break;
            case "e.f_acc_choose.select_acc":
                name = "ed.f_acc_choose.acc";
                Account account = (Account) AppUtils.getParcelableFromBundle(args, name, Account.class);
                if (account != null) {
                    RecordEditViewModel vm2 = ((InputActivity) handler.target).viewModel;
                    vm2.newRecord.setAccount(account);
                    vm2.accountLive.setValue(account);
                    vm2.saveState(false);
                }
                break;
            case "e.f_acc_choose.select_to":
                name = "ed.f_acc_choose.acc";
                Account account2 = (Account) AppUtils.getParcelableFromBundle(args, name, Account.class);
                if (account2 != null) {
                    RecordEditViewModel vm4 = ((InputActivity) handler.target).viewModel;
                    vm4.newRecord.setTransferTo(account2);
                    vm4.toAccountLive.setValue(account2);
                    vm4.saveState(false);
                }
                break;
            case "e.box_edit.press_pro":
                String title = activity.getString(R.string.text_you_must_upgrade_to_pro);
                activity.showUpgradeDialog(title, 9);
                break;
            case "e.f_cat_choose.click_add":
                Category newCategory = new Category();
                activity1 = (InputActivity) handler.target;
                Record record = activity1.viewModel.newRecord;
                // a new category takes the record's type unless the record is a transfer
                if (record != null && record.getType() != 3) {
                    // Record type 2 gives category type 2, and any other non-transfer type gives
                    // 1. A transfer or a null record leaves the new Category with its own default
                    // type.
                    if (record.getType() == 2) {
                        newCategory.setType(2);
                    } else
                        newCategory.setType(1);
                }
                FragmentManager fm2 = activity1.getSupportFragmentManager();
                name = "tag.box_edit";
                Fragment fragment = fm2.findFragmentByTag(name);
                if (fragment == null) {
                    // Token 6 marks this edit box as a category edit for the press_ok branch.
                    EditBoxDialog dialog = EditBoxDialog.newCategoryInstance(6, false, newCategory, newCategory);
                    dialog.show(fm2, name);

                }
                break;
            case "e.box_time_pick.select_time": {
                name = "ed.box_time_pick.token";
                // Unlike the date result, the time result arrives as plain int and long extras.
                // Token 8 matches the TimePickArgs token that ViewClickDispatcher sets.
                int token = args.getInt(name);
                long timeMillis = args.getLong("ed.box_time_pick.time");
                if (token == 8) {
                    RecordEditViewModel vm = activity.viewModel;
                    Long boxedTime = timeMillis;
                    vm.newRecord.setTime(timeMillis);
                    vm.timeLive.setValue(boxedTime);
                    vm.saveState(false);
                }
                break;
            }
            default:
                if ("e.box_edit.press_ok".equals(host)) {
                    String extraKey = "ed.box_edit.extra";
                    String nameKey = "ed.box_edit.name";
                    String cloud = "ed.box_edit.token";
                    // A missing token reads as 0, which matches neither 5 nor 6, so nothing is
                    // saved.
                    int token = args.getInt(cloud, 0);
                    name = args.getString(nameKey);
                    BigDecimal newAmount;
                    if (Build.VERSION.SDK_INT > 33) {
                        newAmount = (BigDecimal) IntentCompat.getSerializable("ed.box_edit.initial", args);
                    } else
                        newAmount = (BigDecimal) args.getSerializable("ed.box_edit.initial");
                    cloud = "ed.box_edit.icon_val";
                    long iconVal = args.getLong(cloud, 0L);
                    cloud = "ed.box_edit.type";
                    // The type defaults to 2 when absent and is applied only to categories.
                    int type = args.getInt(cloud, 2);

                    // The extra holds the object handed to the dialog, and its class must agree
                    // with the token: an Account for token 5, a Category for token 6.
                    Parcelable value1 = AppUtils.getParcelableFromBundle(args, extraKey, Parcelable.class);
                    if (token == 5 && value1 instanceof Account) {
                        Account object = (Account) value1;
                        object.setName(name);
                        object.setIcon(DefaultCategories.getResIdById(iconVal));
                        // Without an initial amount in the result, the account keeps its existing
                        // initial and current amounts; with one, both are set to it.
                        if (newAmount != null) {
                            object.setInitial(newAmount);
                            object.setAmount(newAmount);
                        }
                        AnalysisPresenter datasource = activity.viewModel.dao;
                        if (datasource != null) {
                            // The edited account goes to AccountDeleteTask with argument 0 on
                            // App.executor, paired with a ToggleObserver on the same dao; without
                            // a dao nothing is saved.
                            App.executor.execute(new AccountDeleteTask((MyMoneyDatabase) datasource.database, object, 0), new ToggleObserver(datasource, 4));
                        }
                        // Leaves the switch, so an Account result never reaches the category
                        // check.
                        break;

                    }

                    if (token == 6 && value1 instanceof Category) {
                        Category object = (Category) value1;
                        object.setName(name);
                        object.setIcon(DefaultCategories.getResIdById(iconVal));
                        object.setType(type);
                        AnalysisPresenter ds = activity.viewModel.dao;
                        if (ds != null) {
                            // Mirrors the account path, using CategoryDeleteTask and an
                            // AltToggleObserver built with 5.
                            App.executor.execute(new CategoryDeleteTask((MyMoneyDatabase) ds.database, object, 0), new AltToggleObserver(ds, 5));

                        }
                    }
                }
                break;
        }
    }
}
