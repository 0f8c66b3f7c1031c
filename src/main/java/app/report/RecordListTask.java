package app.report;

import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Background loader for records.
 * */
public final class RecordListTask implements Callable {
    /**
     * The record list could apply to an account or a category,
     * and could optionally contain a start and a end date.
     */
    public final int kind;
    /**
     * id is an account ID for kind 0 and a category ID for any other kind. start and end are used
     * only when hasRange is true.
     */
    public final long id, start, end;
    public final boolean ascending, hasRange;
    public final MyMoneyDatabase repository;

    /**
     * Kind 0 loads an account's records and any other kind a category's. Both ends of the range
     * are inclusive.
     */
    public RecordListTask(final MyMoneyDatabase repo, final long categoryId, final long start,
                   final long end, final boolean asc,final int type) {
        kind = type;
        repository = repo;
        id = categoryId;
        this.start = start;
        this.end = end;
        ascending = asc;
        hasRange = true;
    }
    /**
     * Loads the records of an account or a category without a date range.
     *
     * @param categoryId account or category ID.
     * @param asc        whether to load in ascending order
     */
    public RecordListTask(final MyMoneyDatabase repo, final long categoryId, final boolean asc,
                   final int type) {
        kind = type;
        repository = repo;
        id = categoryId;
        start = 0L;
        end = 0L;
        ascending = asc;
        hasRange = false;
    }

    /**
     * Kind 0 loads the records of an account, any other kind
     * the records of a category.
     */
    public Object call() {
        ArrayList<Record> records;

        switch (kind) {
        case 0: {
            if (hasRange)
                records = repository.getRecordsForAccount(start, end, id);
            else {
                // Matches records where the account is the main, source or target account, so
                // transfers in both directions are included.
                records = repository.getRecords(
                        "rec_time", "asc", "rec_acc_id = " + id + " or " +
                                "rec_from_id = " + id + " or rec_to_id = " + id);
                // A null result becomes an empty list, so reverse and the callers never receive
                // null.
                if (records == null) records = new ArrayList<>();
            }
            // Loaded by ascending rec_time; descending order is made by reversing.
            if (!ascending) Collections.reverse(records);
            break;
        }
        default: {
            if (hasRange) {
                // Both ends of the range are inclusive.
                records = repository.getRecords(
                        "rec_time", "asc", "rec_time >= " + start +
                                " and rec_time <= " + end + " and rec_cat_id = " + id);
                if (records == null) records = new ArrayList<>();
            } else {
                records = repository.getRecords(
                        "rec_time", "asc", "rec_cat_id = " + id);
                if (records == null) records = new ArrayList<>();
            }
            if (!ascending) Collections.reverse(records);
            break;
        }
        }
        return records;
    }
}
