/*
 * Saved view state that carries one int position, written after the superclass state. CREATOR
 * comes from the shared IndexedParcelCreator.
 */
package app.budget.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.IndexedParcelCreator;

public final class CounterSavedState extends View.BaseSavedState
{
    public static final Parcelable.Creator<CounterSavedState> CREATOR = new IndexedParcelCreator(18);
    public int position;

    public CounterSavedState(Parcelable parcelable)
    {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // The position is the only value added, so a reader takes exactly one int after the base
        // state.
        dest.writeInt(position);
    }

    public CounterSavedState(Parcel parcel)
    {
        super(parcel);
    }
}
