/*
 * Parcelable state for the date picker dialog. It holds a theme, a token, the selected time and
 * minimum date in milliseconds, and the picked year, month and day, written in that order.
 */
package app.budget.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedParcelCreator;

public final class DatePickArgs implements Parcelable {
	
	public int theme;
	public int token;
	public long timeMillis;
	public long minDateMillis;
	public int year, month, day;
	
	public static final Creator<DatePickArgs> CREATOR = new IndexedParcelCreator(21);
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(theme);
		dest.writeInt(token);
		dest.writeLong(timeMillis);
		dest.writeLong(minDateMillis);
		dest.writeInt(year);
		dest.writeInt(month);
		dest.writeInt(day);
	}
}
