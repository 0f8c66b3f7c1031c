/*
 * Saved view state for a horizontal scroll view, holding a single scroll position written after
 * the superclass state. CREATOR comes from the shared IndexedParcelCreator.
 */
package app.compat.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.IndexedParcelCreator;

public final class HorizontalScrollSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<HorizontalScrollSavedState> CREATOR = new IndexedParcelCreator(19);
    public int scrollPosition;

    public HorizontalScrollSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final String toString() {
        // Debug text tags the instance with its identity hash in hex, so distinct saved states can
        // be told apart in logs.
        return "HorizontalScrollView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " scrollPosition=" + this.scrollPosition + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        super.writeToParcel(dest, i);
        dest.writeInt(this.scrollPosition);
    }

    public HorizontalScrollSavedState(Parcel parcel) {
        super(parcel);
    }
}
