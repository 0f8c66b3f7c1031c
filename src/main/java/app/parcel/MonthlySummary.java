package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;

/**
 * Income, expense and balance for one year/month pair. The three decimals are written as strings
 * after the two ints.
 */
public final class MonthlySummary implements Parcelable
{
    public static final Parcelable.Creator<MonthlySummary> CREATOR = new IndexedParcelCreator(9);
    public int year;
    public int month;
    public BigDecimal income;
    public BigDecimal expense;
    public BigDecimal balance;

    public MonthlySummary (int year, int month, BigDecimal income, BigDecimal expense, BigDecimal balance)
    {
        this.year = year;
        this.month = month;
        this.income = income;
        this.expense = expense;
        this.balance = balance;
    }

    @Override
    public int describeContents ()
    { return 0; }

    @Override
    public void writeToParcel (Parcel dest, int flags)
    {
        // The order year, month, income, expense, balance is the wire format. Reads must follow it
        // exactly.
        dest.writeInt(year);
        dest.writeInt(month);
        dest.writeString(AppUtils.decimalToJson(income));
        dest.writeString(AppUtils.decimalToJson(expense));
        dest.writeString(AppUtils.decimalToJson(balance));
    }

    /**
     * Fields stay at 0 and null until they are assigned.
     */
    public MonthlySummary ()
    {}
}
