/*
 * Routes clicks from many unrelated views through one listener class. kind selects a branch and
 * target is cast to the type that branch needs, so each pair of kind and target must match or the
 * cast fails. Kind 0 handles the InputActivity form: opening choosers and date and time pickers,
 * cancelling, and checking the record before finishing with a result code. Kind 1 starts
 * InputActivity for a new record from MainActivity. The remaining kinds forward clicks to drawers,
 * dialogs, action modes, toolbars, preferences and navigation menus.
 */
package app.event;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.material.internal.NavigationMenuItemView;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.ui.fragment.CalculatorFragment;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

import app.ui.CategoryGridFragment;
import app.report.RecordEditViewModel;
import app.budget.dialog.TimePickArgs;
import app.budget.dialog.TimePickDialog;

import java.math.BigDecimal;

/**
 * Click listener shared by several views; {@code kind} selects which target
 * is handled.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Object the current kind acts on; its runtime class must fit the cast in that kind's branch.
     */
    public final Object target;
    public final int kind;

    public ViewClickDispatcher(int type, Object object) {
        this.kind = type;
        this.target = object;
    }

    @Override
    public final void onClick(View v) {
        MenuItemImpl expandedItem = null;
        Message message = null;
        boolean open = false;
        // Starts at 1 and is cleared only in kind 9, when the item is not checkable or its action
        // returns false.
        int handled = 1;
        Object ref = this.target;
        switch (this.kind) {
            case 0:
                InputActivity activity = (InputActivity) ref;
                int viewId = v.getId();
                // For transfers (type 3) the account button opens the chooser with code 3 and the
                // category button with code 4. For other types the account button uses code 5 and
                // the category button opens the category grid.
                if (viewId == R.id.account && activity.viewModel.newRecord.getType() == 3) {
                    InputActivity.showAccountChooser(activity, 3);

                } else if (viewId == R.id.account) {
                    InputActivity.showAccountChooser(activity, 5);

                } else if (viewId == R.id.category) {
                    if (activity.viewModel.newRecord.getType() == 3) {
                        InputActivity.showAccountChooser(activity, 4);

                    } else {
                        DialogFragment box = new CategoryGridFragment();
                        // The tag check keeps a second category grid from being stacked on the
                        // first.
                        Fragment instance = activity.getSupportFragmentManager().findFragmentByTag("tag.f_cat_choose");
                        if (instance == null) {
                            box.show(activity.getSupportFragmentManager(), "tag.f_cat_choose");
                        }
                    }

                } else if (viewId == R.id.time) {
                    // Code 7 comes back as token in the date result, which is how
                    // InputActivityListener recognises this request.
                    activity.showDatePickerDialog(7, activity.viewModel.newRecord.getTime());

                } else if (viewId == R.id.hour) {
                    long current = activity.viewModel.newRecord.getTime();
                    Resources.Theme theme = activity.getTheme();
                    TypedValue value = new TypedValue();
                    // The theme attribute is resolved at click time and its data passed as the
                    // picker theme; token 8 is what the time result branch in
                    // InputActivityListener expects.
                    theme.resolveAttribute(R.attr.themedPickerPairStyle, value, true);
                    int pairStyle = value.data;
                    Bundle args = new Bundle();
                    TimePickArgs data = new TimePickArgs();
                    data.token = 8;
                    data.timeMillis = current;
                    data.theme = pairStyle;
                    args.putParcelable("arg", data);
                    TimePickDialog box = new TimePickDialog();
                    box.setArguments(args);
                    Fragment instance = activity.getSupportFragmentManager().findFragmentByTag("tag.box_time_pick");
                    if (instance == null) {
                        box.show(activity.getSupportFragmentManager(), "tag.box_time_pick");
                    }

                } else if (viewId == R.id.cancel) {
                    // Cancel finishes with code 44 and passes no records.
                    InputActivity.finishWithResult(activity, null, null, 44);

                } else if (viewId == R.id.ok) {
                    RecordEditViewModel vm = activity.viewModel;
                    String note = activity.noteEdit.getText().toString();
                    vm.newRecord.setNote(note);
                    // Before the checks, fields that do not belong to the record's type are
                    // cleared and their LiveData set to null. That means account and category for
                    // a transfer, and the from and to accounts otherwise. Each change is followed
                    // by saveState(false).
                    if (vm.newRecord.getType() == 3) {
                        vm.newRecord.setAccount(null);
                        vm.accountLive.setValue(null);
                        vm.saveState(false);
                        vm.newRecord.setCategory(null);
                        vm.categoryLive.setValue(null);
                        vm.saveState(false);
                    } else {
                        vm.newRecord.setTransferFrom(null);
                        vm.fromAccountLive.setValue(null);
                        vm.saveState(false);
                        vm.newRecord.setTransferTo(null);
                        vm.toAccountLive.setValue(null);
                        vm.saveState(false);
                    }
                    vm.saveState(false);
                    Record rec = activity.viewModel.newRecord;
                    Fragment instance = activity.getSupportFragmentManager().findFragmentById(R.id.input_container);
                    // The checks and the finish run only when the input container holds a
                    // CalculatorFragment.
                    if (instance instanceof CalculatorFragment) {

                        // evaluate any pending expression before reading the amount
                        ((CalculatorFragment) instance).calculator.onKey("=");
                        BigDecimal num = rec.getAmount();
                        String sign = CurrencyFormatter.currencySign;
                        // Amounts whose absolute value is below 0.01 count as empty: 0.004 or
                        // -0.009 are refused, while 0.01 or -0.01 pass. The calculator result is
                        // animated on refusal.
                        if (Math.abs(num.doubleValue()) < 0.01) {
                            Toast.makeText(activity, R.string.text_please_write_the_amount, Toast.LENGTH_SHORT).show();
                            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.input_container);
                            if (f instanceof CalculatorFragment) {
                                ((CalculatorFragment) f).animateResult(true);
                            }
                        } else {
                            if (rec.getType() == 3) {
                                if (rec.getTransferFrom() != null && rec.getTransferTo() != null) {
                                    // A transfer is refused when both ends are set and share the
                                    // same id; both buttons animate in that case.
                                    if (rec.getTransferTo().getId() == rec.getTransferFrom().getId()) {
                                        Toast.makeText(activity, R.string.text_the_source_and_target_accounts_are_same, Toast.LENGTH_SHORT).show();
                                        activity.animateAccountButton();
                                        activity.animateCategoryButton();
                                        return;
                                    }
                                } else {
                                    Toast.makeText(activity, R.string.text_field_is_empty, Toast.LENGTH_SHORT).show();

                                    // The button animations show which end is missing: the account
                                    // button for the source, the category button for the target.
                                    // Both run when both are missing.
                                    if (rec.getTransferFrom() == null) {
                                        activity.animateAccountButton();
                                    }
                                    if (rec.getTransferTo() == null) {
                                        activity.animateCategoryButton();
                                        return;
                                    } else
                                        return;
                                }
                            } else {
                                if (rec.getAccount() == null) {
                                    Toast.makeText(activity, R.string.text_please_select_an_account, Toast.LENGTH_SHORT).show();
                                    activity.animateAccountButton();
                                    return;
                                } else if (rec.getCategory() == null || rec.getCategory().getType() != rec.getType()) {
                                    Toast.makeText(activity, R.string.text_please_select_a_category, Toast.LENGTH_SHORT).show();
                                    activity.animateCategoryButton();
                                    return;
                                }
                            }
                            // Records opened with ACTION_UPDATE_RECORD finish with 43 and all
                            // others with 42, with the view model's old and new records passed
                            // along.
                            String action = activity.getIntent().getAction();
                            RecordEditViewModel model = activity.viewModel;
                            InputActivity.finishWithResult(activity, model.oldRecord, model.newRecord, action != null && action.equals(InputActivity.ACTION_UPDATE_RECORD) ? 43 : 42);

                        }
                    }
                }
                return;
            case 1:
                // Nothing is launched when there is no fragmentResultListener or no
                // recordLauncher. The intent carries ACTION_ADD_RECORD and key_internal_call set
                // to true.
                MainActivity mainActivity = (MainActivity) ref;
                ActivityEventHandler handlerInstance = mainActivity.fragmentResultListener;
                if (handlerInstance != null) {
                    MainActivity act = handlerInstance.activity;
                    Intent intent = new Intent(act, InputActivity.class);
                    intent.setAction(InputActivity.ACTION_ADD_RECORD);
                    ActivityResultLauncher<Intent> launcher = act.recordLauncher;
                    if (launcher != null) {
                        intent.putExtra("key_internal_call", true);
                        launcher.launch(intent);
                    }
                }
                return;
            case 2:
                com.google.android.material.datepicker.k_2 cal = (com.google.android.material.datepicker.k_2) ref;
                // W is called with 1 when e0 is 2 and with 2 when e0 is 1; any other value does
                // nothing.
                int selector = cal.e0;
                if (selector == 2) {
                    cal.W(1);
                } else if (selector == 1) {
                    cal.W(2);
                }
                return;
            case 3:
                h.d_2 holderDrawer = (h.d_2) ref;
                DrawerLayout drawerLayout = holderDrawer.b;
                // If the drawer is open and the lock mode is not 2, all drawers close; otherwise
                // the drawer opens unless the lock mode is 1. A missing drawer view counts as
                // closed, and trying to open it then throws IllegalArgumentException.
                int drawerLockMode = drawerLayout.getDrawerLockMode(8388611);
                View drawerView = h.d_2.f(drawerLayout, 8388611);
                boolean isDrawerOpen = drawerView != null ? drawerLayout.isDrawerOpen(drawerView) : open;
                if (isDrawerOpen && drawerLockMode != 2) {
                    drawerLayout.closeDrawers();
                } else if (drawerLockMode != 1) {
                    View startDrawer = h.d_2.f(drawerLayout, 8388611);
                    if (startDrawer == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity " + h.d_2.l(8388611));
                    }
                    drawerLayout.openDrawer(startDrawer);
                }
                return;
            case 4:
                h.m_2 holder = (h.m_2) ref;
                // The clicked view is compared with three stored views, and Message.obtain copies
                // the matching stored message so the original stays usable for later clicks.
                // Whether or not one matched, a message with what 1 is then always sent through F.
                if (v == holder.i && holder.k != null) {
                    message = Message.obtain(holder.k);
                } else if (v == holder.l && holder.n != null) {
                    message = Message.obtain(holder.n);
                } else if (v == holder.o && holder.q != null) {
                    message = Message.obtain(holder.q);
                }

                if (message != null) {
                    message.sendToTarget();
                }
                holder.F.obtainMessage(1, holder.b).sendToTarget();
                return;
            case 5:
                m1.e_2 dialog = (m1.e_2) ref;
                // The window close-on-touch-outside attribute is read once and cached in p, with q
                // marking it as read; it defaults to true when the theme leaves it unset. The
                // dialog is cancelled only while it is showing with o set and p true.
                if (dialog.o && dialog.isShowing()) {
                    if (!dialog.q) {
                        int[] attrs = new int[]{android.R.attr.windowCloseOnTouchOutside};
                        TypedArray array = dialog.getContext().obtainStyledAttributes(attrs);
                        dialog.p = array.getBoolean(0, true);
                        array.recycle();
                        dialog.q = true;
                    }
                    if (dialog.p) {
                        dialog.cancel();
                    }
                }
                return;
            case 6:
                ((androidx.appcompat.view.ActionMode) ref).finish();
                return;
            case 7:
                Toolbar toolbar = (Toolbar) ref;
                // The expanded item sits in the toolbar's private presenter; its public
                // collapseActionView does the same and does nothing when no item is expanded.
                toolbar.collapseActionView();
                return;
            case 8:

                ((Preference) ref).performClick();
                return;
            case 9:
                NavigationMenuItemView ref1 = (NavigationMenuItemView) v;
                x1.q_2 menuView = (x1.q_2) ref;
                // f on the updater is true only around performItemAction and is reset even when
                // the action returns false. The menu view is refreshed only when a checkable
                // item's action succeeded, and that item is then passed to k.
                x1.i updater = menuView.j;
                if (updater != null) {
                    updater.f = true;
                }
                MenuItemImpl item = ref1.getItemData();
                boolean result = menuView.h.performItemAction(item, menuView, 0);
                if (item != null && item.isCheckable() && result) {
                    menuView.j.k(item);
                } else {
                    handled = 0;
                }
                x1.i updater1 = menuView.j;
                if (updater1 != null) {
                    updater1.f = false;
                }
                if (handled != 0) {
                    menuView.updateMenuView(false);
                    return;
                }
                return;
            default:

                // The item is set checked only when performItemAction returns false.
                MenuItemImpl itemData2 = ((com.google.android.material.navigation.NavigationBarItemView) v).getItemData();
                z1.g_2 navigationMenuView = (l1.b_2) ref;
                if (!navigationMenuView.J.performItemAction(itemData2, navigationMenuView.I, 0)) {
                    itemData2.setChecked(true);
                    return;
                }
                return;
        }
    }
}
