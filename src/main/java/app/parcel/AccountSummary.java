/*
 * Carries one account's figures for a period across a Parcel: an amount and total, then the
 * opening balance, the income, expense and transfer totals, the balance change and the net total.
 * The account is written as a nested parcelable and the two doubles raw, while each BigDecimal
 * goes out as the string that AppUtils.decimalToJson makes of it.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;

public final class AccountSummary implements Parcelable
{
    /**
     * The reading side is IndexedParcelCreator built with 4, and it must take fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<AccountSummary> CREATOR = new IndexedParcelCreator(4);
    public Account account;
    public double amount;
    public double total;
    public BigDecimal openingBalance;
    public BigDecimal incomeTotal;
    public BigDecimal expenseTotal;
    public BigDecimal transferTotal;
    public BigDecimal balanceChange;
    public BigDecimal netTotal;

    public AccountSummary (Account account, double amount, double total, BigDecimal openingBalance, BigDecimal incomeTotal, BigDecimal expenseTotal, BigDecimal transferTotal, BigDecimal balanceChange, BigDecimal netTotal) 
    {
        this.account        = account;
        this.amount         = amount;
        this.total          = total;
        this.openingBalance = openingBalance;
        this.incomeTotal    = incomeTotal;
        this.expenseTotal   = expenseTotal;
        this.transferTotal  = transferTotal;
        this.balanceChange  = balanceChange;
        this.netTotal       = netTotal;
    }

    @Override
    public int describeContents () 
    { return 0; }

    /**
     * The order is account, amount, total, openingBalance, incomeTotal, expenseTotal,
     * transferTotal, balanceChange, netTotal; changing it breaks reading of parcels written this
     * way.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) 
    {
        dest.writeParcelable(account, flags);
        dest.writeDouble(amount);
        dest.writeDouble(total);
        dest.writeString(AppUtils.decimalToJson(openingBalance));
        dest.writeString(AppUtils.decimalToJson(incomeTotal));
        dest.writeString(AppUtils.decimalToJson(expenseTotal));
        dest.writeString(AppUtils.decimalToJson(transferTotal));
        dest.writeString(AppUtils.decimalToJson(balanceChange));
        dest.writeString(AppUtils.decimalToJson(netTotal));
    }

    /**
     * Leaves every field at its default, null references and 0.0 doubles, for code that fills them
     * in afterwards.
     */
    public AccountSummary ()
    {}
}
