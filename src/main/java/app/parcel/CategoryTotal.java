package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;

/**
 * Sorting reads only amount, so category and share never break ties. With amounts 5 and 3,
 * Double.compare gives 1, which is negated to -1, so 5 comes first. NaN sorts ahead of every
 * number. A non-CategoryTotal argument throws ClassCastException.
 */
public final class CategoryTotal implements Comparable, Parcelable
{
    public static final Parcelable.Creator<CategoryTotal> CREATOR = new IndexedParcelCreator(7);
    public Category category;
    public double amount;
    public BigDecimal share;

    public CategoryTotal (Category category, double amount, BigDecimal share)
    {
        this.category = category;
        this.amount = amount;
        this.share = share;
    }

    // Sorts by amount, largest first
    @Override
    public int compareTo (Object obj)
    { return Double.compare(amount, ((CategoryTotal) obj).amount) * -1; }

    @Override
    public int describeContents () 
    { return 0; }

    @Override
    public void writeToParcel (Parcel dest, int flags) 
    {
        // The write order is category, amount, share, and the read side must match it.
        dest.writeParcelable(category, flags);
        dest.writeDouble(amount);
        dest.writeString(AppUtils.decimalToJson(share));
    }

    public CategoryTotal ()
    {}
}
