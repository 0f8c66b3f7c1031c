/*
 * Stand-in for customview's AbsSavedState CREATOR (a ClassLoaderCreator, kind 4). Only the empty
 * state can be read back: a parcel holding a super state is rejected, as in AbsSavedState.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableState;

public final class AbsSavedStateCreator implements Parcelable.ClassLoaderCreator<ParcelableState> {
    public final int kind;

    public AbsSavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableState createFromParcel(Parcel in, ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ParcelableState.EMPTY;
    }

    @Override
    public ParcelableState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public ParcelableState[] newArray(int size) {
        return new ParcelableState[size];
    }
}
