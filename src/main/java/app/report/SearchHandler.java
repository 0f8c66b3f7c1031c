/*
 * Handler that scans every record off the main thread and hands the result back through
 * LiveData.postValue. The database and the result target are fields that must be set before
 * messages arrive, and if either is missing the result is empty or dropped. Each message fetches
 * all records once and filters them in memory, so the cost grows with the record count.
 */
package app.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import app.parcel.NamedList;
import app.parcel.RecordItem;

import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.CurrencyFormatter;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Runs the searches of SearchViewModel on its looper thread. Each message carries the query under
 * "s_t". A record matches when its note, category, account or transfer account names contain the
 * query, ignoring case. The result is posted to resultsReference as a NamedList: title is the
 * query and items the matching RecordItems, newest first. A blank query matches nothing.
 */
public final class SearchHandler extends Handler {
    /**
     * Copied into a local for each message, so a change made during a search does not affect the
     * search already running. If it is null, the result list is empty.
     */
    public MyMoneyDatabase database;
    /**
     * A weak reference, so the handler does not keep the LiveData alive. Once the LiveData is
     * collected, results are silently dropped.
     */
    public WeakReference resultsReference;

    public SearchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        String query = msg.getData().getString("s_t", "");
        if (query == null) {
            query = "";
        }
        ArrayList<RecordItem> items = new ArrayList<>();
        // Trimmed and lowercased with ComponentDelegate.locale, the same locale contains() uses on
        // each field, so case folding matches on both sides. Example: the query " Food " becomes
        // "food" and matches the category "Fast Food".
        String needle = query.trim().toLowerCase(ComponentDelegate.locale);
        MyMoneyDatabase database = this.database;
        if (!needle.isEmpty() && database != null) {
            // Sorted by rec_time descending, and the loop keeps that order, so matches come out
            // newest first. A null list leaves items empty.
            ArrayList records = database.getRecords("rec_time", "desc", null);
            if (records != null) {
                for (Object obj : records) {
                    Record record = (Record) obj;
                    String fromName = record.getTransferFrom() != null ? record.getTransferFrom().getName() : null;
                    String toName = record.getTransferTo() != null ? record.getTransferTo().getName() : null;
                    String categoryName = record.getCategory() != null ? record.getCategory().getName() : null;
                    String accountName = record.getAccount() != null ? record.getAccount().getName() : null;
                    String note = record.getNote();
                    // Stops at the first field that contains the needle, so a record is added once
                    // even when several fields match.
                    if (contains(note, needle) || contains(categoryName, needle) || contains(accountName, needle)
                            || contains(fromName, needle) || contains(toName, needle)) {
                        // The second argument is true only for records of type 2.
                        String amount = CurrencyFormatter.formatAmount(record.getAmount(), record.getType() == 2);
                        items.add(new RecordItem(record, fromName, toName, categoryName, accountName, amount, note));
                    }
                }
            }
        }
        NamedList result = new NamedList();
        // The untrimmed query is stored here, not the needle, so the title is exactly the text
        // that was searched.
        result.title = query;
        result.items = items;
        MutableLiveData results = resultsReference != null ? (MutableLiveData) resultsReference.get() : null;
        if (results != null) {
            // postValue is needed because this runs on the looper's thread. If several results are
            // posted before the main thread runs, only the last one is delivered.
            results.postValue(result);
        }
    }

    /**
     * Null text never matches. needle must already be lowercased with the same locale.
     */
    private static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(ComponentDelegate.locale).contains(needle);
    }
}
