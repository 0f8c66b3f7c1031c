/*
 * Carries a Budget together with an int mode between the budget limit dialog and the screen that
 * opens it, flattened into a Parcel.
 */
package app.budget.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedParcelCreator;

import com.velrelix.app.mymoney.model.Budget;

public final class BudgetArgs implements Parcelable {
	
	public Budget budget;
	public int mode;
	public static final Creator<BudgetArgs> CREATOR = new IndexedParcelCreator(20);
	
	public BudgetArgs(Budget budget, int mode) {
		this.budget = budget;
		this.mode = mode;
	}
	
	public BudgetArgs() {}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The budget is written before the mode, so the reading side must take them in that same
		// order.
		dest.writeParcelable(budget, flags);
		dest.writeInt(mode);
	}
	
}
