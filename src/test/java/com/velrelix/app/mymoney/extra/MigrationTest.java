package com.velrelix.app.mymoney.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.database.AccountDeleteTask;
import app.database.CategoryDeleteTask;
import app.database.RecordDeleteTask;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.MigrationActivity;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.Test;

import java.math.BigDecimal;

/** J19: one edition serves its data through the provider path; the client path restores it. */
public class MigrationTest extends AppTestBase {
    private static final String PKG = "com.velrelix.app.mymoney";

    private MigrationActivity migration(String action) {
        return start(MigrationActivity.class, new Intent(PKG + action).putExtra("key_internal_call", true));
    }

    @Test
    public void providerDataIsRestoredByTheClient() throws Exception {
        MyMoneyDatabase db = MyMoneyDatabase.getInstance(app);
        int icon = DefaultCategories.getResIdByName("account_cash");
        Account cash = new Account(1, "Cash", new BigDecimal("50"), new BigDecimal("50"), icon);
        Category food = new Category(5, "Food", 2, icon);
        new AccountDeleteTask(db, cash, 0).call();
        new CategoryDeleteTask(db, food, 0).call();
        new RecordDeleteTask(db, new Record(2, new BigDecimal("8"), cash, food), 0).call();

        MigrationActivity provider = migration(".MIGRATION_PROVIDER");
        waitFor(provider::isFinishing);
        assertEquals(20, shadowOf(provider).getResultCode());
        Intent served = shadowOf(provider).getResultIntent();
        assertEquals(Uri.parse("content://com.example.mymoney.free.fileprovider/migration/mymoney.data"), served.getData());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, served.getFlags());

        // The other edition starts empty.
        db.getWritableDatabase().delete("table_record", null, null);
        db.getWritableDatabase().delete("table_account", null, null);
        assertTrue(db.getAccounts().isEmpty());
        MigrationActivity client = migration(".MIGRATION_CLIENT");
        Intent asked = shadowOf(client).getNextStartedActivityForResult().intent;
        assertEquals(PKG + ".MIGRATION_PROVIDER", asked.getAction());
        shadowOf(client).receiveResult(asked, 20, served);
        waitFor(() -> dialog(client, "tag.box_msg") != null);
        assertEquals(23, shadowOf(client).getResultCode());
        assertEquals(1, db.getAccounts().size());
        assertEquals(0, new BigDecimal("42").compareTo(db.getAccount(1).getAmount()));
        assertEquals(1, db.getRecords("rec_id", "desc", null).size());
        pressPositive(client);
        assertTrue(client.isFinishing());
    }

    @Test
    public void refusals() {
        // Only the app's own call with one of the two actions runs.
        assertTrue(start(MigrationActivity.class, new Intent(PKG + ".MIGRATION_CLIENT")).isFinishing());
        assertTrue(migration(".OTHER").isFinishing());
        // A provider answer without a file is refused with the error message.
        MigrationActivity client = migration(".MIGRATION_CLIENT");
        shadowOf(client).receiveResult(shadowOf(client).getNextStartedActivityForResult().intent, 20, new Intent());
        assertNotNull(dialog(client, "tag.box_msg"));
        pressPositive(client);
        assertTrue(client.isFinishing());
        assertEquals(24, shadowOf(client).getResultCode());
    }
}
