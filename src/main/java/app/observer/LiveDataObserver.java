/*
 * Routes each callback to the one screen object it was built for: onChanged switches on kind and
 * pushes the value into the target's adapter or views, while onActivityResult, onFragmentResult
 * and applyInsets ignore kind and cast target directly. Most list branches first check that the
 * target's adapter or loading view exists, so a value that arrives while they are absent is
 * dropped. Only kind and target are stored, and both are final, so one instance stays bound to one
 * target.
 */
package app.observer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.adapter.ReportAdapter;
import app.budget.dialog.CopyBudgetDialog;
import app.core.TaggedAdapter;
import app.database.DatabaseQueryTask;
import app.event.PinLockActivity;
import app.help.HelpContent;
import app.parcel.EntityLists;
import app.report.RecordEditViewModel;
import app.ui.BaseListFragment;
import app.ui.CategoryGridFragment;
import app.ui.BudgetListFragment;
import app.ui.ItemListFragment;
import app.ui.AccountChooserFragment;
import app.ui.SheetDialog;
import app.ui.SimpleListFragment;
import app.ui.StatusFragment;
import app.ui.AnalysisFragment;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.ui.activity.HelpActivity;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.Insets;
import com.velrelix.app.mymoney.util.InsetsListener;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One class serves several callback roles. kind, fixed at construction, picks the branch and says
 * what target is: an Observer for the data-change codes (3 App, 20 RecordEditViewModel) and for the
 * lists of the screens (10 to 18 except 12, 26), the PIN result of a PinLockActivity (6), the
 * fragment results of the help screen (7) and the window insets of a SheetDialog (12). target is
 * cast without a check, so a method called for another role throws ClassCastException.
 */
public final class LiveDataObserver implements Observer, ActivityResultCallback, FragmentResultListener, InsetsListener {

    // PassActivity's result when the PIN prompt was left without a correct PIN
    public static final int PIN_CANCELLED = 51;

    /**
     * Selects the onChanged branch; a kind with no case makes onChanged do nothing.
     */
    public final int kind;
    /**
     * Never reassigned, so the instance serves this one object for its whole life.
     */
    public final Object target;

