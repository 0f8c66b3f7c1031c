/*
 * Parcelable wrapper around one preference key string, so the key can be placed in a Bundle and
 * rebuilt on the other side with the same value.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The preference key of the reset option a confirmation dialog is about. It travels as the
 * dialog's extra and comes back with the dialog's answer.
 */
public final class ResetOption implements Parcelable {

    /**
     * Reads exactly one string, matching the single writeString in writeToParcel. Adding a field
     * means writing and reading it in the same order in both places.
     */
    public static final Parcelable.Creator<ResetOption> CREATOR = new Parcelable.Creator<ResetOption>() {
        @Override
        public ResetOption createFromParcel(Parcel parcel) {
            ResetOption option = new ResetOption();
            option.key = parcel.readString();
            return option;
        }

        @Override
        public ResetOption[] newArray(int size) {
            return new ResetOption[size];
        }
    };

    public String key;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
    }
}
