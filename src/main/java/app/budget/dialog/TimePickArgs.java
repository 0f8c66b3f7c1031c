/*
 * Carries the picker's arguments through a Bundle. writeToParcel stores theme, token and then
 * timeMillis, and whatever reads the parcel must take the fields in that same order.
 */
package app.budget.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedParcelCreator;

/**
 * Parcelable arguments for the time picker dialog: the picker theme, the caller's token, which is
 * echoed back in the result, and the time whose hour and minute are shown.
 */
public final class TimePickArgs implements Parcelable {
	
	public int theme;
	public int token;
	public long timeMillis;
	
	public static final Creator<TimePickArgs> CREATOR = new IndexedParcelCreator(25);
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(theme);
		dest.writeInt(token);
		dest.writeLong(timeMillis);
	}
}
