/*
 * Represents an income or expense category with an id, name, type and icon, and passes it between
 * components as a Parcelable. The type is TYPE_INCOME (1) or TYPE_EXPENSE (2), and no constructor
 * checks the value. As with Account, a category is ignored when its name starts with a dot;
 * setIgnored adds or strips that prefix on the same object it returns. Parcel fields are written
 * and read in a fixed order: id, name, type, icon.
 */
package com.velrelix.app.mymoney.model;

import app.parcel.IndexedParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.R;

import java.util.Date;

public class Category implements Parcelable {

	public static final int TYPE_INCOME = 1;
	public static final int TYPE_EXPENSE = 2;
	
	private long id;
	private String name;
	private int type;
	private int icon;

	public Category() {
		// The default id comes from the millisecond clock, so categories created in the same
		// millisecond collide. The default type is expense.
		this.id = new Date().getTime();
		this.name = "Untitled";
		this.type = TYPE_EXPENSE;
		this.icon = R.drawable.ic_round_things_24;
	}

	public Category(long id, String name, int type, int icon) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.icon = icon;
	}
	
	public Category(String name, int type, int icon) {
		this.id = new Date().getTime();
		this.name = name;
		this.type = type;
		this.icon = icon;
	}

	/**
	 * Reads id, name, type and icon in writeToParcel's order; changing either side alone corrupts
	 * the later fields.
	 */
	public Category(Parcel in) {
		this.id = in.readLong();
		this.name = in.readString();
		this.type = in.readInt();
		this.icon = in.readInt();
	}

	public static Category newCopyOf(Category cat) {
		// The copy keeps the id, so it still identifies the same category.
		return new Category(cat.getId(), cat.getName(), cat.getType(), cat.getIcon());
	}

	// A category is ignored when its name starts with a dot.
	public static Category setIgnored(Category cat, boolean ignored) {
		// A null name skips both branches and returns the category unchanged.
		String name = cat.getName();
		if (name != null) {
			if (ignored) {
				if (!isIgnored(cat)) {
					cat.setName(".".concat(name));
				}
			} else {
				// Every leading dot is stripped, one per pass, until the name no longer starts
				// with a dot.
				while (isIgnored(cat)) {
					name = name.substring(1);
					cat.setName(name);
				}
			}
		}
		return cat;
	}

	public static boolean isIgnored(String name) {
		// Throws NullPointerException for a null name, unlike the Category overload.
		return name.startsWith(".");
	}

	public static boolean isIgnored(Category cat) {
		return cat.getName() != null && cat.getName().startsWith(".");
	}

	public int getIcon() {
		return this.icon;
	}

	public long getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public int getType() {
		return this.type;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.name);
		dest.writeInt(this.type);
		dest.writeInt(this.icon);
	}

	public static final Creator<Category> CREATOR = new IndexedParcelCreator(6);

}
