/*
 * Saved view state with two timestamps, a count and a flag, appended after the superclass state in
 * a fixed order. CREATOR comes from the shared IndexedParcelCreator.
 */
package app.budget.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.IndexedParcelCreator;

public final class TimeSavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<TimeSavedState> CREATOR = new IndexedParcelCreator(17);
    public long timestamp;
    public int count;
    public boolean flag;
    public long otherTimestamp;

    public TimeSavedState(Parcelable superState)
    {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        dest.writeInt(count);
        // The boolean is stored as a byte, 1 for true and 0 for false, between the int and the
        // second long; readers must keep this order.
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeLong(otherTimestamp);
    }

    public TimeSavedState(Parcel source)
    {
        super(source);
    }
}
