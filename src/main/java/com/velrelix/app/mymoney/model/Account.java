/*
 * Holds one money account's id, name, current amount, initial amount and icon resource, and passes
 * it between components as a Parcelable. The Parcel constructor reads the fields in the order
 * writeToParcel writes them: id, name, amount, initial, then icon. Both BigDecimal values travel
 * as strings through the AppUtils conversion helpers. An account counts as ignored when its name
 * starts with a dot, and setIgnored adds or strips that prefix in place.
 */
package com.velrelix.app.mymoney.model;

import app.parcel.IndexedParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;
import java.util.Date;

public class Account implements Parcelable {

	private long id;
	private String name;
	private BigDecimal amount;
	private BigDecimal initial;
	private int icon;

	public Account() {
		// The id is the current clock time in milliseconds, so two accounts created in the same
		// millisecond get the same id.
		this.id = new Date().getTime();
		this.name = "Untitled";
		this.initial = BigDecimal.ZERO;
		// Both fields start on the same ZERO instance. BigDecimal is immutable, so a later
		// setAmount replaces the reference and leaves initial unchanged.
		this.amount = this.initial;
		this.icon = R.drawable.ic_round_account_balance_24;
	}

	public Account(String name, int icon) {
		this.id = new Date().getTime();
		this.name = name;
		this.initial = BigDecimal.ZERO;
		this.amount = this.initial;
		this.icon = icon;
	}

	public Account(long id, String name, BigDecimal amount, BigDecimal initial, int icon) {
		this.id = id;
		this.name = name;
		this.amount = amount;
		this.initial = initial;
		this.icon = icon;
	}

	/**
	 * This must read fields in exactly the order writeToParcel writes them; moving one read shifts
	 * every later field.
	 */
	public Account(Parcel in) {
		this.id = in.readLong();
		this.name = in.readString();
		this.amount = AppUtils.jsonToDecimal(in.readString());
		this.initial = AppUtils.jsonToDecimal(in.readString());
		this.icon = in.readInt();
	}

	public static Account newCopyOf(Account acc) {
		// The copy keeps the same id and shares the immutable BigDecimal values.
		return new Account(acc.getId(), acc.getName(), acc.getAmount(), acc.getInitial(), acc.getIcon());
	}
	
	// An account is ignored when its name starts with a dot.
	public static Account setIgnored(Account acc, boolean ignored) {
		// A null name leaves the account untouched, and the same object is returned in every case.
		String name = acc.getName();
		if (name != null) {
			if (ignored) {
				if (!isIgnored(acc)) {
					acc.setName(".".concat(name));
				}
			} else {
				// This loops so that every leading dot is removed: "..Cash" becomes ".Cash" and
				// then "Cash".
				while (isIgnored(acc)) {
					name = name.substring(1);
					acc.setName(name);
				}
			}
		}
		return acc;
	}
	
	public static boolean isIgnored(String name) {
		// A null name throws NullPointerException here, whereas the Account overload returns
		// false.
		return name.startsWith(".");
	}
	
	public static boolean isIgnored(Account acc) {
		return acc.getName() != null && acc.getName().startsWith(".");
	}

	public BigDecimal getAmount() {
		return this.amount;
	}

	public int getIcon() {
		return this.icon;
	}

	public long getId() {
		return this.id;
	}

	public BigDecimal getInitial() {
		return this.initial;
	}

	public String getName() {
		return this.name;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setInitial(BigDecimal initial) {
		this.initial = initial;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.name);
		dest.writeString(AppUtils.decimalToJson(this.amount));
		dest.writeString(AppUtils.decimalToJson(this.initial));
		dest.writeInt(this.icon);
	}

	public static final Creator<Account> CREATOR = new IndexedParcelCreator(3);

}
