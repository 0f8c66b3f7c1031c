/*
 * Represents a budget that ties a Category to a limit, an amount and a time stamp, and passes it
 * between components as a Parcelable. The category is nested as its own parcelable: it is written
 * with writeParcelable and read back through AppUtils.readParcelableCompat. Limit and amount
 * travel as strings. newCopyOf also copies the category, so the copy can be edited without
 * changing the original's category.
 */
package com.velrelix.app.mymoney.model;

import app.parcel.IndexedParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;
import java.util.Date;

public class Budget implements Parcelable {

	private long id;
	private Category category;
	private BigDecimal limit;
	private BigDecimal amount;
	private long time;

	public Budget() {
		// The default id is -1, whereas Account and Category take theirs from the clock; setId can
		// assign a real id later.
		this.id = -1;
		this.category = new Category();
		this.amount = BigDecimal.ZERO;
		// Limit and amount both start at zero and share the same immutable instance.
		this.limit = this.amount;
		// The time stamp is in epoch milliseconds, taken at construction.
		this.time = new Date().getTime();
	}

	public Budget(long id, Category category, BigDecimal limit, BigDecimal amount, long time) {
		this.id = id;
		this.category = category;
		this.limit = limit;
		this.amount = amount;
		this.time = time;
	}

	/**
	 * Reads in writeToParcel's order: id, category, limit, amount, time.
	 */
	public Budget(Parcel in) {
		this.id = in.readLong();
		this.category = (Category) AppUtils.readParcelableCompat(in, Category.class);
		this.limit = AppUtils.jsonToDecimal(in.readString());
		this.amount = AppUtils.jsonToDecimal(in.readString());
		this.time = in.readLong();
	}

	public static Budget newCopyOf(Budget budget) {
		// Only the category is copied deeply, and the BigDecimals are shared. A null category
		// throws NullPointerException here because there is no null check, unlike
		// Record.newCopyOf.
		return new Budget(budget.getId(), Category.newCopyOf(budget.getCategory()), budget.getLimit(), budget.getAmount(), budget.getTime());
	}

	public BigDecimal getAmount() {
		return this.amount;
	}

	public Category getCategory() {
		return this.category;
	}

	public long getId() {
		return this.id;
	}

	public BigDecimal getLimit() {
		return this.limit;
	}

	public long getTime() {
		return this.time;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setCategory(Category category) {
		this.category = category;
	}
	
	public void setId(long id) {
		this.id = id;
	}
	
	public void setLimit(BigDecimal limit) {
		this.limit = limit;
	}
	
	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeParcelable(this.category, flags);
		dest.writeString(AppUtils.decimalToJson(this.limit));
		dest.writeString(AppUtils.decimalToJson(this.amount));
		dest.writeLong(this.time);
	}

	public static final Creator<Budget> CREATOR = new IndexedParcelCreator(5);

}
