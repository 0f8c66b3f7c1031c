/*
 * Answers one read on the MyMoneyDatabase, or seeds it on first run, and kind picks the query.
 * Kind 0 inserts default categories and accounts when both tables are empty and returns null. Kind
 * 1 returns the accounts for which Account.isIgnored is false. Kind 2 returns all accounts paired
 * with a MonthlySummary of totals, and any other kind returns all categories paired with
 * Dimensions counts.
 */
package app.database;

import android.util.Pair;

import app.parcel.Dimensions;
import app.parcel.MonthlySummary;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DatabaseQueryTask implements Callable {
  public final int kind;
  public final MyMoneyDatabase db;

  public DatabaseQueryTask(int kind, MyMoneyDatabase db) {
    this.kind = kind;
    this.db = db;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        MyMoneyDatabase myMoneyDatabase = this.db;
        ArrayList categories = myMoneyDatabase.getAllCategories();
        ArrayList accounts = myMoneyDatabase.getAccounts2();
        // Seeding runs only when both lists are empty; if either one already has rows, nothing is
        // inserted.
        if (categories.isEmpty() && accounts.isEmpty()) {
          myMoneyDatabase.getWritableDatabase().beginTransaction();
          try {
            myMoneyDatabase.insertDefaultCategories();
            myMoneyDatabase.insertDefaultAccounts();
            myMoneyDatabase.getWritableDatabase().setTransactionSuccessful();
          } catch (Exception exception) {
            // not marked successful, so endTransaction rolls back
          } finally {
            myMoneyDatabase.getWritableDatabase().endTransaction();
          } 
        } 
        return null;
      }
      case 1: {
        ArrayList<Account> accounts = new ArrayList();
        for (Account account : (ArrayList<Account>) this.db.getAccounts2()) {
          if (!Account.isIgnored(account))
            accounts.add(account); 
        } 
        return accounts;
      }
      case 2: {
        MyMoneyDatabase myMoneyDatabase = this.db;
        ArrayList<Account> accounts = myMoneyDatabase.getAccounts2();
        ArrayList<Record> incomeRecords = myMoneyDatabase.getRecords("rec_id", "desc", "rec_type = 1");
        BigDecimal income = BigDecimal.ZERO;
        if (incomeRecords != null && !incomeRecords.isEmpty())
          for (Record record : incomeRecords)
            income = income.add(record.getAmount());  
        ArrayList<Record> expenseRecords = myMoneyDatabase.getRecords("rec_id", "desc", "rec_type = 2");
        BigDecimal expense = BigDecimal.ZERO;
        if (expenseRecords != null && !expenseRecords.isEmpty())
          for (Record record : expenseRecords)
            expense = expense.add(record.getAmount());  
        // Income (type 1) minus the absolute expense (type 2) sum, with each account's initial
        // balance added after. Example: income 500, an expense sum of 200 or -200, and initials
        // 100 and 50 give 500 - 200 + 100 + 50 = 450.
        BigDecimal total = income.subtract(expense.abs());
        int ignoredCount = 0;
        for (Account account : accounts) {
          // Ignored accounts still add their initial balance to total; isIgnored only decides
          // whether they are counted in ignoredCount.
          total = total.add(account.getInitial());
          if (Account.isIgnored(account))
            ignoredCount++;
        } 
        MonthlySummary monthlySummary = new MonthlySummary(accounts.size(), ignoredCount, expense, income, total);
        return new Pair(accounts, monthlySummary);
      }
      default: {
        MyMoneyDatabase myMoneyDatabase = this.db;
        ArrayList categories = myMoneyDatabase.getAllCategories();
        int expenseCount = myMoneyDatabase.getCategoriesByType(2).size();
        // Every category not of type 2 lands in the second count. For example, 10 categories with
        // 6 of type 2 give Dimensions(6, 4).
        int remainingCount = categories.size() - expenseCount;
        return new Pair(categories, new Dimensions(expenseCount, remainingCount));
      }
    } 
  }
}
