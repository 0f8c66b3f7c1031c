/*
 * Carries the texts and options for MessageDialog through a Bundle as a Parcelable. writeToParcel
 * writes the mode, then the four texts as one string array, then the gravity, then the cancelable
 * flag as 1 or 0. The CREATOR must read the fields back in that same order.
 */
package app.budget.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import app.parcel.IndexedParcelCreator;

public final class MessageData implements Parcelable
{
    public static final Creator<MessageData> CREATOR=new IndexedParcelCreator(24);

    public String title,message,positiveText,negativeText;
    public int gravity;
    public boolean cancelable;
    public int mode;

    public MessageData()
    {
    }

    /**
     * Single-button form: empty negative text, centred, not cancelable.
     */
    public MessageData(String title, String message, String pText, int mode)
    {
        this(title,message,pText,"",Gravity.CENTER,false,mode);
    }

    /**
     * Two-button form: centred and cancelable.
     */
    public MessageData(String title, String message, String posText, String negText,
        int mode)
    {
        this(title,message,posText,negText,Gravity.CENTER,true,mode);
    }

    public MessageData(String title, String message, String pText, String nText,
        int gravity, boolean cancelable,int mode)
    {
        this.title=title;
        this.message=message;
        this.positiveText=pText;
        this.negativeText=nText;
        this.gravity=gravity;
        this.cancelable=cancelable;
        this.mode=mode;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.mode);
        dest.writeStringArray(new String[]{this.title,this.message,this.positiveText,this.negativeText});
        dest.writeInt(this.gravity);
        // The flag is written as an int, 1 for true and 0 for false.
        dest.writeInt(this.cancelable?1:0);
    }
}
