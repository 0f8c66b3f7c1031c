/*
 * Keeps the app's money data in one MoneyDatabase shared through getInstance, and layers saving,
 * totals and ordered lists over the inherited row methods. Save methods open a transaction, look
 * the row up to choose between update and insert, and mark success only when the write reports it.
 * A failed write or an exception therefore rolls back. saveRecord also moves account balances,
 * applying the new record's effect and undoing the stored record's effect inside that same
 * transaction. Read helpers turn a null list into an empty one, put ignored accounts and
 * categories last, and sum record amounts over inclusive time ranges.
 */
package com.velrelix.app.mymoney.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.MoneyDatabase;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.BackupData;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class MyMoneyDatabase extends MoneyDatabase {

	/**
	 * Filled lazily by getInstance; the constructor stays public, so further instances can still
	 * be built directly.
	 */
	public static MyMoneyDatabase instance;
	
	/* Special categories for transfers involving deleted accounts */
	public static final Category transferToDeleted = new Category(-1, "Sent to deleted account", 2, DefaultCategories.getResIdByName("category_transfer_to_deleted"));
	/**
	 * Id -2 with type 1, the income type used by the defaults below; its companion above has id -1
	 * and the expense type 2, and neither id collides with a default category.
	 */
	public static final Category transferFromDeleted = new Category(-2, "Received from deleted account", 1, DefaultCategories.getResIdByName("category_transfer_from_deleted"));
	
	/**
	 * Synchronized so two threads calling at once cannot both see null and build two instances.
	 * The application context is passed, so the singleton holds no Activity.
	 */
	public synchronized static MyMoneyDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new MyMoneyDatabase(context.getApplicationContext(), "MyMoney.db", null, 1);
		}
		return instance;
	}
	
	public MyMoneyDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public BigDecimal getExpenseTotal(long start, long end) {
		// Bounds are inclusive on both ends: with start 100 and end 200, expenses at times 100,
		// 150 and 200 all count. Type 2 matches the expense type of the default categories.
		String selection = "rec_type = 2 and rec_time <= " + end + " and rec_time >= " + start;
		ArrayList<Record> records = getRecords("rec_id", "desc", selection);
		BigDecimal sum = BigDecimal.ZERO;
		// A null or empty result yields BigDecimal.ZERO; the descending id order has no effect on
		// the sum.
		if (records == null || records.isEmpty())
			return sum;
		for (Record rec : records) {
			sum = sum.add(rec.getAmount());
		}
		return sum;
	}

	/**
	 * Same as getExpenseTotal but for income records (type 1).
	 */
	public BigDecimal getIncomeTotal(long start, long end) {
		String selection = "rec_type = 1 and rec_time <= " + end + " and rec_time >= " + start;
		ArrayList<Record> records = getRecords("rec_id", "desc", selection);
		BigDecimal sum = BigDecimal.ZERO;
		if (records == null || records.isEmpty())
			return sum;
		for (Record rec : records) {
			sum = sum.add(rec.getAmount());
		}
		return sum;
	}

	/**
	 * A budget is keyed by its time and category. A stored row with the same pair is overwritten
	 * and keeps its id, which is also written back into the given budget. Otherwise a new row is
	 * inserted. No transaction is opened here; saveBudgetSafely wraps this in one.
	 */
	public boolean updateOrInsertBudget(Budget budget) {
		Budget foundBudget = getBudget(budget.getTime(), budget.getCategory().getId());
		if (foundBudget != null) {
			// Copying the found id into the caller's budget makes the update below hit the
			// existing row, keyed by bug_id.
			budget.setId(foundBudget.getId());
			SQLiteDatabase db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("bug_id", budget.getId());
			values.put("bug_cat_id", budget.getCategory().getId());
			// The limit is stored as the text produced by AppUtils.decimalToJson.
			values.put("bug_limit", AppUtils.decimalToJson(budget.getLimit()));
			values.put("bug_time", budget.getTime());
			int rows = db.update("table_budget", values, "bug_id = " + budget.getId(), null);			
			// True when at least one row changed; saveBudgetSafely rolls back on false.
			return rows > 0;
		}
		return insertBudget(budget);
	}
	
	public boolean containsCategory(long catId) {
		SQLiteDatabase db = getReadableDatabase();
		String selection = "select * from table_category where cat_id = " + catId;
		Cursor cursor = db.rawQuery(selection, null);
		Category cat = null;
		// Only existence matters here. The Category built from the row just decides the return
		// value, and the cursor is closed in both branches.
		if (cursor.moveToFirst()) {
			cat = new Category(
					cursor.getLong(cursor.getColumnIndexOrThrow("cat_id")),
	    			cursor.getString(cursor.getColumnIndexOrThrow("cat_name")),
	    			cursor.getInt(cursor.getColumnIndexOrThrow("cat_type")),
	    			DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("cat_icon")))
	    			);
			cursor.close();
		}
		else {
			cursor.close();
		}
		return cat != null;
	}

	
	public boolean saveAccount(Account account) {
		boolean success = false;
		// The transaction commits only if setTransactionSuccessful ran, so a false from update or
		// insert, or any exception, leaves the database as it was.
		getWritableDatabase().beginTransaction();
		try {
			Account accountDb = getAccount(account.getId());
			boolean accountInDb = accountDb != null;
			// An account with the same id is updated in place; otherwise a new row is inserted.
			if (accountInDb)
				success = updateAccount(account);
			else
				success = insertAccount(account);
			if (success)
				getWritableDatabase().setTransactionSuccessful();
			return success;
		} catch (Exception e) {
			// Exceptions become false; endTransaction in finally still runs and rolls back.
			return false;
		}
		finally {
			getWritableDatabase().endTransaction();
		}
	}

	/**
	 * Wraps updateOrInsertBudget in a transaction, so its lookup and write commit together or not
	 * at all.
	 */
	public boolean saveBudgetSafely(Budget budget) {
		boolean success = false;
		getWritableDatabase().beginTransaction();
		try {
			success = updateOrInsertBudget(budget);
			if (success)
				getWritableDatabase().setTransactionSuccessful();
			return success;
		} catch (Exception e) {
			return false;
		}
		finally {
			getWritableDatabase().endTransaction();
		}
	}

	public boolean saveCategory(Category category) {
		boolean success = false;
		getWritableDatabase().beginTransaction();
		try {
			// Existence is tested with containsCategory, which reads table_category by cat_id.
			boolean categoryInDb = containsCategory(category.getId());
			if (categoryInDb)
				success = updateCategory(category);
			else
				success = insertCategory(category);
			if (success)
				getWritableDatabase().setTransactionSuccessful();
			return success;
		} catch (Exception e) {
			return false;
		}
		finally {
			getWritableDatabase().endTransaction();
		}
	}

	/**
	 * Replaces the stored data with the backup. The deletes run before any insert. Accounts and
	 * categories go in before the records and budgets that refer to them. Icons in the backup are
	 * ids and are mapped back to resource ids before insert. If anything throws,
	 * setTransactionSuccessful is never reached, so endTransaction rolls everything back, the
	 * previous data stays and the exception reaches the caller.
	 */
	public void restoreBackup(BackupData bckData) {
		getWritableDatabase().beginTransaction();
		try {
			deleteRecordRow(null);
			deleteAccount(null);
			deleteCategory(null);
			deleteBudget(null);
			for (Account acc : bckData.getAccounts()) {
				acc.setIcon(DefaultCategories.getResIdById(acc.getIcon()));
				insertAccount(acc);
			}
			for (Category cat : bckData.getCategories()) {
				cat.setIcon(DefaultCategories.getResIdById(cat.getIcon()));
				insertCategory(cat);
			}
			for (Record rec : bckData.getRecords()) {
				// Unlike saveRecord, no updateAccountBalance call is made here, so account amounts
				// come only from the restored accounts.
				insertRecord(rec);
			}
			for (Budget bug : bckData.getBudgets()) {
				insertBudget(bug);
			}
			getWritableDatabase().setTransactionSuccessful();
		} catch (Exception e) {
			// Invalid backup data: the transaction is rolled back and the caller gets the failure
			throw e;
		}
		finally {
			getWritableDatabase().endTransaction();
		}
	}

	public boolean saveRecord(Record record) {
		boolean dbWasChanged = false;
		getWritableDatabase().beginTransaction();
		try {
			//update linked account
			if (record.getType() == 3) {
				long accFromId = record.getTransferFrom().getId();
				long accToId = record.getTransferTo().getId();
				BigDecimal amount = record.getAmount();
				updateAccountBalanceByTransfer(accFromId, accToId, amount);
			}
			else {
				long accId = record.getAccount().getId();
				BigDecimal amount = record.getAmount();
				int catType = record.getType();
				updateAccountBalance(catType, accId, amount);
			}
			// dbWasChanged first means the record already exists, and is then reused for the
			// outcome of the write.
			dbWasChanged = getRecord(record.getId()) != null;
			if (dbWasChanged) {
				// Revert the balance change of the stored version of the record
				Record oldRecord = getRecord(record.getId());
				// Each reversal is the opposite move: a stored expense is added back, a stored
				// income is subtracted, and a stored transfer runs from its target back to its
				// source. Editing an expense on one account from 30 to 50 first subtracts 50, then
				// adds 30, for a net change of -20.
				if (oldRecord.getType() == 2) {
					updateAccountBalance(1, oldRecord.getAccount().getId(), oldRecord.getAmount());
				}
				else if (oldRecord.getType() == 1) {
					updateAccountBalance(2, oldRecord.getAccount().getId(), oldRecord.getAmount());
				}
				else if (oldRecord.getType() == 3) {
					updateAccountBalanceByTransfer(oldRecord.getTransferTo().getId(), oldRecord.getTransferFrom().getId(), oldRecord.getAmount());
				}
				// If updateRecord reports no change, the balance moves above are not committed.
				dbWasChanged = updateRecord(record);
			}
			else {
				dbWasChanged = insertRecord(record);
			}
			if (dbWasChanged) {
				getWritableDatabase().setTransactionSuccessful();
			}
		} catch (Exception e) {
			// Any exception ends in false, such as a transfer whose transferFrom is null, and the
			// rollback undoes every balance change made so far.
			dbWasChanged = false;
		}
		finally {
			getWritableDatabase().endTransaction();
		}
		return dbWasChanged;
	}

	/**
	 * Accounts 1 to 3 start with zero amounts. No transaction is opened, so each write stands on
	 * its own.
	 */
	public void insertDefaultAccounts() {
		ArrayList<Account> defaultAccounts = new ArrayList<>();
		defaultAccounts.add(new Account(1, "Cash", BigDecimal.ZERO, BigDecimal.ZERO, DefaultCategories.getResIdByName("account_cash")));
		defaultAccounts.add(new Account(2, "Card", BigDecimal.ZERO, BigDecimal.ZERO, DefaultCategories.getResIdByName("account_card")));
		defaultAccounts.add(new Account(3, "Savings", BigDecimal.ZERO, BigDecimal.ZERO, DefaultCategories.getResIdByName("account_savings")));
		for (Account acc : defaultAccounts) {
			// An account already stored under the same id is passed to updateAccount with these
			// default values instead of being inserted again.
			if (getAccount(acc.getId()) != null) {
				updateAccount(acc);
			}
			else {
				insertAccount(acc);
			}
		}
	}
	
	/**
	 * Expense ids are 1 and 3 to 19 with type 2, and income ids are 101 to 108 with type 1. None
	 * is negative, so they stay apart from the two deleted-account categories.
	 */
	public void insertDefaultCategories() {
		ArrayList<Category> defaultExpenses = new ArrayList<>();
		defaultExpenses.add(new Category(1, "Car", 2, DefaultCategories.getResIdByName("category_car")));
		defaultExpenses.add(new Category(3, "Clothing", 2, DefaultCategories.getResIdByName("category_clothing")));
		defaultExpenses.add(new Category(4, "Entertainment", 2, DefaultCategories.getResIdByName("category_entertainment")));
		defaultExpenses.add(new Category(5, "Food", 2, DefaultCategories.getResIdByName("category_food")));
		defaultExpenses.add(new Category(6, "Health", 2, DefaultCategories.getResIdByName("category_health")));
		defaultExpenses.add(new Category(7, "Home", 2, DefaultCategories.getResIdByName("category_home")));
		defaultExpenses.add(new Category(8, "Insurance", 2, DefaultCategories.getResIdByName("category_insurance")));
		defaultExpenses.add(new Category(9, "Shopping", 2, DefaultCategories.getResIdByName("category_shopping")));
		defaultExpenses.add(new Category(10, "Sport", 2, DefaultCategories.getResIdByName("category_sport")));
		defaultExpenses.add(new Category(11, "Tax", 2, DefaultCategories.getResIdByName("category_tax")));
		defaultExpenses.add(new Category(12, "Telephone", 2, DefaultCategories.getResIdByName("category_telephone")));
		defaultExpenses.add(new Category(13, "Transportation", 2, DefaultCategories.getResIdByName("category_transportation")));
		defaultExpenses.add(new Category(14, "Bills", 2, DefaultCategories.getResIdByName("category_bills")));
		defaultExpenses.add(new Category(15, "Baby", 2, DefaultCategories.getResIdByName("category_baby")));
		defaultExpenses.add(new Category(16, "Electronics", 2, DefaultCategories.getResIdByName("category_electronics")));
		defaultExpenses.add(new Category(17, "Beauty", 2, DefaultCategories.getResIdByName("category_beauty")));
		defaultExpenses.add(new Category(18, "Social", 2, DefaultCategories.getResIdByName("category_social")));
		defaultExpenses.add(new Category(19, "Education", 2, DefaultCategories.getResIdByName("category_education")));
		ArrayList<Category> defaultIncomes = new ArrayList<>();
		defaultIncomes.add(new Category(101, "Awards", 1, DefaultCategories.getResIdByName("category_awards")));
		defaultIncomes.add(new Category(102, "Coupons", 1, DefaultCategories.getResIdByName("category_coupons")));
		defaultIncomes.add(new Category(103, "Grants", 1, DefaultCategories.getResIdByName("category_grants")));
		defaultIncomes.add(new Category(104, "Lottery", 1, DefaultCategories.getResIdByName("category_lottery")));
		defaultIncomes.add(new Category(105, "Refunds", 1, DefaultCategories.getResIdByName("category_refunds")));
		defaultIncomes.add(new Category(106, "Rental", 1, DefaultCategories.getResIdByName("category_rental")));
		defaultIncomes.add(new Category(107, "Salary", 1, DefaultCategories.getResIdByName("category_salary")));
		defaultIncomes.add(new Category(108, "Sale", 1, DefaultCategories.getResIdByName("category_sale")));
		for (Category cat : defaultExpenses) {
			// A category whose id is already stored is passed to updateCategory with the default
			// values instead of being inserted again.
			if (!containsCategory(cat.getId())) {
				insertCategory(cat);
			}
			else {
				updateCategory(cat);
			}
		}
		for (Category cat : defaultIncomes) {
			if (!containsCategory(cat.getId())) {
				insertCategory(cat);
			}
			else {
				updateCategory(cat);
			}
		}
	}

	/**
	 * Both accounts must exist; if either id is missing, neither balance changes. Balances of 100
	 * and 20 with an amount of 30 become 70 and 50. No transaction is opened here; saveRecord
	 * supplies one.
	 */
	public void updateAccountBalanceByTransfer(long accountFrom, long accountTo, BigDecimal amount) {
		Account accFrom = getAccount(accountFrom);
		Account accTo = getAccount(accountTo);
		if (accFrom == null || accTo == null)
			return;
		accFrom.setAmount(accFrom.getAmount().subtract(amount));
		accTo.setAmount(accTo.getAmount().add(amount));
		updateAccount(accFrom);
		updateAccount(accTo);
	}

	/**
	 * Type 1 adds the amount and type 2 subtracts it; any other type still rewrites the account
	 * with its amount unchanged. A missing account makes the call a no-op.
	 */
	public void updateAccountBalance(int type, long account, BigDecimal amount) {
		if (getAccount(account) == null)
			return;
		Account acc = getAccount(account);
		if (type == 1) {
			acc.setAmount(acc.getAmount().add(amount));
		}
		else if (type == 2) {
			acc.setAmount(acc.getAmount().subtract(amount));
		}
		updateAccount(acc);
	}

	public ArrayList<Account> getAccounts2() {
		// A null list becomes empty. Accounts are split in one pass, keeping their original order
		// within the visible and ignored groups.
		ArrayList<Account> accounts = getAccounts();
		if (accounts == null)
			accounts = new ArrayList<>();
		// Ignored accounts are listed last
		ArrayList<Account> visibleAccounts = new ArrayList<>();
		ArrayList<Account> ignoredAccounts = new ArrayList<>();
		for (Account acc : accounts) {
			if (Account.isIgnored(acc)) {
				ignoredAccounts.add(acc);
			}
			else {
				visibleAccounts.add(acc);
			}
		}
		visibleAccounts.addAll(ignoredAccounts);
		return visibleAccounts;
	}
	
	public ArrayList<Budget> getAllBudgets() {
		// Each budget's amount is recomputed as the sum of its category's records from the start
		// to the end of the month of the budget's own time. Budgets from different months
		// therefore each get their own month's total.
		ArrayList<Budget> budgets = getBudgets(-1);
		if (budgets == null)
			budgets = new ArrayList<>();
		for (Budget bud : budgets) {
			bud.setAmount(sumCategoryAmount(AppUtils.startOfMonth(bud.getTime()), AppUtils.endOfMonth(bud.getTime()), bud.getCategory().getId()));
		}
		return budgets;
	}
	
	public ArrayList<Budget> getBudgetsByPeriod(long period) {
		ArrayList<Budget> budgets = getBudgets(period);
		if (budgets == null)
			budgets = new ArrayList<>();
		for (Budget bud : budgets) {
			// Unlike getAllBudgets, every budget here is summed over the month that contains
			// period, not over its own time.
			bud.setAmount(sumCategoryAmount(AppUtils.startOfMonth(period), AppUtils.endOfMonth(period), bud.getCategory().getId()));
		}
		return budgets;
	}
	
	public ArrayList<Category> getAllCategories() {
		ArrayList<Category> categories = new ArrayList<>();
		// Incomes (type 1) come first, then expenses (type 2), each with its ignored categories
		// after its visible ones; a null list for one type adds nothing.
		ArrayList<Category> incomes = getCategories(1);
		ArrayList<Category> expenses = getCategories(2);
		if (incomes != null) {
			ArrayList<Category> visibleCategories = new ArrayList<>();
			ArrayList<Category> ignoredCategories = new ArrayList<>();
			for (Category acc : incomes) {
				if (Category.isIgnored(acc)) {
					ignoredCategories.add(acc);
				}
				else {
					visibleCategories.add(acc);
				}
			}
			categories.addAll(visibleCategories);
			categories.addAll(ignoredCategories);
		}
		if (expenses != null) {
			ArrayList<Category> visibleCategories = new ArrayList<>();
			ArrayList<Category> ignoredCategories = new ArrayList<>();
			for (Category acc : expenses) {
				if (Category.isIgnored(acc)) {
					ignoredCategories.add(acc);
				}
				else {
					visibleCategories.add(acc);
				}
			}
			categories.addAll(visibleCategories);
			categories.addAll(ignoredCategories);
		}
		return categories;
	}
	
	public ArrayList<Category> getCategoriesByType(int type) {
		// A null list becomes empty, and ignored categories follow the visible ones in their
		// original order.
		ArrayList<Category> categories = getCategories(type);
		if (categories == null)
			categories = new ArrayList<>();
		ArrayList<Category> visibleCategories = new ArrayList<>();
		ArrayList<Category> ignoredCategories = new ArrayList<>();
		for (Category acc : categories) {
			if (Category.isIgnored(acc)) {
				ignoredCategories.add(acc);
			}
			else {
				visibleCategories.add(acc);
			}
		}
		visibleCategories.addAll(ignoredCategories);
		return visibleCategories;
	}
	
	public ArrayList<Record> getRecordsBetween(long start, long end) {
		// Inclusive on both ends and sorted oldest first; a null result becomes an empty list.
		String selection = "rec_time >= " + start + " and rec_time <= " + end;
		ArrayList<Record> records = getRecords("rec_time", "asc", selection);
		if (records == null)
			records = new ArrayList<>();
		return records;
	}
	
	public ArrayList<Record> getRecordsForAccount(long start, long end, long account) {
		// A record matches if the account is its own account or either end of a transfer, so one
		// transfer shows up in the lists of both accounts.
		String selection = "rec_time >= " + start + " and rec_time <= " + end + " and (rec_acc_id = "
				+ account + " or rec_from_id = " + account + " or rec_to_id = " + account + ")";
		ArrayList<Record> records = getRecords("rec_time", "asc", selection);
		if (records == null) {
			records = new ArrayList<>();
		}
		return records;
	}

	public BigDecimal sumCategoryAmount(long start, long end, long category) {
		// Records are matched by category only, whatever their type, with inclusive bounds. The
		// descending order has no effect on the total, and a null list gives zero.
		String selection = "rec_cat_id = " + category + " and rec_time >= " + start + " and rec_time <= " + end;
		ArrayList<Record> records = getRecords("rec_time", "desc", selection);
		BigDecimal sum = BigDecimal.ZERO;
		if (records == null)
			return sum;
		for (Record record : records) {
			sum = sum.add(record.getAmount());
		}
		return sum;
	}

}
