/*
 * Records an expense of 30 from cash and a transfer of 40 from cash to card, then deletes each
 * record twice through RecordDeleteTask and checks that both balances end at their opening
 * amounts. The db field and the account, category, plain, transfer and assertBalance helpers come
 * from DbTestBase. The @Before method rebuilds the accounts before each test, so each test starts
 * from cash 100 and card 200.
 */
package com.velrelix.app.mymoney.data;

import static org.junit.Assert.assertEquals;

import app.database.RecordDeleteTask;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;

import org.junit.Before;
import org.junit.Test;

/** Deleting a record moves its account balances back, once: the screens delete a record only once. */
public class RecordBalanceTest extends DbTestBase {
    Account cash, card;
    Category food;

    @Before
    public void accounts() {
        cash = account(1, "Cash", "100");
        card = account(2, "Card", "200");
        food = category(5, "Food", 2);
    }

    /** ActivityEventHandler "e.box_msg.press_pos" mode 1. */
    private Object delete(Record rec) {
        // Mode 1 of RecordDeleteTask is the delete path. Its call result is TRUE when a record was
        // removed and FALSE when it was already gone, as the assertions below expect.
        return new RecordDeleteTask(db, rec, 1).call();
    }

    /** The checked mistake: a second delete of a record already gone must not revert it again. */
    @Test
    public void deletingTheSameRecordTwiceRevertsItOnce() {
        plain(10, MARCH, 2, "30", cash, food);
        transfer(11, MARCH, "40", cash, card);
        // Both records are read back from the database, so the deletes act on the stored rows
        // rather than on the objects the helpers built.
        Record expense = db.getRecord(10);
        Record moved = db.getRecord(11);

        assertEquals(Boolean.TRUE, delete(expense));
        assertEquals(Boolean.TRUE, delete(moved));
        assertEquals(Boolean.FALSE, delete(expense));
        assertEquals(Boolean.FALSE, delete(moved));

        assertBalance("100", cash);
        assertBalance("200", card);
    }
}
