package com.velrelix.app.mymoney.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.database.RecordDeleteTask;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;

/** How saving, editing and deleting records moves account balances. */
public class RecordBalanceTest extends DbTestBase {
    Account cash, card;
    Category food, salary;

    @Before
    public void accounts() {
        cash = account(1, "Cash", "100");
        card = account(2, "Card", "200");
        food = category(5, "Food", 2);
        salary = category(107, "Salary", 1);
    }

    /** ReportViewModel2 on InputActivity's result 43: RecordDeleteTask kind 2 with the edited copy. */
    private void edit(Record changed) {
        assertEquals(Boolean.TRUE, new RecordDeleteTask(db, changed, 2).call());
    }

    /** ActivityEventHandler "e.box_msg.press_pos" mode 1. */
    private Object delete(Record rec) {
        return new RecordDeleteTask(db, rec, 1).call();
    }

    @Test
    public void savedExpenseAndIncomeChangeTheirAccount() {
        plain(10, MARCH, 2, "30", cash, food);
        plain(11, MARCH, 2, "12.5", cash, food);
        plain(12, MARCH, 1, "1000", card, salary);
        assertBalance("57.5", cash);
        assertBalance("1200", card);
    }

    @Test
    public void transferMovesTheAmountBetweenTwoAccounts() {
        transfer(10, MARCH, "40", cash, card);
        transfer(11, MARCH, "15", card, cash);
        assertBalance("75", cash);
        assertBalance("225", card);
    }

    @Test
    public void editRevertsTheOldEffectAndAppliesTheNew() {
        plain(10, MARCH, 2, "50", cash, food);
        plain(11, MARCH, 1, "60", card, salary);
        transfer(12, MARCH, "25", cash, card);

        Record expense = Record.newCopyOf(db.getRecord(10));
        expense.setAmount(new BigDecimal("80"));
        expense.setAccount(card);
        edit(expense);
        Record income = Record.newCopyOf(db.getRecord(11));
        income.setType(2);
        income.setCategory(food);
        edit(income);
        Record moved = Record.newCopyOf(db.getRecord(12));
        moved.setAmount(new BigDecimal("10"));
        moved.setTransferFrom(card);
        moved.setTransferTo(cash);
        edit(moved);

        assertBalance("110", cash);
        assertBalance("50", card);
        assertEquals(2, db.getRecord(10).getAccount().getId());
        assertEquals(3, db.getRecords("rec_id", "asc", null).size());
    }

    @Test
    public void deleteRevertsTheRecordsEffect() {
        plain(10, MARCH, 2, "30", cash, food);
        plain(11, MARCH, 1, "1000", card, salary);
        transfer(12, MARCH, "40", cash, card);
        plain(13, MARCH, 2, "5", cash, food);

        for (long id = 10; id <= 12; id++)
            assertEquals(Boolean.TRUE, delete(db.getRecord(id)));

        assertBalance("95", cash);
        assertBalance("200", card);
        assertNull(db.getRecord(10));
        assertNotNull(db.getRecord(13));
    }

    /** The checked mistake: a second delete of a record already gone must not revert it again. */
    @Test
    public void deletingTheSameRecordTwiceRevertsItOnce() {
        plain(10, MARCH, 2, "30", cash, food);
        transfer(11, MARCH, "40", cash, card);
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
