/*
 * Immutable holder of one entry's income and expense amounts and their shares. Every field is
 * final and set once in the constructor.
 */
package app.parcel;

import java.math.BigDecimal;

/**
 * Income and expense of one day (or one week), with each as a fraction (0 to 1) of the period's
 * total. time, timestamp and date hold the same start-of-day time.
 */
public final class DailyEntry {
    public final long time;
    public final long timestamp;
    public final long date;
    public final BigDecimal income;
    public final BigDecimal expense;
    /**
     * Not computed here: the caller supplies it, for example 0.25 for a quarter of the period's
     * total.
     */
    public final float incomeShare;
    public final float expenseShare;

    public DailyEntry(long time, BigDecimal income, BigDecimal expense, float incomeShare, float expenseShare) {
        this.time = time;
        this.timestamp = time;
        this.date = time;
        this.income = income;
        this.expense = expense;
        this.incomeShare = incomeShare;
        this.expenseShare = expenseShare;
    }
}
