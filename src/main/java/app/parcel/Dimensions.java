/*
 * Parcelable width and height pair.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class Dimensions implements Parcelable
{
    public static final Parcelable.Creator<Dimensions> CREATOR = new IndexedParcelCreator(12);
    public int width;
    public int height;

    public Dimensions (int width, int height) 
    {
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents ()
    { return 0; }

    /**
     * Writes width before height as two ints, and reads must take them in that order.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) 
    {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public Dimensions ()
    {}
}