    public LiveDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // Each branch casts value to the type it expects; null never fails the cast and is handled
        // separately in each branch.
        switch (kind) {
            case 3: {
                // Data-change code of the data service. Any change, including the 0x10 display
                // flag, refreshes the home-screen widgets, which show a total and the last record.
                Integer code = (Integer) value;
                // Null and zero both mean no change and schedule nothing; any other code, such as
                // 0x10, schedules the sync with the application context.
                if (code != null && code.intValue() != 0) {
                    AppUtils.scheduleSync(((App) target).getApplicationContext());
                }
                break;
            }
            case 10: {
                // Accounts to choose from. A null list means nothing is loaded yet.
                AccountChooserFragment fragment = (AccountChooserFragment) target;
                ArrayList accounts = (ArrayList) value;
                // A null list leaves the rows shown as they are, and a missing adapter drops the
                // value.
                if (accounts != null && fragment.adapter != null) {
                    fragment.adapter.submitList(accounts);
                }
                break;
            }
            case 11: {
                // Statistics of the period. Null shows the spinner and keeps the lists shown.
                AnalysisFragment fragment = (AnalysisFragment) target;
                EntityLists lists = (EntityLists) value;
                // The value is dropped while either view is missing, and the spinner state is not
                // touched.
                if (fragment.loadingView == null || fragment.adapter == null) {
                    break;
                }
                if (lists == null) {
                    fragment.loadingView.showLoading();
                } else {
                    fragment.loadingView.hideLoading();
                    ReportAdapter adapter = fragment.adapter;
                    // The period code decides the chart and calendar labels, so it is taken
                    // before the rows are redrawn.
                    adapter.period = fragment.viewModel.viewMode;
                    // All four lists are replaced before one notifyDataSetChanged, so no row is
                    // bound with lists from two different periods.
                    adapter.categoryStats = lists.categoryStats;
                    adapter.accountStats = lists.accountStats;
                    adapter.dailyValues = lists.dailyValues;
                    adapter.calendarWeeks = lists.calendarWeeks;
                    // Redraws every row without computing a diff.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 13: {
                // The display flag: true redraws the budget rows with the current settings.
                BudgetListFragment fragment = (BudgetListFragment) target;
                Boolean redraw = (Boolean) value;
                // A null or false flag leaves the rows as they are.
                if (redraw != null && redraw && fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 14: {
                // Categories of the record's type. A null list means nothing is loaded yet.
                CategoryGridFragment fragment = (CategoryGridFragment) target;
                ArrayList categories = (ArrayList) value;
                if (categories != null && fragment.adapter != null) {
                    fragment.adapter.submitList(categories);
                }
                break;
            }
            case 15: {
                // The help article shown. Its question heads the list and its elements follow; no
                // article leaves the list empty.
                SimpleListFragment fragment = (SimpleListFragment) target;
                HelpContent content = (HelpContent) value;
                if (fragment.adapter != null) {
                    // Set before submitList so rows bound for the new list read the new article; a
                    // null article also clears reference.
                    fragment.adapter.reference = content;
                    // Arrays.asList is copied into a new ArrayList, so the adapter gets a list of
                    // its own rather than a fixed-size view over content.elements.
                    fragment.adapter.submitList(content != null && content.elements != null
                            ? new ArrayList(Arrays.asList(content.elements)) : new ArrayList());
                }
                break;
            }
            case 16: {
                // Currency choices. The check mark follows the sign chosen in the view model.
                StatusFragment fragment = (StatusFragment) target;
                ArrayList pairs = (ArrayList) value;
                if (pairs != null && fragment.adapter != null) {
                    if (fragment.viewModel != null) {
                        // Copied before submitList so rows bound for the new list draw the check
                        // on the current choice; without a view model the previous selectedId
                        // stays.
                        fragment.adapter.selectedId = fragment.viewModel.selectedValue;
                    }
                    fragment.adapter.submitList(pairs);
                }
                break;
            }
            case 17: {
                // The notice view shows while the flag is true.
                View noticeView = (View) target;
                Boolean show = (Boolean) value;
                if (noticeView != null) {
                    // Null counts as false, and GONE also removes the view from the layout.
                    noticeView.setVisibility(show != null && show ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 18: {
                // The display flag: true redraws the record rows with the current settings.
                ItemListFragment fragment = (ItemListFragment) target;
                Boolean redraw = (Boolean) value;
                // Same rule as kind 13: null or false does nothing.
                if (redraw != null && redraw && fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 20: {
                // Data-change code of the data service. Any change reloads the accounts, and the
                // categories once a record is set, since loadCategories needs its type.
                RecordEditViewModel viewModel = (RecordEditViewModel) target;
                Integer code = (Integer) value;
                if (code != null && code.intValue() != 0) {
                    // The accounts query of kind 1 runs on App.executor against the view model's
                    // repository, with a TaggedAdapter of kind 18 bound to the view model passed
                    // along with it.
                    App.executor.submit(new DatabaseQueryTask(1, viewModel.repository), new TaggedAdapter(18, viewModel));
                    if (viewModel.newRecord != null) {
                        viewModel.loadCategories();
                    }
                }
                break;
            }
            case 26: {
                // Budgets of the month to copy from. Null means they are loading; an empty list
                // shows the no-data message.
                CopyBudgetDialog dialog = (CopyBudgetDialog) target;
                ArrayList budgets = (ArrayList) value;
                // Stored before the view check, so the dialog keeps the latest list even while its
                // views are absent.
                dialog.budgets = budgets;
                if (dialog.loadingView == null || dialog.adapter == null) {
                    break;
                }
                if (budgets == null) {
                    // The list is emptied while loading, so rows of the previously loaded month do
                    // not show under the spinner.
                    dialog.adapter.submitList(new ArrayList());
                    dialog.loadingView.showLoading();
                } else {
                    dialog.loadingView.hideLoading();
                    dialog.adapter.submitList(budgets);
                    // An empty list still hides the spinner; the no-data message is set only in
                    // that case.
                    if (budgets.isEmpty()) {
                        dialog.loadingView.setEmptyMessage(R.string.there_is_no_copied_data);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kind 6: the result of the PIN prompt started on a fresh start. Leaving the prompt without the
     * PIN closes the locked screen; any other result lets the screen go on.
     */
    @Override
    public void onActivityResult(Object result) {
        // kind is not checked, so only an instance built for kind 6 may be registered for activity
        // results.
        PinLockActivity activity = (PinLockActivity) target;
        ActivityResult activityResult = (ActivityResult) result;
        // Only code 51 finishes the activity; RESULT_CANCELED (0), RESULT_OK or any other code
        // goes on to onDataRefresh.
        if (activityResult.getResultCode() == PIN_CANCELLED) {
            activity.finish();
        } else {
            activity.onDataRefresh();
        }
    }

    /**
     * Kind 7: events of the help screen's list and detail fragments.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        HelpActivity activity = (HelpActivity) target;
        // Every event is ignored until the activity's view model is set.
        if (activity.viewModel == null) return;
        // Keys are matched exactly; an unknown key falls to default and does nothing.
        switch (requestKey) {
            case "e.f_help_list.click_cont": {
                // An article picked in the list opens in the detail fragment.
                HelpContent content = (HelpContent) AppUtils.getParcelableFromBundle(result, "ed.f_help_list.cont", HelpContent.class);
                // A bundle without the article ends the event before the state or the fragments
                // change.
                if (content == null) return;
                // The state is updated before the detail fragment is shown, so the view model
                // already holds the article when that fragment appears.
                activity.viewModel.updateState(content);
                showHelpDetail(activity);
                break;
            }
            case "e.f_help_detail.click_ref": {
                // A cross-reference opens its article. updateState keeps the current one in the
                // history, so back returns to it.
                HelpContent content = (HelpContent) AppUtils.getParcelableFromBundle(result, "ed.f_help_detail.ref", HelpContent.class);
                if (content == null) return;
                activity.viewModel.updateState(content);
                // Unlike the list click, no fragment transaction follows; only the view model
                // state changes.
                break;
            }
            case "e.f_help_detail.click_img": {
                // An image of the article is shown on its own.
                Bitmap image = (Bitmap) AppUtils.getParcelableFromBundle(result, "ed.f_help_detail.img", Bitmap.class);
                if (image == null) return;
                // Built in code for the dialog; setAdjustViewBounds keeps the bitmap's aspect
                // ratio when the dialog sizes the view.
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(image);
                new AlertDialog.Builder(activity).setView(imageView).show();
                break;
            }
            case "e.f_help_detail.click_close": {
                // Closing the article drops its history and brings the list back.
                activity.viewModel.history.clear();
                MutableLiveData messageState = activity.viewModel.messageState;
                if (messageState != null) {
                    messageState.setValue(null);
                }
                activity.showHelpScreen();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides the help list and shows the detail fragment, adding it first if it does not exist yet.
     * The counterpart of HelpActivity.showHelpScreen.
     */
    private static void showHelpDetail(HelpActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // One transaction hides the list and shows or adds the detail, so both changes take effect
        // together with a fade.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        Fragment listFragment = fragmentManager.findFragmentByTag("tag.f_help_list");
        // The list is hidden only if it exists and is visible.
        if (listFragment != null && !listFragment.isHidden()) {
            transaction.hide(listFragment);
        }
        Fragment detailFragment = fragmentManager.findFragmentByTag("tag.f_help_detail");
        if (detailFragment == null) {
            // Added under the tag, so later calls find it and show it again instead of adding a
            // second detail fragment.
            transaction.add(R.id.help_fragment_container, new SimpleListFragment(), "tag.f_help_detail");
        } else if (detailFragment.isHidden()) {
            transaction.show(detailFragment);
        }
        // commit is asynchronous: the fragments change when the main thread runs the transaction.
        transaction.commit();
    }

    /**
     * Kind 12: insets of a SheetDialog's decor view. The sheet stays below the status bar and
     * clear of the side bars; the bottom inset goes to the list of the fragment that owns the
     * dialog, on top of its saved padding, so rows can scroll behind the navigation bar.
     */
    @Override
    public void applyInsets(View view, WindowInsetsCompat insets, Insets initialPadding) {
        SheetDialog dialog = (SheetDialog) target;
        // The system-window insets, so a left inset left out by applyWindowInsets stays out.
        view.setPadding(initialPadding.left + insets.getSystemWindowInsetLeft(),
                initialPadding.top + insets.getSystemWindowInsetTop(),
                initialPadding.right + insets.getSystemWindowInsetRight(), initialPadding.bottom);
        ComponentDelegate handler = dialog.handler;
        // instanceof also fails for a null target, so the cast below only runs on a real
        // BaseListFragment.
        if (handler != null && handler.target instanceof BaseListFragment) {
            BaseListFragment fragment = (BaseListFragment) handler.target;
            if (fragment.recyclerView != null && fragment.padding != null) {
                Insets padding = fragment.padding;
                // Always recomputed from the saved padding, so repeated inset passes do not pile
                // up: a saved bottom of 8 with an inset of 48 gives 56 on every pass.
                fragment.recyclerView.setPadding(padding.left, padding.top, padding.right,
                        padding.bottom + insets.getSystemWindowInsetBottom());
            }
        }
    }
}
