/*
 * Gives each tab test a MainActivity that Robolectric starts on freshly reset settings and
 * database, with the main looper paused. Because the looper is paused, every click or injected
 * result must be followed by idle() to run what it posted. The helpers click tabs, find fragments
 * by tag, lay lists out so their rows exist, search views by the text they show, fill and confirm
 * the app's dialogs, pick popup items and hand records to the activity's result handler. texts()
 * flattens a view tree into a list in depth-first child order for assertions, and db lets tests
 * check stored data behind the screen.
 */
package com.velrelix.app.mymoney.tabs;

import com.velrelix.app.mymoney.TestApp;
import static com.velrelix.app.mymoney.TestApp.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AnalysisPresenter;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPopupMenu;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity as the app does after the intro, on a fresh database and settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class TabTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Taken from AnalysisPresenter's instance, so it is the database the screens read. closeDb
     * closes it and clears the static MyMoneyDatabase.instance.
     */
    MyMoneyDatabase db;

    @Before
    public void startMain() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit() writes synchronously before the activity is built, so MainActivity reads these
        // values when it is first created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_ftl_20", false)
                .putString("key_changelog_shown", "5.8-free").commit();
        TestApp.reset();
        db = AnalysisPresenter.getInstance(app).database;
        Intent intent = new Intent(app, MainActivity.class).putExtra("key_internal_call", true);
        // setup() runs create, start and resume, and idle() then runs what those steps posted to
        // the paused looper.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void closeDb() {
        // The activity is taken down before the database is closed, so its lifecycle callbacks
        // still run against an open database.
        controller.pause().stop().destroy();
        db.close();
        MyMoneyDatabase.instance = null;
    }

    void tab(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Every text shown in the views under the root, laid out the way the screen lays them out. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // INVISIBLE and GONE views are skipped together with everything under them.
        if (v.getVisibility() != View.VISIBLE) return;
        // The rows' options buttons show their word, which is no data
        if (v instanceof TextView && ((TextView) v).getText().length() > 0
                && !"Options".contentEquals(((TextView) v).getText())) out.add(((TextView) v).getText().toString());
        // A parent's text comes before its children's, and children follow in index order; an
        // account row gives "Wallet" and then "$70.00".
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        // Unlike collect, this still searches inside an invisible ViewGroup; only the matching
        // TextView must be visible. The match is exact, so "Groceries" does not find ".Groceries".
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The row (direct child of the list) holding the text. */
    static View row(RecyclerView rv, String text) {
        // Only rows that are laid out are children, which is why callers pass lists that come from
        // list().
        for (int i = 0; i < rv.getChildCount(); i++)
            if (withText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    /** Types into the edit box dialog and presses its OK button. */
    void editBox(String name, String initial) {
        View box = fragment("tag.box_edit").requireView();
        ((TextView) box.findViewById(R.id.et_name)).setText(name);
        // Categories pass null and keep the initial field as it is, while addWallet passes "100".
        if (initial != null) ((TextView) box.findViewById(R.id.et_initial)).setText(initial);
        box.findViewById(R.id.btn_ed_ok).performClick();
        idle();
    }

    /** Picks an item of the last popup menu shown. */
    static void popup(int itemId) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the listener directly on the popup that the last options click opened, without
        // showing it. An id that is not in the menu hands null to the listener.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    /** Presses the positive button of the confirmation dialog. */
    void confirm() {
        fragment("tag.box_msg").requireView().findViewById(R.id.btn_pos).performClick();
        idle();
    }

    /** Hands a new record to the main screen the way InputActivity's result 42 does. */
    void saveRecord(long time, int type, String amount, String account, String category, String from, String to) {
        Record rec = new Record(time, time, type, new BigDecimal(amount), "", acc(account), cat(category), acc(from), acc(to));
        // The record goes straight to the activity's result handler as the "new" extra, so no
        // input screen runs.
        activity.handleActivityResult(21, 42, new Intent().putExtra("new", rec));
        idle();
    }

    Account acc(String name) {
        if (name == null) return null;
        // The first account with that name wins. A missing name fails the test with an
        // AssertionError that names it.
        for (Account a : db.getAccounts2()) if (a.getName().equals(name)) return a;
        throw new AssertionError("no account " + name);
    }

    Category cat(String name) {
        if (name == null) return null;
        for (Category c : db.getAllCategories()) if (c.getName().equals(name)) return c;
        throw new AssertionError("no category " + name);
    }

    /** The texts show these values one after another. */
    static void assertShows(List<String> texts, String... values) {
        // indexOfSubList needs the values next to each other and in order, so "Groceries", "Total
        // expense", "1 record" must be adjacent. On failure the message shows the whole text list.
        assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, java.util.Arrays.asList(values)) >= 0);
    }

    static RecyclerView list(Fragment f, int id) {
        RecyclerView rv = f.requireView().findViewById(id);
        // Without a measure and layout pass the RecyclerView has no child rows under Robolectric.
        // The tall 5000 px height gives these tests' rows room to be laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }
}
