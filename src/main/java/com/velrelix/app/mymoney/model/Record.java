/*
 * Represents a single transaction, either income, expense or transfer, with its time, amount,
 * note, account and category, plus two transfer accounts. The Parcel carries the whole object
 * graph: nested Account and Category objects are written with writeParcelable and read back
 * through AppUtils.readParcelableCompat in the same order. newCopyOf deep-copies each nested
 * object that is not null, so an edited copy leaves the original's accounts and category
 * untouched. The amount is shared, because BigDecimal is immutable.
 */
package com.velrelix.app.mymoney.model;

import app.parcel.IndexedParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;
import java.util.Date;

public class Record implements Parcelable {

	public static final int TYPE_INCOME = 1;
	public static final int TYPE_EXPENSE = 2;
	public static final int TYPE_TRANSFER = 3;
	
	private long id;
	private long time;
	private int type;
	private BigDecimal amount;
	private String note;
	private Account account;
	private Category category;
	private Account transferFrom;
	private Account transferTo;

	public Record() {
		// A single clock read feeds both fields, so a new record's time equals its id until
		// setTime changes it.
		this.id = new Date().getTime();
		this.time = this.id;
		// A default record is income, with a fresh placeholder account and category rather than
		// nulls.
		this.type = TYPE_INCOME;
		this.amount = BigDecimal.ZERO;
		this.note = "";
		this.account = new Account();
		this.category = new Category();
		// The transfer accounts start as null. Parcel.writeParcelable writes a null marker for
		// them in writeToParcel.
		this.transferFrom = null;
		this.transferTo = null;
	}

	public Record(long id, long time, int type, BigDecimal amount, String note, 
			Account account, Category category, Account transferFrom, Account transferTo) {
		this.id = id;
		this.time = time;
		this.type = type;
		this.amount = amount;
		this.note = note;
		this.account = account;
		this.category = category;
		this.transferFrom = transferFrom;
		this.transferTo = transferTo;
	}

	/**
	 * The id and time come from the clock, the note starts empty, and there are no transfer
	 * accounts.
	 */
	public Record(int type, BigDecimal amount, Account account, Category category) {
		this.id = new Date().getTime();
		this.time = this.id;
		this.type = type;
		this.amount = amount;
		this.note = "";
		this.account = account;
		this.category = category;
		this.transferFrom = null;
		this.transferTo = null;
	}

	/**
	 * Reads in writeToParcel's exact order: id, time, type, amount, note, account, category,
	 * transferFrom, transferTo. Inserting a field on one side only shifts every later read.
	 */
	public Record(Parcel in) {
		this.id = in.readLong();
		this.time = in.readLong();
		this.type = in.readInt();
		this.amount = AppUtils.jsonToDecimal(in.readString());
		this.note = in.readString();
		this.account = (Account) AppUtils.readParcelableCompat(in, Account.class);
		this.category = (Category) AppUtils.readParcelableCompat(in, Category.class);
		this.transferFrom = (Account) AppUtils.readParcelableCompat(in, Account.class);
		this.transferTo = (Account) AppUtils.readParcelableCompat(in, Account.class);
	}

	/**
	 * Each nested object is null-checked before copying, so a record with no transfer accounts
	 * copies with nulls instead of throwing. Copies keep the original ids.
	 */
	public static Record newCopyOf(Record record) {
		return new Record(
				record.getId(), 
				record.getTime(), 
				record.getType(), 
				record.getAmount(), 
				record.getNote(), 
				(record.getAccount() != null) ? Account.newCopyOf(record.getAccount()) : null, 
				(record.getCategory() != null) ? Category.newCopyOf(record.getCategory()) : null, 
				(record.getTransferFrom() != null) ? Account.newCopyOf(record.getTransferFrom()) : null, 
				(record.getTransferTo() != null) ? Account.newCopyOf(record.getTransferTo()) : null);
	}

	public Account getAccount() {
		return this.account;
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

	public String getNote() {
		return this.note;
	}

	public long getTime() {
		return this.time;
	}

	public Account getTransferFrom() {
		return this.transferFrom;
	}

	public Account getTransferTo() {
		return this.transferTo;
	}

	public int getType() {
		return this.type;
	}

	public void setAccount(Account account) {
		this.account = account;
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

	public void setNote(String note) {
		this.note = note;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTransferFrom(Account transferFrom) {
		this.transferFrom = transferFrom;
	}

	public void setTransferTo(Account transferTo) {
		this.transferTo = transferTo;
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
		dest.writeLong(this.time);
		dest.writeInt(this.type);
		// The amount is written as a string through AppUtils.decimalToJson, which keeps its scale
		// and precision rather than converting it to a double.
		dest.writeString(AppUtils.decimalToJson(this.amount));
		dest.writeString(this.note);
		dest.writeParcelable(this.account, flags);
		dest.writeParcelable(this.category, flags);
		dest.writeParcelable(this.transferFrom, flags);
		dest.writeParcelable(this.transferTo, flags);
	}

	public static final Creator<Record> CREATOR = new IndexedParcelCreator(14);

}
