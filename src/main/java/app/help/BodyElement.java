/*
 * One piece of a help article body, which is text, an image or a link to another article. The type
 * value decides which of the other fields matters. The object is written to and read from a
 * Parcel, and both sides keep the same field order.
 */
package app.help;

import app.parcel.IndexedParcelCreator;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.util.AppUtils;

public final class BodyElement implements Parcelable {
    public static final Parcelable.Creator<BodyElement> CREATOR = new IndexedParcelCreator(1);
    // element types
    static final int TEXT = 0;
    /**
     * The type constants are package-private. HelpContent.deepCopy treats any value other than
     * IMAGE or XREFERENCE as TEXT.
     */
    static final int IMAGE = 1;
    static final int XREFERENCE = 2;
    public final int type;
    public final String name;
    public String textValue;
    public Bitmap image;
    public HelpContent group;

    public BodyElement(int type, String name, String textValue, Bitmap image, HelpContent group) {
        this.type = type;
        this.name = name;
        this.textValue = textValue;
        this.image = image;
        this.group = group;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Only type, name and text are printed. The bitmap and the linked article are left out, so
        // a logged element stays short.
        return "BodyElement{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", textValue='" + textValue + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these five values back by position. Adding, removing or
        // reordering a write here needs the same change there.
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.textValue);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.group, flags);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Both parcelable fields can come back
     * as whatever was written, including null.
     */
    public BodyElement(Parcel in) {
        this.type = in.readInt();
        this.name = in.readString();
        this.textValue = in.readString();
        this.image = (Bitmap) AppUtils.readParcelableCompat(in, Bitmap.class);
        this.group = (HelpContent) AppUtils.readParcelableCompat(in, HelpContent.class);
    }
}
