package app.budget.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedParcelCreator;

/**
 * Display settings for the budget overview: a period code, whether the total is shown and
 * whether balances carry over.
 */
public final class DisplayOptions implements Parcelable {
	/**
	 * Expected to be one of the PERIOD_ codes; any other value leaves no period checker selected
	 * in the dialog.
	 */
	public String period;
	public boolean showTotal;
	public boolean carryOver;
	
	public static final String PERIOD_DAY = "d";
	public static final String PERIOD_WEEK = "w";
	public static final String PERIOD_MONTH = "m";
	public static final String PERIOD_QUARTER = "q";
	public static final String PERIOD_HALF_YEAR = "h";
	public static final String PERIOD_YEAR = "y";
	
	public static final Creator<DisplayOptions> CREATOR = new IndexedParcelCreator(22);
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(period);
		dest.writeByte(showTotal ? (byte)1 : (byte)0);
		dest.writeByte(carryOver ? (byte)1 : (byte)0);
	}
	
}
