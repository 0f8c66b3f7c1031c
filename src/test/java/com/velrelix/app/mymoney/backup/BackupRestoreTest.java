/*
 * Drives the backup screen end to end through real clicks and dialog fragments found by tag.
 * FolderProvider serves a temporary folder as the document tree that the folder picker returns.
 * Each test snapshots the database with dump, acts, waits with idle or waitFor for work finished
 * off the main thread, then compares dump again. chooseFolder must run before backing up so the
 * tree is stored. For a restore, a file must exist in the folder before restoreFirstListed can
 * find a row.
 */
package com.velrelix.app.mymoney.backup;

import static com.velrelix.app.mymoney.TestApp.idle;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.budget.dialog.MessageDialog;
import app.budget.dialog.RestoreFragment;
import app.report.BackgroundTask;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.BackupData;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.BackupRestoreActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.AppUtils;

import com.tozny.crypto.android.AesCbcWithIntegrity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Calendar;

/** J12: back up to a folder and restore from it, opened from the main screen's drawer. */
public class BackupRestoreTest extends ScreenTestBase {
    /**
     * A fresh directory per test, deleted afterwards; it is the backup folder every helper reads
     * and writes.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Uri tree;
    BackupRestoreActivity screen;

    @Before
    public void folder() throws Exception {
        // Registers the provider over the folder; the returned tree URI is what chooseFolder hands
        // back as the picker's answer.
        tree = FolderProvider.install(tmp.getRoot());
        Account cash = account(1, "Cash", "100");
        Account card = account(2, "Card", "500");
        Category food = category(5, "Food", 2);
        Category salary = category(107, "Salary", 1);
        // Records are spaced 1000 ms apart from this moment so their order by time is fixed.
        long march = time(2026, Calendar.MARCH, 10);
        record(10, march, 2, "30.5", "lunch", cash, food);
        record(11, march + 1000, 1, "1000", "pay", card, salary);
        transfer(12, march + 2000, "40", "atm", card, cash);
        // The budget is stored with a spent amount of zero, which lets the backup check show that
        // the written budget carries the month's food spending instead.
        budget(20, food, "300", march);
        MainActivity main = startMain();
        screen = openFromDrawer(main, R.id.nav_backup, BackupRestoreActivity.class);
    }

    /** With no folder yet, a button asks for one; its positive button opens the system's folder
     * picker, answered here with the tree. */
    private void chooseFolder() {
        screen.findViewById(R.id.beb_choose_folder).performClick();
        idle();
        ((MessageDialog) dialog("tag.box_msg")).getDialog().findViewById(R.id.btn_pos).performClick();
        idle();
        // Taking the recorded intent and answering it with receiveResult routes the result to
        // whatever the screen registered for that request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        idle();
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String[] backups() {
        // Only .mbak names count, so the length tells when a backup has been written.
        return tmp.getRoot().list((d, n) -> n.endsWith(".mbak"));
    }

    /** Restore button, the listed backup's row, then "restore" in the confirmation. */
    private void restoreFirstListed() throws Exception {
        screen.findViewById(R.id.beb_restore).performClick();
        // The restore list fills asynchronously, so the row is only tapped once the adapter holds
        // at least one item.
        waitFor(() -> {
            RestoreFragment box = (RestoreFragment) dialog("tag.box_restore");
            return box != null && box.adapter != null && box.adapter.getItemCount() > 0;
        });
        RecyclerView list = dialog("tag.box_restore").getDialog().findViewById(R.id.restore_list);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        idle();
        MessageDialog confirm = (MessageDialog) dialog("tag.box_msg");
        confirm.getDialog().findViewById(R.id.btn_pos).performClick();
        idle();
    }

    private String shownMessage() {
        MessageDialog box = (MessageDialog) dialog("tag.box_msg");
        // Returns null while no message dialog is shown, which lets waitFor poll for one.
        return box == null ? null : ((TextView) box.getDialog().findViewById(R.id.lb_message)).getText().toString();
    }

    @Test
    public void backupThenChangesThenRestoreBringTheDataBack() throws Exception {
        String before = dump();
        chooseFolder();
        // Picking the folder persists the tree URI under key_backup_uri.
        assertEquals(tree.toString(), androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("key_backup_uri", null));
        screen.findViewById(R.id.beb_backup).performClick();
        // One backup file plus no loading dialog means the write has finished.
        waitFor(() -> backups().length == 1 && dialog("tag.box_load") == null);
        // The name is the prefix, three two-digit groups, a group of three or four digits, and the
        // .mbak extension.
        assertTrue(backups()[0].matches("MyMoneyBackup_\\d\\d_\\d\\d_\\d\\d_\\d{3,4}\\.mbak"));
        String text = new String(Files.readAllBytes(new File(tmp.getRoot(), backups()[0]).toPath()));
        // An account name appearing in plain text would mean the content was written unencrypted.
        assertTrue("encrypted", !text.contains("Cash"));
        // The budget carries what its month spent
        try (FileInputStream in = new FileInputStream(new File(tmp.getRoot(), backups()[0]))) {
            // The backup is decrypted and parsed with the app's own helpers; the only budget
            // stored is the one for food.
            Budget saved = AppUtils.jsonToBackup(AppUtils.readDecryptedText(in)).getBudgets().get(0);
            // compareTo ignores scale, so 30.50 and 30.5 both match; the single food record in
            // that month is the 30.5 lunch.
            assertEquals(0, new BigDecimal("30.5").compareTo(saved.getAmount()));
        }

        Account wallet = account(3, "Wallet", "7");
        // Adds an account and a record after the backup and removes the budget data, so the dump
        // must now differ from the snapshot.
        record(13, time(2026, Calendar.APRIL, 1), 2, "9", "", wallet, db.getAllCategories().get(0));
        db.deleteBudget(null);
        assertNotEquals(before, dump());

        restoreFirstListed();
        // The restore completes asynchronously; the data is back when the dump equals the snapshot
        // taken before the backup.
        waitFor(() -> before.equals(dump()));
        assertEquals(46, shadowOf(screen).getResultCode());
    }

    /** A backup whose data can't be stored (here a transfer that lost its from-account) leaves
     * the data as it was and is not announced as restored. */
    @Test
    public void backupThatCannotBeStoredIsNotReportedAsRestored() throws Exception {
        String before = dump();
        chooseFolder();
        // Builds the same BackupData a backup would write, then adds a type-3 record with no
        // from-account and the first stored account as its to-account.
        BackupData data = BackgroundTask.backupData(db);
        data.getRecords().add(new Record(99, time(2026, Calendar.MARCH, 12), 3, new BigDecimal("5"), "", null,
                null, null, db.getAccounts2().get(0)));
        // Written with the app's encryption so it decrypts and parses, leaving only the storing
        // step to fail. It is the only file in the folder, so it is the first row listed.
        try (FileOutputStream out = new FileOutputStream(new File(tmp.getRoot(), "MyMoneyBackup_old.mbak"))) {
            AppUtils.writeEncryptedText(out.getFD(), AppUtils.backupToJson(data));
        }
        restoreFirstListed();
        idle();
        waitFor(() -> dialog("tag.box_load") == null);
        assertNotEquals(screen.getString(R.string.restore_done), ShadowToast.getTextOfLatestToast());
        // An unchanged dump shows the failed restore left none of its rows behind.
        assertEquals(before, dump());
    }

    /** The choose-folder message keeps its texts when the screen is recreated, as on rotation. */
    @Test
    public void messageKeepsItsTextsWhenTheScreenIsRecreated() {
        screen.findViewById(R.id.beb_choose_folder).performClick();
        idle();
        String message = shownMessage();
        // recreate destroys the activity and builds a new one, so screen has to be fetched again
        // from the controller.
        controller.recreate();
        screen = (BackupRestoreActivity) controller.get();
        idle();
        assertEquals(message, shownMessage());
    }

    /** A damaged file and one encrypted with another key: the restore is refused with the same
     * message and the data stays. */
    @Test
    public void damagedOrForeignBackupIsRefusedAndTheDataStays() throws Exception {
        String before = dump();
        chooseFolder();
        // A well-formed ciphertext made with a key from a different password and salt, which the
        // app's key cannot verify.
        String foreign = AesCbcWithIntegrity.encrypt("{}",
                AesCbcWithIntegrity.generateKeyFromPassword("other password", "b3HvPPFaa7NthB==")).toString();
        for (String content : new String[] {"not a backup", foreign}) {
            // Both passes write to the same name, so only the current content is ever listed.
            File file = new File(tmp.getRoot(), "MyMoneyBackup_old.mbak");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(content.getBytes());
            }
            restoreFirstListed();
            waitFor(() -> shownMessage() != null);
            assertEquals(screen.getString(2131951876), shownMessage());
            assertEquals(before, dump());
            ((MessageDialog) dialog("tag.box_msg")).getDialog().findViewById(R.id.btn_neg).performClick();
            idle();
        }
    }
}
