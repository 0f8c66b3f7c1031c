/*
 * Checks that first-launch seeding leaves the database alone when either table already has rows.
 * Each test stores only accounts or only categories, runs DatabaseQueryTask kind 0 synchronously,
 * and expects the rows it stored to be all that is in the database.
 */
package com.velrelix.app.mymoney.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.database.DatabaseQueryTask;

import com.velrelix.app.mymoney.model.Account;

import org.junit.Test;

/** LaunchViewModel's first-launch DatabaseQueryTask kind 0 seeds only when both tables are empty. */
public class FirstLaunchSeedingTest extends DbTestBase {

    private void firstLaunch() {
        // call runs the task on the test thread, so its effect is visible as soon as it returns.
        new DatabaseQueryTask(0, db).call();
    }

    private String accountNames() {
        StringBuilder names = new StringBuilder();
        for (Account acc : db.getAccounts2())
            names.append(acc.getName()).append(' ');
        // trim removes the space appended after the last name.
        return names.toString().trim();
    }

    @Test
    public void accountsAloneStopTheSeeding() {
        account(50, "Wallet", "10");
        account(51, "Bank", "0");
        firstLaunch();
        assertEquals("Bank Wallet", accountNames());
        assertTrue(db.getAllCategories().isEmpty());
    }

    @Test
    public void categoriesAloneStopTheSeeding() {
        category(50, "Gifts", 1);
        category(51, "Pets", 2);
        firstLaunch();
        assertEquals(2, db.getAllCategories().size());
        assertTrue(db.getAccounts2().isEmpty());
    }
}
