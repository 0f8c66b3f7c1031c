/*
 * Base class for saved-state Parcelables that wrap a parent state, with EMPTY marking "no parent
 * state". A direct constructor refuses a null parent and stores EMPTY as null, while the Parcel
 * constructor stores a null parent as EMPTY. writeToParcel writes only superState.
 */
package app.parcel2;

import app.layout.AbsSavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {

    public static final EmptyState EMPTY = new EmptyState();

    public static final Creator<ParcelableState> CREATOR = new AbsSavedStateCreator(4);

    public final Parcelable superState;

    public ParcelableState() {
        this.superState = null;
    }

    public ParcelableState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = parcelable == EMPTY ? null : parcelable;
    }

    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY : readParcelable;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
    }
}
