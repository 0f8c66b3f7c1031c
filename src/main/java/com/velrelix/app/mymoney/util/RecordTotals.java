/*
 * Bundles a record with a list of items and a BigDecimal total, assigned once in the constructor
 * and read directly through public final fields.
 */
package com.velrelix.app.mymoney.util;

import com.velrelix.app.mymoney.model.Record;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class RecordTotals {
    public final ArrayList items;
    public final Record record;
    public final BigDecimal total;
    /**
     * Arguments come in the order list, total, record, unlike the field order.
     */
    public RecordTotals(ArrayList arrayList, BigDecimal bigDecimal, Record record) {
        this.items = arrayList;
        this.total = bigDecimal;
        this.record = record;
    }
}
