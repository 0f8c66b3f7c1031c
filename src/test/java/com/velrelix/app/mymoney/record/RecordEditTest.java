/*
 * Tests adding, editing and deleting records through InputActivity, and the editor's refusals and
 * calculator. startMain seeds Cash (100), Bank (500) and a Food category, then builds
 * MainActivity. Each FAB or card action starts InputActivity for a result. startInput keeps that
 * intent in launched, and returnToMain hands the result back to MainActivity with it. Sheets are
 * reached through their fragment tags. Balances are read back from the database, and the rows from
 * the laid-out transactions list.
 */
package com.velrelix.app.mymoney.record;

import com.velrelix.app.mymoney.TestApp;
import static com.velrelix.app.mymoney.TestApp.byText;
import static com.velrelix.app.mymoney.TestApp.idle;
import static com.velrelix.app.mymoney.TestApp.laidOut;
import static com.velrelix.app.mymoney.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.AccountDeleteTask;
import app.database.AnalysisPresenter;
import app.database.CategoryDeleteTask;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Jobs J3 and J4: records added from the main screen's FAB through InputActivity's calculator and
 * pickers, opened on their details card, edited and deleted; and the editor's refusals.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecordEditTest {
    /**
     * Kept so closeDb can run the activity through pause, stop and destroy.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    MyMoneyDatabase db;
    /**
     * The intent of the last InputActivity start; receiveResult needs this same intent to deliver
     * the result.
     */
    Intent launched;

    @Before
    public void startMain() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_ftl_20", false)
                .putString("key_changelog_shown", "5.8-free").commit();
        TestApp.reset();
        // The database is taken from AnalysisPresenter's instance; closeDb closes it and clears
        // MyMoneyDatabase.instance, so the next test gets a new one.
        db = AnalysisPresenter.getInstance(app).database;
        int icon = DefaultCategories.getResIdByName("account_cash");
        // Calling the task with code 0 leaves Cash (id 1, 100) and Bank (id 2, 500) stored;
        // assertBalances reads them back by these ids.
        new AccountDeleteTask(db, new Account(1, "Cash", new BigDecimal("100"), new BigDecimal("100"), icon), 0).call();
        new AccountDeleteTask(db, new Account(2, "Bank", new BigDecimal("500"), new BigDecimal("500"), icon), 0).call();
        // Food has id 5 and type 2, the type used for expenses.
        new CategoryDeleteTask(db, new Category(5, "Food", 2, icon), 0).call();
        // Carries the internal-call extra that in-app starts use.
        Intent intent = new Intent(app, MainActivity.class).putExtra("key_internal_call", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        idle();
    }

    @After
    public void closeDb() {
        // The activity is torn down before the database it reads is closed.
        controller.pause().stop().destroy();
        db.close();
        MyMoneyDatabase.instance = null;
    }

    /** The FAB starts InputActivity through MainActivity's launcher; this builds what it started. */
    InputActivity fromFab() {
        main.findViewById(R.id.fab).performClick();
        idle();
        return startInput();
    }

    InputActivity startInput() {
        // Consumes the started-for-result intent, so each call sees the next start.
        launched = shadowOf(main).getNextStartedActivityForResult().intent;
        InputActivity input = Robolectric.buildActivity(InputActivity.class, launched).setup().get();
        idle();
        return input;
    }

    /** Hands InputActivity's result back to MainActivity's launcher, as the system does. */
    void returnToMain(InputActivity input) {
        ShadowActivity done = shadowOf(input);
        assertTrue(input.isFinishing());
        // Passes InputActivity's result code and data back, keyed by the intent that started it.
        shadowOf(main).receiveResult(launched, done.getResultCode(), done.getResultIntent());
        idle();
    }

    static View sheet(FragmentManager fm, String tag) {
        DialogFragment f = (DialogFragment) fm.findFragmentByTag(tag);
        assertNotNull(tag, f);
        // Searches go through the dialog window's decor view, which holds the sheet's content.
        return f.getDialog().getWindow().getDecorView();
    }

    /** Picks an account in the chooser opened by the account (or, for transfers, either) button. */
    static void pickAccount(InputActivity input, int button, String name) {
        input.findViewById(button).performClick();
        idle();
        tap(sheet(input.getSupportFragmentManager(), "tag.f_acc_choose"), name);
    }

    static void pickCategory(InputActivity input, String name) {
        input.findViewById(R.id.category).performClick();
        idle();
        tap(sheet(input.getSupportFragmentManager(), "tag.f_cat_choose"), name);
    }

    /**
     * Each character's index in KEYS picks the key id at the same index, e.g. '.' is 10
     * (decimalKey), '=' is 15 (equalKey) and 'c' is 16 (clearKey). Any other character gives index
     * −1 and an ArrayIndexOutOfBoundsException.
     */
    static final String KEYS = "0123456789.+-*/=c";
    static final int[] KEY_IDS = {R.id.keyboard0, R.id.keyboard1, R.id.keyboard2, R.id.keyboard3, R.id.keyboard4,
            R.id.keyboard5, R.id.keyboard6, R.id.keyboard7, R.id.keyboard8, R.id.keyboard9, R.id.decimalKey,
            R.id.plusKey, R.id.minusKey, R.id.multiplyKey, R.id.divideKey, R.id.equalKey, R.id.clearKey};

    /** Presses the calculator keys and returns what its display shows. */
    static String keys(InputActivity input, String keys) {
        // Passing an empty string presses nothing and just returns the display.
        for (char c : keys.toCharArray()) input.findViewById(KEY_IDS[KEYS.indexOf(c)]).performClick();
        idle();
        return ((TextView) input.findViewById(R.id.calculatorDisplay)).getText().toString();
    }

    static void type(InputActivity input, int button) {
        input.findViewById(R.id.input_toggle_group).findViewById(button).performClick();
        idle();
    }

    void assertBalances(String cash, String bank) {
        // compareTo ignores scale, so "484.5" matches a stored 484.50.
        assertEquals(0, new BigDecimal(cash).compareTo(db.getAccount(1).getAmount()));
        assertEquals(0, new BigDecimal(bank).compareTo(db.getAccount(2).getAmount()));
    }

    /** The transactions tab's rows, laid out: each row's category (or transfer) title and amount. */
    List<String> listed() {
        RecyclerView rv = (RecyclerView) laidOut(main.getSupportFragmentManager().findFragmentByTag("tag.f_trans")
                .requireView().findViewById(R.id.recycler_view));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.title);
            // Rows without a title view are skipped, so only record rows are collected.
            if (t != null) titles.add(t.getText() + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.amount)).getText());
        }
        return titles;
    }

    @Test
    public void fabAddsAnExpenseAnIncomeAndATransfer() {
        InputActivity input = fromFab();
        pickAccount(input, R.id.account, "Bank");
        pickCategory(input, "Food");
        // The pending 12 + 3.5 is saved as 15.5 without pressing '=': Bank goes from 500 to 484.5.
        keys(input, "12+3.5");
        // the date and time pickers set the record's time
        Calendar day = Calendar.getInstance();
        input.findViewById(R.id.time).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) input.getSupportFragmentManager()
                .findFragmentByTag("tag.box_date_pick")).getDialog();
        // Sets the 1st of the current month; the saved record's day, hour and minute are checked
        // after saving.
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        input.findViewById(R.id.hour).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) input.getSupportFragmentManager()
                .findFragmentByTag("tag.box_time_pick")).getDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((TextView) input.findViewById(R.id.input_note_edit)).setText("lunch");
        input.findViewById(R.id.ok).performClick();
        returnToMain(input);
        // The only record so far, so index 0 is the expense just saved.
        assertBalances("100", "484.5");
        Record expense = db.getRecordsBetween(0, Long.MAX_VALUE).get(0);
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(expense.getTime());
        assertEquals(1, saved.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, saved.get(Calendar.MINUTE));
        assertEquals("lunch", expense.getNote());

        // the income goes to an account and a category added on the spot
        input = fromFab();
        type(input, R.id.btn_1);
        input.findViewById(R.id.account).performClick();
        idle();
        // The add-account entry opens an edit box; Wallet starts at 20.
        tap(sheet(input.getSupportFragmentManager(), "tag.f_acc_choose"), input.getString(R.string.add_account));
        View box = sheet(input.getSupportFragmentManager(), "tag.box_edit");
        ((TextView) box.findViewById(R.id.et_name)).setText("Wallet");
        ((TextView) box.findViewById(R.id.et_initial)).setText("20");
        box.findViewById(R.id.btn_ed_ok).performClick();
        idle();
        tap(sheet(input.getSupportFragmentManager(), "tag.f_acc_choose"), "Wallet");
        input.findViewById(R.id.category).performClick();
        idle();
        tap(sheet(input.getSupportFragmentManager(), "tag.f_cat_choose"), input.getString(R.string.add_category));
        box = sheet(input.getSupportFragmentManager(), "tag.box_edit");
        ((TextView) box.findViewById(R.id.et_name)).setText("Bonus");
        box.findViewById(R.id.btn_ed_ok).performClick();
        idle();
        tap(sheet(input.getSupportFragmentManager(), "tag.f_cat_choose"), "Bonus");
        // 40 × 2.5 = 100 income to Wallet: 20 + 100 = 120, while Cash and Bank stay as they were.
        keys(input, "40*2.5=");
        input.findViewById(R.id.ok).performClick();
        returnToMain(input);
        assertBalances("100", "484.5");
        Account wallet = input.viewModel.newRecord.getAccount();
        assertEquals("Wallet", wallet.getName());
        // Wallet's id is read from the editor's newRecord because the account was created during
        // the test.
        assertEquals(0, new BigDecimal("120").compareTo(db.getAccount(wallet.getId()).getAmount()));

        input = fromFab();
        // For a transfer the account button picks the source and the category button picks the
        // target: 84.5 moves, giving Cash 184.5 and Bank 484.5 − 84.5 = 400.
        type(input, R.id.btn_3);
        pickAccount(input, R.id.account, "Bank");
        pickAccount(input, R.id.category, "Cash");
        keys(input, "84.5");
        input.findViewById(R.id.ok).performClick();
        returnToMain(input);
        assertBalances("184.5", "400");
        assertEquals(3, db.getRecordsBetween(0, Long.MAX_VALUE).size());
        List<String> rows = listed();
        assertEquals(3, rows.size());
        // The toString is the failure message, so a mismatch shows the rows.
        assertTrue(rows.toString(), rows.contains("Food -$15.50") && rows.contains("Bonus $100.00"));
        // the transfer's card names both accounts
        tap(main.getSupportFragmentManager().findFragmentByTag("tag.f_trans").requireView(),
                main.getString(R.string.label_transfer_title));
        // The card's text joins source and target with an arrow.
        assertNotNull(byText(sheet(main.getSupportFragmentManager(), "tag.card_rec"), "Bank → Cash"));
    }

    @Test
    public void cardEditsThenDeletesARecordAfterConfirming() {
        InputActivity input = fromFab();
        pickAccount(input, R.id.account, "Bank");
        pickCategory(input, "Food");
        keys(input, "50");
        input.findViewById(R.id.ok).performClick();
        returnToMain(input);
        assertBalances("100", "450");

        // edit: the card opens the editor on the record; amount 80 and account Cash
        tap(main.getSupportFragmentManager().findFragmentByTag("tag.f_trans").requireView(), "Food");
        View card = sheet(main.getSupportFragmentManager(), "tag.card_rec");
        assertNotNull(byText(card, "Bank"));
        card.findViewById(R.id.card_rec_edit).performClick();
        idle();
        input = startInput();
        assertEquals(InputActivity.ACTION_UPDATE_RECORD, launched.getAction());
        // The editor opens with the record's amount, 50.
        assertEquals("50", keys(input, ""));
        // Two clears drop "0" then "5", leaving "0"; typing 8 then replaces that leading zero, as
        // "07" does in the calculator test.
        keys(input, "cc8");
        pickAccount(input, R.id.account, "Cash");
        input.findViewById(R.id.ok).performClick();
        returnToMain(input);
        // The 8 now comes off Cash (100 − 8 = 92), and Bank gets its 50 back, so it is 500 again.
        assertBalances("92", "500");
        List<Record> records = db.getRecordsBetween(0, Long.MAX_VALUE);
        assertEquals(1, records.size());
        assertEquals(0, new BigDecimal("8").compareTo(records.get(0).getAmount()));
        assertEquals("[Food -$8.00]", listed().toString());

        // delete: nothing goes before the confirmation's YES
        tap(main.getSupportFragmentManager().findFragmentByTag("tag.f_trans").requireView(), "Food");
        sheet(main.getSupportFragmentManager(), "tag.card_rec").findViewById(R.id.card_rec_delete).performClick();
        idle();
        View confirm = sheet(main.getSupportFragmentManager(), "tag.box_msg");
        // While the confirmation is shown the record is still stored.
        assertEquals(1, db.getRecordsBetween(0, Long.MAX_VALUE).size());
        confirm.findViewById(R.id.btn_pos).performClick();
        idle();
        assertTrue(db.getRecordsBetween(0, Long.MAX_VALUE).isEmpty());
        // The deletion gives Cash its 8 back.
        assertBalances("100", "500");
        assertTrue(listed().isEmpty());
    }

    /**
     * A refusal shows the message as a toast, keeps the editor open and sets no result.
     */
    void assertRefused(InputActivity input, int message) {
        input.findViewById(R.id.ok).performClick();
        idle();
        assertEquals(input.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        assertNull(shadowOf(input).getResultIntent());
    }

    @Test
    public void saveRefusesMissingFieldsAndATransferToItsOwnAccount() {
        InputActivity input = fromFab();
        // Checks run in order: amount, then account, then category, each refused until filled.
        assertRefused(input, R.string.text_please_write_the_amount);
        keys(input, "5");
        assertRefused(input, R.string.text_please_select_an_account);
        pickAccount(input, R.id.account, "Cash");
        assertRefused(input, R.string.text_please_select_a_category);
        // an amount typed and cleared again counts as none
        pickCategory(input, "Food");
        // Clearing the lone "5" leaves no amount.
        keys(input, "c");
        assertRefused(input, R.string.text_please_write_the_amount);

        // Transfer mode: a missing target account is refused with text_field_is_empty, and a
        // target equal to the source is refused with its own message.
        type(input, R.id.btn_3);
        keys(input, "7");
        pickAccount(input, R.id.account, "Cash");
        assertRefused(input, R.string.text_field_is_empty);
        pickAccount(input, R.id.category, "Cash");
        assertRefused(input, R.string.text_the_source_and_target_accounts_are_same);
        // cancel leaves with result 44 and nothing is saved
        input.findViewById(R.id.cancel).performClick();
        returnToMain(input);
        // Cancel sets result code 44.
        assertEquals(44, shadowOf(input).getResultCode());
        assertTrue(db.getRecordsBetween(0, Long.MAX_VALUE).isEmpty());
        assertBalances("100", "500");
    }

    @Test
    public void calculatorKeysAndLimits() {
        InputActivity input = fromFab();
        assertEquals("0", keys(input, ""));
        assertEquals("7", keys(input, "07"));
        assertEquals("10", keys(input, "+3="));
        assertEquals("6", keys(input, "-4="));
        assertEquals("4.5", keys(input, "*0.75="));
        assertEquals("1.5", keys(input, "/3="));
        // Two divided by three is shown to two decimals, 0.67.
        assertEquals("0.67", keys(input, "c2/3="));
        // Pressing a second operator evaluates the pending one, so 5 + 3 shows 8, and × 2 then
        // gives 16; evaluation runs left to right, not by precedence.
        assertEquals("8", keys(input, "5+3*"));
        assertEquals("16", keys(input, "2="));
        // one point only, two decimals at most, clear drops the last character
        assertEquals("1.25", keys(input, "1..259"));
        assertEquals("1.2", keys(input, "c"));
        // nine integer digits at most
        assertEquals("123456789", keys(input, "cccc1234567890"));
        // a result past nine digits clears the calculator
        assertEquals("0", keys(input, "*10="));
        // a long press on clear resets it, a pending operator included
        keys(input, "9+");
        // Clears the display and the pending "9+", so "3=" gives 3, not 12.
        input.findViewById(R.id.clearKey).performLongClick();
        idle();
        assertEquals("3", keys(input, "3="));
        // dividing by zero resets; a negative result is kept as its amount, with a warning
        assertEquals("0", keys(input, "/0="));
        assertEquals("-3", keys(input, "2-5="));
        assertEquals(input.getString(R.string.calc_negative_result), ShadowToast.getTextOfLatestToast());
        // The record holds the magnitude 3, not −3.
        assertEquals(0, new BigDecimal("3").compareTo(input.viewModel.newRecord.getAmount()));
    }
}
