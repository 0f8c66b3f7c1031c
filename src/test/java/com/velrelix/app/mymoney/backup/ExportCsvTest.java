/*
 * Exports a date range of records to CSV through the export screen and checks the exact text
 * written. @Before stores four records around a one-month range: one the day before, one at the
 * first instant of the first day, a transfer late on the last day, and one a millisecond into the
 * following day. pick sets each end of the range through its date picker dialog. export answers
 * the system save dialog with a document in the temporary folder, waits for the done toast and
 * reads the file back.
 */
package com.velrelix.app.mymoney.backup;

import static com.velrelix.app.mymoney.TestApp.idle;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.DocumentsContract;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.ui.activity.ExportActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** J13: export the records of a date range to CSV, opened from the main screen's drawer. */
public class ExportCsvTest extends ScreenTestBase {
    /**
     * Every field is quoted, and each line ends with a space before the newline.
     */
    static final String HEADER = "\"TIME\",\"TYPE\",\"AMOUNT\",\"CATEGORY\",\"ACCOUNT\",\"NOTES\" \n";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    ExportActivity screen;

    @Before
    public void records() {
        FolderProvider.install(tmp.getRoot());
        Account cash = account(1, "Cash", "100");
        Account card = account(2, "Card", "500");
        Category food = category(5, "Food", 2);
        record(10, time(2026, Calendar.FEBRUARY, 28), 2, "1", "before", cash, food);
        // time gives noon, so noon minus 12 hours is the midnight that opens the first day, the
        // earliest instant the range must include; it prints as 12:00 AM.
        record(11, time(2026, Calendar.MARCH, 1) - 12 * 3600000L, 2, "2.5", "first day", cash, food);
        // Noon plus 11 hours is 23:00 on the last day, shown as 11:00 PM.
        transfer(12, time(2026, Calendar.MARCH, 31) + 11 * 3600000L, "40", "last day", card, cash);
        // Noon minus 12 hours plus 1 ms is one millisecond after the midnight that starts the next
        // day, so the record must fall outside the range.
        record(13, time(2026, Calendar.APRIL, 1) - 12 * 3600000L + 1, 2, "3", "after", cash, food);
        screen = openFromDrawer(startMain(), R.id.nav_export, ExportActivity.class);
    }

    /** Taps a date button and sets the date in the picker that opens. */
    private void pick(int button, int year, int month, int day) {
        screen.findViewById(button).performClick();
        idle();
        DatePickerDialog picker = null;
        // The picker is found by scanning the fragments for a DialogFragment whose dialog is a
        // DatePickerDialog, rather than by tag.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() instanceof DatePickerDialog)
                picker = (DatePickerDialog) ((DialogFragment) f).getDialog();
        // Sets the date and confirms it as a user would, so the screen's own date listener runs.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Export button, then the system's save dialog answered with a document in the folder. */
    private String export() throws Exception {
        screen.findViewById(R.id.export_d_export).performClick();
        Intent save = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        assertEquals("text/csv", save.getType());
        // The file takes the name the app proposed in EXTRA_TITLE.
        File out = new File(tmp.getRoot(), save.getStringExtra(Intent.EXTRA_TITLE));
        shadowOf(screen).receiveResult(save, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(FolderProvider.AUTHORITY, "root/" + out.getName())));
        // Clearing earlier toasts makes the wait stop only at this export's toast.
        ShadowToast.reset();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.export_done), ShadowToast.getTextOfLatestToast());
        return new String(Files.readAllBytes(out.toPath()));
    }

    @Test
    public void csvHoldsExactlyTheRecordsOfTheRange() throws Exception {
        pick(R.id.export_d_from, 2026, Calendar.MARCH, 1);
        pick(R.id.export_d_to, 2026, Calendar.MARCH, 31);
        assertEquals("Mar 01, 2026", ((android.widget.TextView) screen.findViewById(R.id.export_d_from)).getText().toString());
        // Amounts print with two decimals; a transfer shows "  -  " as its category and its
        // accounts as from->to. Only the two records inside the range appear.
        assertEquals(HEADER
                + "\"Mar 01, 2026 12:00 AM\",\"(-) Expense\",\"2.50\",\"Food\",\"Cash\",\"first day\" \n"
                + "\"Mar 31, 2026 11:00 PM\",\"(*) Transfer\",\"40.00\",\"  -  \",\"Card->Cash\",\"last day\" \n",
                export());
    }

    @Test
    public void rangeWithoutRecordsGivesTheHeaderAlone() throws Exception {
        pick(R.id.export_d_from, 2026, Calendar.JANUARY, 1);
        pick(R.id.export_d_to, 2026, Calendar.JANUARY, 31);
        // A range with no records still produces the header line.
        assertEquals(HEADER, export());
    }
}
