/*
 * Immutable holder pairing a Record with the display strings worked out for it, so a list can show
 * a search hit without looking names up again. Every field is set once in the constructor, and
 * SearchHandler passes null for any name the record lacks.
 */
package app.parcel;

import com.velrelix.app.mymoney.model.Record;

/**
 * A search result: the record with the names and texts shown for it.
 */
public final class RecordItem {
    public final Record record;
    public final String fromName;
    public final String toName;
    public final String categoryName;
    public final String accountName;
    public final String formattedAmount;
    /**
     * Holds the record's raw note as SearchHandler passes it from record.getNote(); it is not
     * reformatted.
     */
    public final String formattedNote;

    public RecordItem(Record record, String fromName, String toName, String categoryName, String accountName,
            String formattedAmount, String formattedNote) {
        this.record = record;
        this.fromName = fromName;
        this.toName = toName;
        this.categoryName = categoryName;
        this.accountName = accountName;
        this.formattedAmount = formattedAmount;
        this.formattedNote = formattedNote;
    }
}
