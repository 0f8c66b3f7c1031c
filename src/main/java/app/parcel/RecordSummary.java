/*
 * Parcels the expense, income and balance for a time span, with the start and end times as longs
 * and each decimal as a string from AppUtils.decimalToJson.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;

public final class RecordSummary implements Parcelable
{
    public static final Parcelable.Creator<RecordSummary> CREATOR = new IndexedParcelCreator(10);
    public long startTime;
    public long endTime;
    public BigDecimal expense;
    public BigDecimal income;
    public BigDecimal balance;

    public RecordSummary (long startTime, long endTime, BigDecimal expense, BigDecimal income, BigDecimal balance)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        this.expense = expense;
        this.income = income;
        this.balance = balance;
    }

    @Override
    public int describeContents () 
    { return 0; }

    /**
     * The order is startTime, endTime, expense, income, balance, the same layout as MonthlySummary
     * except that the leading pair are longs, not ints.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) 
    {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(AppUtils.decimalToJson(expense));
        dest.writeString(AppUtils.decimalToJson(income));
        dest.writeString(AppUtils.decimalToJson(balance));
    }

    /**
     * Leaves the times at 0 and the decimals null.
     */
    public RecordSummary ()
    {}
}
