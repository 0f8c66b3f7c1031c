/*
 * Runs the main screen, which hosts five tab fragments (transactions, analysis, accounts,
 * categories, budgets) under one header, with a drawer, bottom navigation and a floating button.
 * onCreate closes on a non-internal call, may hand a record-adding intent to the view model,
 * builds the views, sends every fragment result key to one listener, then makes sure all five
 * fragments exist but are hidden. Each show*Tab method follows the same steps: hide the current
 * tab through showTabFragment, add its fragment if missing, show it, set the header mode and store
 * the tab number (1 to 5) in viewModel.visibility. handleActivityResult turns a view model code
 * into a dialog, a recreate, a finish or a record card. onPostCreate syncs the drawer icon, may
 * show the guide and changelog dialogs and subscribes to the view model's data.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.event.ActivityEventHandler;
import app.event.MainActivityHandler;
import app.event.ObserverHolder;
import app.event.PinLockActivity;
import app.event.ViewClickDispatcher;

import app.ui.AccountListFragment;
import app.ui.CategoryListFragment;
import app.ui.BudgetListFragment;
import app.ui.ItemListFragment;
import app.ui.AnalysisFragment;

import app.report.ReportViewModel2;

import app.budget.view.ViewMode;

import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;
import app.budget.dialog.RatingDialog;
import app.budget.dialog.GuideDialog;
import app.budget.dialog.RecordCardDialog;
import app.budget.dialog.TipsDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateViewModelFactory;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.FragmentResultHandler;
import com.velrelix.app.mymoney.widget.DisplayHeader;

import app.core.TaggedAdapter;

import app.drawer.DrawerToggle;
import app.drawer.ToggleDelegate;

import insets.DrawerInsetsListener;

public class MainActivity extends PinLockActivity {

    /**
     * Returned by shouldRequirePin and checked before the guide and changelog dialogs appear in
     * onPostCreate. onCreate replaces it with the "ex_pass" extra, but only when the intent has an
     * action.
     */
    public boolean passRequired = true;

    public static final int DEFAULT_ZERO = 0;

    /**
     * Created in onCreate before the internal-call check. It holds the current tab number in
     * visibility, the values bound to the header and the LiveData observed in onPostCreate.
     */
    public ReportViewModel2 viewModel;
    public DrawerToggle drawerToggle;
    public DisplayHeader header;
    @Nullable
    public ActivityResultLauncher<Intent> recordLauncher, settingsLauncher, backupLauncher, resetLauncher, searchLauncher;
    /**
     * onCreate registers this single instance for every fragment result key, so new dialog or
     * fragment events must be added to that list to reach it.
     */
    public final ActivityEventHandler resultListener = new ActivityEventHandler(this);
    public final ObserverHolder backCallback = new ObserverHolder(this, 4);
    public final TaggedAdapter headerCallback = new TaggedAdapter(5, this);
    /**
     * Both listeners share one handler class and differ only in the selector argument: 1 for the
     * bottom bar and 2 for the drawer. The launchers in initLayout use 0 to 6, and the observers
     * in onPostCreate use 7 to 11.
     */
    public final MainActivityHandler bottomNavListener = new MainActivityHandler(this, 1);
    public final MainActivityHandler navigationListener = new MainActivityHandler(this, 2);
    public final ViewClickDispatcher fabClickListener = new ViewClickDispatcher(1, this);
    /**
     * Assigned in onCreate from the support FragmentManager, so every tab method depends on
     * onCreate having reached that point. All add, show and hide calls go through it.
     */
    public FragmentResultHandler navigator;
    @Nullable
    public ItemListFragment transactionsFragment;
    @Nullable
    public AnalysisFragment analysisFragment;
    @Nullable
    public AccountListFragment accountsFragment;
    @Nullable
    public CategoryListFragment categoriesFragment;
    @Nullable
    public BudgetListFragment budgetsFragment;
    public final ActivityEventHandler fragmentResultListener = new ActivityEventHandler(this);

    /**
     * Register activity result launchers.
     */
    @Override
    public final void initLayout() {
        // Each launcher gets its own handler, with selectors 0 to 6 in the order record, settings,
        // backup, reset, search.
        recordLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityHandler(this, 0));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityHandler(this, 3));
        backupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityHandler(this, 4));
        resetLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityHandler(this, 5));
        searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityHandler(this, 6));
    }

    /**
     * Hides the fragment of the currently visible tab if it is not the given tab.
     */
    public final void showTabFragment(int tabId) {
        // Returns early when the requested tab is already current, so that fragment is not hidden
        // and then shown again. For example, with visibility 3 and tabId 1 the accounts fragment
        // is hidden and the caller then shows transactions. A visibility value outside 1 to 5
        // hides nothing.
        if (viewModel.visibility == tabId) return;

        if (viewModel.visibility == 1)
            navigator.hideFragment(transactionsFragment);
        else if (viewModel.visibility == 2)
            navigator.hideFragment(analysisFragment);
        else if (viewModel.visibility == 3)
            navigator.hideFragment(accountsFragment);
        else if (viewModel.visibility == 4)
            navigator.hideFragment(categoriesFragment);
        else if (viewModel.visibility == 5)
            navigator.hideFragment(budgetsFragment);
    }

    public final void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        int result1 = viewModel.activityResultCode(requestCode, resultCode, data);
        // The view model reduces the result to an action code: 1 shows the rating dialog, 3 shows
        // the limit message, 2 recreates the activity, 4 finishes it, and 5 opens the record card.
        // Any other code does nothing.
        switch (result1) {
            case 1:
                DialogFragment rateDialog = new RatingDialog();
                FragmentManager fm1 = getSupportFragmentManager();
                // Checking the tag first stops a second rating dialog from being stacked over one
                // already added.
                if (fm1.findFragmentByTag("tag.box_rating") == null)
                    rateDialog.show(fm1, "tag.box_rating");
                break;
            case 3:
                DialogFragment messageDialog = MessageDialog.newInstance(new MessageData(
                        getString(R.string.title_alert),
                        getString(R.string.msg_limit_reached),
                        getString(R.string.title_details),
                        getString(R.string.button_close), 5), null);
                FragmentManager fm2 = getSupportFragmentManager();
                if (fm2.findFragmentByTag("tag.box_msg") == null)
                    messageDialog.show(fm2, "tag.box_msg");
                break;
            case 2:
                recreate();
                break;
            case 4:
                finish();
                break;
            case 5:
                // Code 5 needs both a result intent and a "selected_record" extra; if either is
                // missing, no card opens.
                if (data != null) {
                    Record record = (Record) AppUtils.getParcelableFromIntent(data, "selected_record");
                    if (record != null) showRecordDetail(record);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Displays the Accounts tab fragment.
     */
    public final void showAccountsTab() {
        showTabFragment(3);
        // The fragment is created under the same tag that onCreate uses to look it up, so later
        // recreations find it instead of adding a duplicate.
        if (accountsFragment == null) {
            accountsFragment = new AccountListFragment();
            navigator.addFragment(accountsFragment, "tag.f_acc");
        }
        // A fragment that is already visible is left alone, so the header mode and the stored tab
        // are set only when the visible tab actually changes.
        if (!accountsFragment.isVisible()) {
            navigator.showFragment(accountsFragment);
            header.setHeaderMode(ViewMode.MODE_OVERALL);
            viewModel.setVisibility(3);
        }
    }

    /**
     * Displays the Budgets tab fragment.
     */
    public final void showBudgetsTab() {
        showTabFragment(5);
        if (budgetsFragment == null) {
            budgetsFragment = new BudgetListFragment();
            navigator.addFragment(budgetsFragment, "tag.f_bud");
        }
        if (!budgetsFragment.isVisible()) {
            navigator.showFragment(budgetsFragment);
            // Budgets is the only tab that switches the header to the budget mode.
            header.setHeaderMode(ViewMode.MODE_BUDGET);
            viewModel.setVisibility(5);
        }
    }

    /**
     * Displays the Categories tab fragment.
     */
    public final void showCategoriesTab() {
        showTabFragment(4);
        if (categoriesFragment == null) {
            categoriesFragment = new CategoryListFragment();
            navigator.addFragment(categoriesFragment, "tag.f_cat");
        }
        if (!categoriesFragment.isVisible()) {
            navigator.showFragment(categoriesFragment);
            // Categories uses the same overall header mode as Accounts.
            header.setHeaderMode(ViewMode.MODE_OVERALL);
            viewModel.setVisibility(4);
        }
    }

    /**
     * Shows change log dialog if it has not been shown for the current version of the app.
     */
    public final void showChangelogIfNeeded() {
        String appVersion = ((SharedPreferences) App.settings.prefs).getString("key_changelog_shown", null);
        // The changelog is shown once per fixed marker string. If the stored value is missing or
        // different, the dialog appears and the marker is written.
        if (appVersion != null && appVersion.equals("5.8-free"))
            return;

        DialogFragment messageDialog = new TipsDialog();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("tag.box_changelog") == null)
            messageDialog.show(fm, "tag.box_changelog");
        ((SharedPreferences) App.settings.prefs).edit().putString("key_changelog_shown", "5.8-free").apply();
    }

    /**
     * Displays the Analysis tab fragment.
     */
    public final void showAnalysisTab() {
        showTabFragment(2);
        if (analysisFragment == null) {
            analysisFragment = new AnalysisFragment();
            navigator.addFragment(analysisFragment, "tag.f_analysis");
        }
        if (!analysisFragment.isVisible()) {
            navigator.showFragment(analysisFragment);
            header.setHeaderMode(ViewMode.MODE_ANALYSIS);
            viewModel.setVisibility(2);
        }
    }

    /**
     * Shows quick guide dialog if it hasn't been shown before.
     */
    public final void showQuickGuideIfNeeded() {
        // A missing key counts as visited because of the true default. The guide appears only when
        // the key is stored as false, and this method never writes it.
        boolean show = !((SharedPreferences) App.settings.prefs).getBoolean("key_qguide_visited", true);
        if (!show) return;

        DialogFragment messageDialog = new GuideDialog();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("tag.box_q_guide") == null)
            messageDialog.show(fm, "tag.box_q_guide");
    }

    /**
     * Displays a dialog with the selected record's details.
     */
    public final void showRecordDetail(@NonNull Record record) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("arg", record);
        RecordCardDialog dialog = new RecordCardDialog();
        dialog.setArguments(bundle);
        // The lookup uses navigator.fragmentManager while show uses getSupportFragmentManager().
        // Both are the same manager, because navigator was built from it.
        if (navigator.fragmentManager.findFragmentByTag("tag.card_rec") == null)
            dialog.show(getSupportFragmentManager(), "tag.card_rec");
    }

    /**
     * Displays the Transactions tab fragment.
     */
    public final void showTransactionsTab() {
        showTabFragment(1);
        if (transactionsFragment == null) {
            transactionsFragment = new ItemListFragment();
            navigator.addFragment(transactionsFragment, "tag.f_trans");
        }
        if (!transactionsFragment.isVisible()) {
            navigator.showFragment(transactionsFragment);
            // Transactions uses the same header mode as the Analysis tab.
            header.setHeaderMode(ViewMode.MODE_ANALYSIS);
            viewModel.setVisibility(1);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained before anything else, because the intent handling below
        // passes the intent to it.
        ComponentDelegate vmDelegate = new ComponentDelegate(this, new SavedStateViewModelFactory(getApplication(), this, null));
        viewModel = (ReportViewModel2) vmDelegate.createViewModel(ReportViewModel2.class);
        // A non-null saved state means the activity is being recreated. This flag skips one-shot
        // work: handling the record intent, binding the header and choosing the starting tab.
        boolean activityRecreated = savedInstanceState != null;
        String intentAction = getIntent().getAction();

        // A call from outside the app closes the screen before any layout is built.
        if (!AppUtils.isInternalCall(getIntent())) {
            finish();
            return;
        }
        if (intentAction != null) {
            passRequired = getIntent().getBooleanExtra("ex_pass", passRequired);
            // The intent is handled only on first creation, because a recreated activity gets the
            // same intent again and would hand it to the view model a second time.
            if (!activityRecreated) {
                // The exit action passes the intent to the view model and closes without building
                // the screen. The start action below does the same step but then continues to show
                // the main screen.
                if (intentAction.equals(InputActivity.ACTION_ADD_RECORD_EXIT)) {
                    viewModel.activityResultCode(21, 42, getIntent());
                    finish();
                    return;
                }
                if (intentAction.equals(InputActivity.ACTION_ADD_RECORD_START))
                    viewModel.activityResultCode(21, 42, getIntent());
            }
        }
        setContentView(R.layout.activity_main);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new DrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(drawerToggle);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(navigationListener);
        ViewCompat.setOnApplyWindowInsetsListener(navigationView, new DrawerInsetsListener(5));

        BottomNavigationView bottomNavigationView = findViewById(R.id.nav_bottom_view);
        bottomNavigationView.setOnItemSelectedListener(bottomNavListener);

        header = findViewById(R.id.screenHeader);
        // The header is bound from view model values only on first creation; a recreated activity
        // skips this call.
        if (!activityRecreated)
            header.bind(ViewMode.MODE_ANALYSIS, viewModel.periodStart, viewModel.budgetTime, viewModel.showTotal,
                    viewModel.carryOver, viewModel.viewMode);
        header.setCallback(headerCallback);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(fabClickListener);

        // navigator must exist before the fragment lookups and tab calls below, which all go
        // through it.
        navigator = new FragmentResultHandler(getSupportFragmentManager(), 0);
        FragmentManager fm = getSupportFragmentManager();
        // Keys follow the pattern "e.<source>.<event>", and all of them go to resultListener.
        // Because the listener is tied to this activity's lifecycle, results are delivered while
        // it is at least started.
        fm.setFragmentResultListener("e.f_trans.click_rec", this, resultListener);
        fm.setFragmentResultListener("e.f_acc.click_acc", this, resultListener);
        fm.setFragmentResultListener("e.f_acc.click_add", this, resultListener);
        fm.setFragmentResultListener("e.f_acc.click_update", this, resultListener);
        fm.setFragmentResultListener("e.f_acc.click_delete", this, resultListener);
        fm.setFragmentResultListener("e.f_acc.click_ignore", this, resultListener);
        fm.setFragmentResultListener("e.f_acc.click_restore", this, resultListener);
        fm.setFragmentResultListener("e.f_cat.click_cat", this, resultListener);
        fm.setFragmentResultListener("e.f_cat.click_add", this, resultListener);
        fm.setFragmentResultListener("e.f_cat.click_update", this, resultListener);
        fm.setFragmentResultListener("e.f_cat.click_delete", this, resultListener);
        fm.setFragmentResultListener("e.f_cat.click_ignore", this, resultListener);
        fm.setFragmentResultListener("e.f_cat.click_restore", this, resultListener);
        fm.setFragmentResultListener("e.f_bud.click_bud", this, resultListener);
        fm.setFragmentResultListener("e.f_bud.click_add", this, resultListener);
        fm.setFragmentResultListener("e.f_bud.click_update", this, resultListener);
        fm.setFragmentResultListener("e.f_bud.click_delete", this, resultListener);
        fm.setFragmentResultListener("e.f_bud.click_copy", this, resultListener);
        fm.setFragmentResultListener("e.f_analysis.click_acc", this, resultListener);
        fm.setFragmentResultListener("e.f_analysis.click_cat", this, resultListener);
        fm.setFragmentResultListener("e.f_cat_detail.click_rec", this, resultListener);
        fm.setFragmentResultListener("e.f_acc_detail.click_rec", this, resultListener);
        fm.setFragmentResultListener("e.f_all_rec.click_rec", this, resultListener);
        fm.setFragmentResultListener("e.card_rec.click_edit", this, resultListener);
        fm.setFragmentResultListener("e.card_rec.click_delete", this, resultListener);
        fm.setFragmentResultListener("e.box_bud.press_set", this, resultListener);
        fm.setFragmentResultListener("e.box_msg.press_pos", this, resultListener);
        fm.setFragmentResultListener("e.box_msg.press_neg", this, resultListener);
        fm.setFragmentResultListener("e.box_edit.press_ok", this, resultListener);
        fm.setFragmentResultListener("e.box_edit.press_pro", this, resultListener);
        fm.setFragmentResultListener("e.box_rating.press_pos", this, resultListener);
        fm.setFragmentResultListener("e.box_rating.press_neg", this, resultListener);
        fm.setFragmentResultListener("e.box_rating.press_ntr", this, resultListener);
        fm.setFragmentResultListener("e.box_display_options.change_ops", this, resultListener);
        fm.setFragmentResultListener("e.box_display_options.click_pro", this, resultListener);
        fm.setFragmentResultListener("e.box_copy_bud.click_copy", this, resultListener);
        fm.setFragmentResultListener("e.box_q_guide.click_skip", this, resultListener);
        fm.setFragmentResultListener("e.box_q_guide.click_finish", this, resultListener);

        // Looking up the tags the add calls use means fragments restored by the FragmentManager
        // after recreation are reused.
        transactionsFragment = (ItemListFragment) navigator.fragmentManager.findFragmentByTag("tag.f_trans");
        analysisFragment = (AnalysisFragment) navigator.fragmentManager.findFragmentByTag("tag.f_analysis");
        accountsFragment = (AccountListFragment) navigator.fragmentManager.findFragmentByTag("tag.f_acc");
        categoriesFragment = (CategoryListFragment) navigator.fragmentManager.findFragmentByTag("tag.f_cat");
        budgetsFragment = (BudgetListFragment) navigator.fragmentManager.findFragmentByTag("tag.f_bud");
        // A missing fragment is added and then passed straight to hideFragment, the call
        // showTabFragment uses to take a tab off screen. All five then exist, but none shows until
        // a tab method runs.
        if (transactionsFragment == null) {
            transactionsFragment = new ItemListFragment();
            navigator.addFragment(transactionsFragment, "tag.f_trans");
            navigator.hideFragment(transactionsFragment);
        }
        if (analysisFragment == null) {
            analysisFragment = new AnalysisFragment();
            navigator.addFragment(analysisFragment, "tag.f_analysis");
            navigator.hideFragment(analysisFragment);
        }
        if (accountsFragment == null) {
            accountsFragment = new AccountListFragment();
            navigator.addFragment(accountsFragment, "tag.f_acc");
            navigator.hideFragment(accountsFragment);
        }
        if (categoriesFragment == null) {
            categoriesFragment = new CategoryListFragment();
            navigator.addFragment(categoriesFragment, "tag.f_cat");
            navigator.hideFragment(categoriesFragment);
        }
        if (budgetsFragment == null) {
            budgetsFragment = new BudgetListFragment();
            navigator.addFragment(budgetsFragment, "tag.f_bud");
            navigator.hideFragment(budgetsFragment);
        }
        if (!activityRecreated) {
            // On first creation, the tab stored in visibility is shown; a value outside 1 to 5
            // leaves every tab hidden. For example, with visibility 2, showTabFragment(2) returns
            // early, the hidden analysis fragment is shown, and visibility stays 2.
            switch (viewModel.visibility) {
                case 1:
                    showTransactionsTab();
                    break;
                case 3:
                    showAccountsTab();
                    break;
                case 4:
                    showCategoriesTab();
                    break;
                case 5:
                    showBudgetsTab();
                    break;
                case 2:
                    showAnalysisTab();
                    break;
            }
        }
        // Registered with this activity as owner, so the back callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            return true;
        } else if (id == R.id.menu_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            // Marks the search intent with the same internal-call extra that the migration launch
            // sets.
            intent.putExtra("key_internal_call", true);
            if (searchLauncher != null)
                searchLauncher.launch(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            // Tint the drawer arrow with the theme color
            DrawerArrowDrawable arrowDrawable = drawerToggle.arrowDrawable;
            // The paint is updated and the drawable redrawn only when the resolved theme color
            // differs from the current one.
            int color = AppUtils.resolveThemeAttribute(2130968725, getTheme());
            Paint paint = arrowDrawable.getPaint();
            if (color != paint.getColor()) {
                paint.setColor(color);
                arrowDrawable.invalidateSelf();
            }
            // Sync the toggle with the state of the start drawer
            DrawerToggle toggle = drawerToggle;
            DrawerLayout drawerLayout = toggle.drawerLayout;
            // Sets the toggle position to match whether the start drawer is open, for example
            // after recreation with the drawer open.
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                toggle.setPosition(1.0F);
            } else {
                toggle.setPosition(0.0F);
            }
            // The open and close descriptions are both 0, so this second read picks neither.
            drawerLayout.isDrawerOpen(Gravity.START);
            DrawerArrowDrawable indicator = toggle.arrowDrawable;
            // warnedIndicator limits the missing-navigation-icon warning to one log line per
            // toggle.
            boolean warned = toggle.warnedIndicator;
            ToggleDelegate delegate = toggle.delegate;
            if (!warned && !delegate.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.warnedIndicator = true;
            }
            delegate.setUpIndicator(indicator, 0);
        }
        // True when the lock-on-start flag is off, the PIN is not required here, or the
        // "key_pin_lock" preference is false. In those cases the guide and changelog appear now;
        // otherwise they wait for onDataRefresh.
        boolean needToShowDialog = !App.lockOnStart || !passRequired
                || !((SharedPreferences) App.settings.prefs).getBoolean("key_pin_lock", false);
        if (needToShowDialog) {
            showQuickGuideIfNeeded();
            showChangelogIfNeeded();
        }
        // Observers are owned by this activity, so they are removed on destroy and not re-added
        // after recreation. Each uses selector 7 to 11 for its stream.
        viewModel.accountData.observe(this, new MainActivityHandler(this, 7));
        viewModel.trendData.observe(this, new MainActivityHandler(this, 8));
        viewModel.summaryData.observe(this, new MainActivityHandler(this, 9));
        viewModel.totalsData.observe(this, new MainActivityHandler(this, 10));
        viewModel.loading.observe(this, new MainActivityHandler(this, 11));
    }

    @Override
    public final int getThemeResId() {
        return ComponentDelegate.themeStyleRes;
    }

    @Override
    public final boolean shouldRequirePin() {
        // Lets the "ex_pass" extra read in onCreate turn off the PIN prompt for this screen.
        return passRequired;
    }

    @Override
    public final void onDataRefresh() {
        // Calling this more than once is harmless, because each dialog checks its preference and
        // its fragment tag before showing.
        showQuickGuideIfNeeded();
        showChangelogIfNeeded();
    }
}
