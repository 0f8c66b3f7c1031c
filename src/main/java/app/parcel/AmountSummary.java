/*
 * Sends a timestamp with an amount and a total across a Parcel, each decimal written as a string
 * from AppUtils.decimalToJson.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;

public final class AmountSummary implements Parcelable
{
    public static final Parcelable.Creator<AmountSummary> CREATOR = new IndexedParcelCreator(11);
    public long timestamp;

    public BigDecimal amount;

    public BigDecimal total;

    public AmountSummary (long timestamp, BigDecimal amount, BigDecimal total)
    {
        this.timestamp = timestamp;
        this.amount = amount;
        this.total = total;
    }

    @Override
    public int describeContents ()
    { return 0; }

    /**
     * The order is timestamp as a long, then amount and total as strings, and the reader must
     * follow it.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags)
    {
        dest.writeLong(timestamp);
        dest.writeString(AppUtils.decimalToJson(amount));
        dest.writeString(AppUtils.decimalToJson(total));
    }

    public AmountSummary ()
    {}
}
