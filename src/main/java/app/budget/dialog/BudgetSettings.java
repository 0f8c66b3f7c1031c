/*
 * Parcelable holder of budget settings, written as type, interval, index, name, label and
 * createdAt in that order. isValid accepts only a type of 0 or 1.
 */
package app.budget.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedParcelCreator;

public final class BudgetSettings implements Parcelable {
	
	public int type;
	public int interval;
	public int index;
	public String name;
	public String label;
	public long createdAt;
	
	public static final Creator<BudgetSettings> CREATOR = new IndexedParcelCreator(23);
	
	public final boolean isValid() {
		return type == 0 || type == 1;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(interval);
		dest.writeInt(index);
		dest.writeString(name);
		dest.writeString(label);
		dest.writeLong(createdAt);
	}
}
