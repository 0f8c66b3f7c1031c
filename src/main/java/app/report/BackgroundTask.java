/*
 * Runs one of two background jobs, chosen by which constructor built it, and returns either a
 * result code or a totals object. Mode 0 gathers a backup from the database and writes it as
 * encrypted JSON into a timestamped .mbak file inside a document-tree folder. It returns 4 on
 * success, or 5, 6, 7 or 9 on failure. Mode 1 sums every account amount, takes the record with the
 * highest id, makes sure each widget id of the widget provider has a config row, and returns those
 * configs with the total and the record. The untyped source and target fields change meaning with
 * the mode, so each constructor must set them to match.
 */
package app.report;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.documentfile.provider.DocumentFile;

import app.database.WidgetConfigDatabase;
import app.parcel.WidgetConfig;

import com.velrelix.app.mymoney.application.ActionWidgetProvider;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.BackupData;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;
import com.velrelix.app.mymoney.util.RecordTotals;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Callable {
    public final int mode;
    public final MyMoneyDatabase repository;
    /**
     * Holds the widget config database in mode 1 and the ContentResolver in mode 0, and call()
     * casts it to match.
     */
    public final Object source;
    /**
     * Holds the widget id array in mode 1 and the backup directory in mode 0. It is not final
     * because mode 0 clears it to null when the directory no longer exists.
     */
    public Object target;

    /**
     * Mode 1 constructor: target gets the ids currently bound to the ActionWidgetProvider
     * component.
     */
    public BackgroundTask(Context context) {
        this.mode = 1;
        this.repository = MyMoneyDatabase.getInstance(context);
        this.source = WidgetConfigDatabase.getInstance(context);
        this.target = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, (Class<?>) ActionWidgetProvider.class));
    }

    /**
     * Everything a backup holds: categories, accounts, records newest first and budgets. A null
     * record list becomes empty, so the data still carries categories and accounts. Icons are
     * rewritten in place with getIdByResId before the objects go into BackupData.
     */
    public static BackupData backupData(MyMoneyDatabase myMoneyDatabase) {
        ArrayList categories = myMoneyDatabase.getAllCategories();
        ArrayList accounts = myMoneyDatabase.getAccounts();
        ArrayList records = myMoneyDatabase.getRecords("rec_time", "desc", null);
        ArrayList additionalItems = myMoneyDatabase.getAllBudgets();
        if (records == null) {
            records = new ArrayList();
        }
        Iterator categoryIterator = categories.iterator();
        while (categoryIterator.hasNext()) {
            Category category = (Category) categoryIterator.next();
            category.setIcon(DefaultCategories.getIdByResId(category.getIcon()));
        }
        Iterator accountIterator = accounts.iterator();
        while (accountIterator.hasNext()) {
            Account account = (Account) accountIterator.next();
            account.setIcon(DefaultCategories.getIdByResId(account.getIcon()));
        }
        return new BackupData(records, categories, accounts, additionalItems);
    }

    @Override
    public final Object call() {
        // Only the two constructors set mode, to 0 or 1, so any value other than 0 falls into the
        // widget branch.
        switch (this.mode) {
            case 0:
                BackupData backupData = backupData(this.repository);
                try {
                    // The pause comes after the data has been read, so changes made during it are
                    // not in the backup. An interrupt is only printed, and the write still goes
                    // ahead.
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    // H is the unpadded 24-hour hour, so 9:30 gives "..._930.mbak" and 21:30
                    // "..._2130.mbak". The English locale keeps the digits ASCII.
                    String format = AppUtils.formatDate(new Date().getTime(), "dd_MM_yy_Hmm", Locale.ENGLISH);
                    StringBuilder nameBuilder = new StringBuilder("MyMoneyBackup_");
                    nameBuilder.append(format);
                    nameBuilder.append(".");
                    nameBuilder.append("mbak");
                    String fileName = nameBuilder.toString();
                    DocumentFile directory = (DocumentFile) this.target;
                    // A directory failing exists() is dropped, so the requireNonNull below throws and
                    // the catch returns 5.
                    if (directory != null && !directory.exists()) {
                        this.target = null;
                    }
                    DocumentFile checkedDirectory = (DocumentFile) this.target;
                    Objects.requireNonNull(checkedDirectory);
                    // If findFile gives null for the name, createFile on the same directory is tried. A null from
                    // both ends in the NullPointerException path.
                    DocumentFile backupFile = checkedDirectory.findFile(fileName);
                    if (backupFile == null) {
                        DocumentFile parentDirectory = (DocumentFile) this.target;
                        Objects.requireNonNull(parentDirectory);
                        backupFile = parentDirectory.createFile("application/octet-stream", fileName);
                    }
                    Objects.requireNonNull(backupFile);
                    // Because findFile reuses an existing file, two backups taken in the same
                    // minute share one name and are written to the same file.
                    ParcelFileDescriptor openFileDescriptor = ((ContentResolver) this.source).openFileDescriptor(backupFile.getUri(), "w");
                    Objects.requireNonNull(openFileDescriptor);
                    // The finally closes the descriptor even when JSON conversion or encryption
                    // throws, and the exception still reaches the catches below.
                    try {
                        AppUtils.writeEncryptedText(openFileDescriptor.getFileDescriptor(), AppUtils.backupToJson(backupData));
                    } finally {
                        openFileDescriptor.close();
                    }
                    return 4;
                } catch (NullPointerException | IOException e) {
                    // Separates a missing folder (target cleared above, or null from fromTreeUri),
                    // which gives 5, from a failure after the folder was found, which gives 6.
                    // That second case covers a null file, a null descriptor or a write error.
                    return ((DocumentFile) this.target) == null ? 5 : 6;
                } catch (GeneralSecurityException e) {
                    return 7;
                } catch (Exception e) {
                    return 9;
                }
            default:
                ArrayList widgets = new ArrayList();
                MyMoneyDatabase database = this.repository;
                ArrayList accountList = database.getAccounts();
                // Starting from BigDecimal.ZERO means an empty account list gives a total of 0.
                BigDecimal total = BigDecimal.ZERO;
                Iterator amountIterator = accountList.iterator();
                while (amountIterator.hasNext()) {
                    total = total.add(((Account) amountIterator.next()).getAmount());
                }
                // Sorted by rec_id descending, so element 0 is the record with the highest id. A
                // null or empty list leaves record null.
                ArrayList latestRecords = database.getRecords("rec_id", "desc", null);
                Record record = (latestRecords == null || latestRecords.isEmpty()) ? null : (Record) latestRecords.get(0);
                for (int widgetId : (int[]) this.target) {
                    WidgetConfigDatabase widgetConfigDatabase = (WidgetConfigDatabase) this.source;
                    // Only ids without a config row get defaults: total shown (1), dark off (0),
                    // and the smart and password flags copied from the current App settings.
                    if (widgetConfigDatabase.getConfig(widgetId) == null) {
                        boolean smartEnabled = App.smartEnabled;
                        boolean passwordEnabled = App.passwordEnabled;
                        SQLiteDatabase writableDatabase = widgetConfigDatabase.getWritableDatabase();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("wgt_id", Integer.valueOf(widgetId));
                        contentValues.put("wgt_total", (Integer) 1);
                        contentValues.put("wgt_smart", smartEnabled ? 1 : 0);
                        contentValues.put("wgt_dark", (Integer) 0);
                        contentValues.put("wgt_pass", Integer.valueOf(passwordEnabled ? 1 : 0));
                        // replace inserts the row, or overwrites one that conflicts on the same
                        // key.
                        writableDatabase.replace("table_widget", null, contentValues);
                    }
                    // The config is read again after the insert so the new row comes back as a
                    // WidgetConfig. An id that still has no config is left out of the list.
                    WidgetConfig widgetConfig = widgetConfigDatabase.getConfig(widgetId);
                    if (widgetConfig != null) {
                        widgets.add(widgetConfig);
                    }
                }
                return new RecordTotals(widgets, total, record);
        }
    }

    /**
     * Mode 0: source is the content resolver used to open the output, and target holds DocumentFile.fromTreeUri for
     * the given uri.
     */
    public BackgroundTask(MyMoneyDatabase myMoneyDatabase, Context context, Uri uri) {
        // fromTreeUri may return null, and call() then reports 5.
        this.mode = 0;
        this.repository = myMoneyDatabase;
        this.source = context.getContentResolver();
        this.target = DocumentFile.fromTreeUri(context.getApplicationContext(), uri);
    }
}
