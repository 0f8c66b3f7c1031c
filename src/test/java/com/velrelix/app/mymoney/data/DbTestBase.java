/*
 * Supplies data tests with a database opened anew for each test and seeding helpers that match
 * ScreenTestBase's. The MyMoneyDatabase singleton is cleared before getInstance and again after
 * close, so no test reuses another's connection. MARCH is computed once, at noon in the default
 * zone. assertAmount compares plain strings after stripping trailing zeros, and assertBalance
 * rereads the account from the database instead of using the object that was saved.
 */
package com.velrelix.app.mymoney.data;

import static com.velrelix.app.mymoney.TestApp.save;
import static org.junit.Assert.assertEquals;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * A fresh MyMoney.db per test, filled the way the screens fill it: accounts and categories through
 * AccountDeleteTask/CategoryDeleteTask kind 0 (ActivityEventHandler "e.box_edit.press_ok"), records
 * through RecordDeleteTask kind 0 (ReportViewModel2 on InputActivity's result 42).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DbTestBase {
    static final long MARCH = time(2026, Calendar.MARCH, 10);
    MyMoneyDatabase db;

    @Before
    public void openDb() {
        // Drops any instance a previous test left, so getInstance opens against this test's
        // application.
        MyMoneyDatabase.instance = null;
        db = MyMoneyDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeDb() {
        db.close();
        MyMoneyDatabase.instance = null;
    }

    static long time(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, 12, 0);
        return c.getTimeInMillis();
    }

    Account account(long id, String name, String initial) {
        return save(db, new Account(id, name, new BigDecimal(initial), new BigDecimal(initial),
                DefaultCategories.getResIdByName("account_cash")));
    }

    Category category(long id, String name, int type) {
        return save(db, new Category(id, name, type, DefaultCategories.getResIdByName("category_food")));
    }

    Record plain(long id, long time, int type, String amount, Account acc, Category cat) {
        return save(db, new Record(id, time, type, new BigDecimal(amount), "", acc, cat, null, null));
    }

    Record transfer(long id, long time, String amount, Account from, Account to) {
        return save(db, new Record(id, time, 3, new BigDecimal(amount), "", null, null, from, to));
    }

    /**
     * Both sides are normalised first: "30.5" against 30.50 gives "30.5" twice, and "100" against
     * 100.00 gives "100" twice.
     */
    static void assertAmount(String expected, BigDecimal actual) {
        assertEquals(new BigDecimal(expected).stripTrailingZeros().toPlainString(),
                actual.stripTrailingZeros().toPlainString());
    }

    void assertBalance(String expected, Account acc) {
        // The stored account is read by id, so its amount reflects what the saved records did to
        // the balance.
        assertAmount(expected, db.getAccount(acc.getId()).getAmount());
    }
}
