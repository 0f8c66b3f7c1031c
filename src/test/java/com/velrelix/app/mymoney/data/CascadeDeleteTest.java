package com.velrelix.app.mymoney.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.database.AccountDeleteTask;
import app.database.CategoryDeleteTask;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;

import org.junit.Test;

import java.util.ArrayList;

/** Deleting an account or a category, as ActivityEventHandler "e.box_msg.press_pos" modes 2 and 3 run it. */
public class CascadeDeleteTest extends DbTestBase {

    @Test
    public void deletingAnAccountTurnsItsTransfersIntoRecordsOfTheOtherAccount() {
        Account cash = account(1, "Cash", "100");
        Account card = account(2, "Card", "0");
        Account savings = account(3, "Savings", "500");
        plain(10, MARCH, 2, "10", card, category(5, "Food", 2));
        transfer(11, MARCH, "30", cash, card);
        transfer(12, MARCH, "5", card, savings);
        transfer(13, MARCH, "50", savings, cash);

        assertEquals(Boolean.TRUE, new AccountDeleteTask(db, db.getAccount(2), 1).call());

        assertNull(db.getAccount(2));
        assertNull(db.getRecord(10));
        Record sent = db.getRecord(11);
        assertEquals(2, sent.getType());
        assertEquals(1, sent.getAccount().getId());
        assertEquals(-1, sent.getCategory().getId());
        assertAmount("30", sent.getAmount());
        Record received = db.getRecord(12);
        assertEquals(1, received.getType());
        assertEquals(3, received.getAccount().getId());
        assertEquals(-2, received.getCategory().getId());
        assertEquals(3, db.getRecord(13).getType());
        assertBalance("120", cash);
        assertBalance("455", savings);
    }

    @Test
    public void deletingACategoryRemovesItsRecordsAndBudgets() {
        Account cash = account(1, "Cash", "100");
        Category food = category(5, "Food", 2);
        Category home = category(7, "Home", 2);
        plain(10, MARCH, 2, "30", cash, food);
        plain(11, FEB, 2, "20", cash, food);
        plain(12, MARCH, 2, "40", cash, home);
        budget(20, food, "200", MARCH);
        budget(21, food, "150", FEB);
        budget(22, home, "500", MARCH);

        assertEquals(Boolean.TRUE, new CategoryDeleteTask(db, food, 1).call());

        assertFalse(db.containsCategory(5));
        assertNull(db.getRecord(10));
        assertNull(db.getRecord(11));
        assertNotNull(db.getRecord(12));
        ArrayList<Budget> budgets = db.getAllBudgets();
        assertEquals(1, budgets.size());
        assertEquals(7, budgets.get(0).getCategory().getId());
        assertBalance("60", cash);
    }
}
