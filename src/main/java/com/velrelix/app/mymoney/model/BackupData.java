/*
 * Bundles the record, category, account and budget lists into one value. The constructor stores
 * the given list references as they are, and the getters return those same lists, so a change made
 * through either side shows on the other.
 */
package com.velrelix.app.mymoney.model;

import java.util.ArrayList;

public class BackupData {

	private ArrayList<Record> records;

	private ArrayList<Category> categories;

	private ArrayList<Account> accounts;

	private ArrayList<Budget> budgets;

	public BackupData(ArrayList<Record> records, ArrayList<Category> categories,
			ArrayList<Account> accounts, ArrayList<Budget> budgets) {
		this.records = records;
		this.categories = categories;
		this.accounts = accounts;
		this.budgets = budgets;
	}

	public ArrayList<Account> getAccounts() {
		return this.accounts;
	}

	public ArrayList<Budget> getBudgets() {
		return this.budgets;
	}

	public ArrayList<Category> getCategories() {
		return this.categories;
	}

	public ArrayList<Record> getRecords() {
		return this.records;
	}

}
