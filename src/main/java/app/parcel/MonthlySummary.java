package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;

/**
 * The number of accounts and of ignored accounts, with the expense, income and balance over all
 * records. The three decimals are written as strings after the two ints.
 */
public final class MonthlySummary implements Parcelable
{
    public static final Parcelable.Creator<MonthlySummary> CREATOR = new IndexedParcelCreator(9);
    public int accountCount;
    public int ignoredCount;
    public BigDecimal expense;
    public BigDecimal income;
    public BigDecimal balance;

    public MonthlySummary (int accountCount, int ignoredCount, BigDecimal expense, BigDecimal income, BigDecimal balance)
    {
        this.accountCount = accountCount;
        this.ignoredCount = ignoredCount;
        this.expense = expense;
        this.income = income;
        this.balance = balance;
    }

    @Override
    public int describeContents ()
    { return 0; }

    @Override
    public void writeToParcel (Parcel dest, int flags)
    {
        // The order accountCount, ignoredCount, expense, income, balance is the wire format. Reads
        // must follow it exactly.
        dest.writeInt(accountCount);
        dest.writeInt(ignoredCount);
        dest.writeString(AppUtils.decimalToJson(expense));
        dest.writeString(AppUtils.decimalToJson(income));
        dest.writeString(AppUtils.decimalToJson(balance));
    }

    /**
     * Fields stay at 0 and null until they are assigned.
     */
    public MonthlySummary ()
    {}
}
