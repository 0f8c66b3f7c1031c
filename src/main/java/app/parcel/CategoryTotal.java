package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;

/**
 * Sorting reads only percent, so category and sum never break ties. With percents 5 and 3,
 * Double.compare gives 1, which is negated to -1, so 5 comes first. NaN sorts ahead of every
 * number. A non-CategoryTotal argument throws ClassCastException.
 */
public final class CategoryTotal implements Comparable, Parcelable
{
    public static final Parcelable.Creator<CategoryTotal> CREATOR = new IndexedParcelCreator(7);
    public Category category;
    public double percent;
    public BigDecimal sum;

    public CategoryTotal (Category category, double percent, BigDecimal sum)
    {
        this.category = category;
        this.percent = percent;
        this.sum = sum;
    }

    // Sorts by percent, largest first
    @Override
    public int compareTo (Object obj)
    { return Double.compare(percent, ((CategoryTotal) obj).percent) * -1; }

    @Override
    public int describeContents () 
    { return 0; }

    @Override
    public void writeToParcel (Parcel dest, int flags) 
    {
        // The write order is category, percent, sum, and the read side must match it.
        dest.writeParcelable(category, flags);
        dest.writeDouble(percent);
        dest.writeString(AppUtils.decimalToJson(sum));
    }

    public CategoryTotal ()
    {}
}
