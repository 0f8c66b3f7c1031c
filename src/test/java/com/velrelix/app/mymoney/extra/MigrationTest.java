/*
 * Stores an account, a category and a record, then starts MigrationActivity with the provider
 * action. It checks that the activity finishes with result code 20, a content URI naming the
 * written data file, and only the read-permission grant. The refusals test checks that the
 * activity closes at once when key_internal_call is missing or the action is not one it accepts.
 */
package com.velrelix.app.mymoney.extra;

import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.database.AccountDeleteTask;
import app.database.CategoryDeleteTask;
import app.database.RecordDeleteTask;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.MigrationActivity;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.Test;

import java.io.File;
import java.math.BigDecimal;

/**
 * J19: this edition serves its data to the pro edition through the provider path. Only the pro
 * edition starts the client path, so this free edition's tests leave it alone.
 */
public class MigrationTest extends AppTestBase {
    private static final String PKG = "com.velrelix.app.mymoney";

    private MigrationActivity migration(String action) {
        // The action is the package name plus a suffix, and key_internal_call is added so the
        // activity treats the start as the app's own call.
        return start(MigrationActivity.class, new Intent(PKG + action).putExtra("key_internal_call", true));
    }

    @Test
    public void providerServesTheDataAsAFile() throws Exception {
        MyMoneyDatabase db = MyMoneyDatabase.getInstance(app);
        int icon = DefaultCategories.getResIdByName("account_cash");
        Account cash = new Account(1, "Cash", new BigDecimal("50"), new BigDecimal("50"), icon);
        Category food = new Category(5, "Food", 2, icon);
        new AccountDeleteTask(db, cash, 0).call();
        new CategoryDeleteTask(db, food, 0).call();
        // With mode 0 these tasks store the rows, so the served data file has content to contain.
        new RecordDeleteTask(db, new Record(2, new BigDecimal("8"), cash, food), 0).call();

        MigrationActivity provider = migration(".MIGRATION_PROVIDER");
        // The activity finishes only after serving, so the test polls for isFinishing before
        // reading the result.
        waitFor(provider::isFinishing);
        assertEquals(20, shadowOf(provider).getResultCode());
        Intent served = shadowOf(provider).getResultIntent();
        assertEquals(Uri.parse("content://com.example.mymoney.free.fileprovider/migration/mymoney.data"), served.getData());
        // The flags must be exactly the read grant, with no write grant or other flag added.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, served.getFlags());
        // The file under files/temp carries the same name as the URI's last path part, and it must
        // not be empty.
        assertTrue(new File(app.getFilesDir(), "temp/mymoney.data").length() > 0);
    }

    @Test
    public void refusals() {
        // Only the app's own call with one of the two actions runs.
        assertTrue(start(MigrationActivity.class, new Intent(PKG + ".MIGRATION_PROVIDER")).isFinishing());
        // Here the extra is present, but an unknown action still makes the activity close.
        assertTrue(migration(".OTHER").isFinishing());
    }
}
