/*
 * Parcelable settings for one widget: its id and four on-off flags.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class WidgetConfig implements Parcelable 
{
    public static final Parcelable.Creator<WidgetConfig> CREATOR = new IndexedParcelCreator(15);
    public int widgetId;
    public boolean showTotal;
    public boolean smart;
    public boolean dark;
    public boolean compact;

    public WidgetConfig (int id, boolean total, boolean smart, boolean dark, boolean compact)
    {
        this.widgetId = id;
        this.showTotal = total;
        this.smart = smart;
        this.dark = dark;
        this.compact = compact;
    }

    @Override
    public int describeContents ()
    { return 0; }

    /**
     * Prints under the label WidgetInfo and leaves out compact.
     */
    @Override
    public String toString ()
    { return "WidgetInfo{id=" + widgetId + ", total=" + showTotal + ", smart=" + smart + ", dark=" + dark + "}"; }

    /**
     * Each boolean takes one byte, 1 for true and 0 for false, after the int id; the order is id,
     * showTotal, smart, dark, compact.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) 
    {
        dest.writeInt(widgetId);
        dest.writeByte((byte) (showTotal ? 1 : 0));
        dest.writeByte((byte) (smart ? 1 : 0));
        dest.writeByte((byte) (dark ? 1 : 0));
        dest.writeByte((byte) (compact ? 1 : 0));
    }

    public WidgetConfig ()
    {}
}
