/*
 * Writes the records between two times to a CSV document at the caller's Uri. call() reads the
 * records from MyMoneyDatabase and builds a header line plus one line per record, with every field
 * in double quotes. It then opens the Uri for writing through the ContentResolver and writes the
 * whole text at once. It returns the Integer 3 when the write completes and 4 when opening or
 * writing throws.
 */
package app.report;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.CurrencyFormatter;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ExportCsvTask implements Callable {
    public final long startTime;
    public final ContentResolver resolver;
    public final MyMoneyDatabase repository;
    public final long endTime;
    public final Uri uri;
    public ExportCsvTask(long start, long end, MyMoneyDatabase rep, Context ctx, @NonNull Uri uri) {
        startTime = start;
        endTime = end;
        repository = rep;
        // The resolver is taken at construction, so call() needs no Context.
        resolver = ctx.getContentResolver();
        this.uri = uri;
    }

    @Override
    public Object call() {

        try {
            Thread.sleep(2000L);
        }catch(InterruptedException e){}
        ArrayList<Record> list = repository.getRecordsBetween(startTime, endTime);
        StringBuilder result = new StringBuilder("\"TIME\",\"TYPE\",\"AMOUNT\",\"CATEGORY\",\"ACCOUNT\",\"NOTES\" \n");

        for(Record r : list){
            String str = "";
            // Transfers put "  -  " in CATEGORY and the two account names joined as from->to in
            // ACCOUNT, for example Cash->Bank. Every other type uses its own category and account.
            if(r.getType() == 3){
                // formatAbsAmount drops the sign, so only the TYPE label shows direction.
                str = "\"" + AppUtils.formatDate(r.getTime(), "MMM dd, yyyy h:mm a", ComponentDelegate.locale) +"\",\"" + typeName(r.getType()) + "\",\"" +
                        CurrencyFormatter.formatAbsAmount(r.getAmount()) + "\",\"  -  \",\"" + field(r.getTransferFrom().getName()) + "->" + field(r.getTransferTo().getName()) + "\",\"" +
                        field(r.getNote()) + "\" \n";
            }else {
                str = "\"" + AppUtils.formatDate(r.getTime(), "MMM dd, yyyy h:mm a", ComponentDelegate.locale) + "\",\"" + typeName(r.getType()) + "\",\"" +
                        CurrencyFormatter.formatAbsAmount(r.getAmount()) +
                        "\",\"" + field(r.getCategory().getName()) + "\",\"" + field(r.getAccount().getName()) + "\",\"" + field(r.getNote()) + "\" \n";
            }

            result.append(str);
        }
        String content = result.toString();
        try{
            Thread.sleep(2000L);
        }catch(InterruptedException e){}

        try{
            // A null descriptor fails requireNonNull and is reported as 4, like any other
            // exception.
            ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w");
            FileDescriptor fd = Objects.requireNonNull(pfd).getFileDescriptor();
            FileOutputStream fileOutputStream = new FileOutputStream(fd);
            try {
                // getBytes uses the platform default charset.
                fileOutputStream.write(content.getBytes());
            } finally {
                // Let the document provider know you're done by closing the stream.
                fileOutputStream.close();
                pfd.close();
            }
        }catch(Exception e){
            return 4;
        }

        return 3;
    }

    // A quoted field's text: a missing value is empty and a quote is doubled.
    private static String field(String text) {
        // For example, Say "hi" becomes Say ""hi"", so a quote in the text cannot end the field
        // early.
        return text == null ? "" : text.replace("\"", "\"\"");
    }

    // Label written to the TYPE column of the CSV.
    private static String typeName(int type) {
        if (type == 1) {
            return "(+) Income";
        }
        if (type == 2) {
            return "(-) Expense";
        }
        if (type == 3) {
            return "(*) Transfer";
        }
        // A type other than 1, 2 or 3 gives an empty TYPE cell.
        return "";
    }
}
