/*
 * Runs one budget write as a Callable. Kind 1 deletes the stored budget that matches the given
 * budget's time and category, and every other kind saves it through saveBudgetSafely. The delete
 * runs in a transaction, and the Boolean result is true only when a matching row was found and
 * deleted.
 */
package app.database;

import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.concurrent.Callable;

public final class BudgetDeleteTask implements Callable {
  public final Budget budget;
  public final int kind;
  public final MyMoneyDatabase db;

  public BudgetDeleteTask(MyMoneyDatabase db, Budget budget, int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        this.db = db;
        this.budget = Budget.newCopyOf(budget);
        return;
      case 2:
        this.db = db;
        this.budget = Budget.newCopyOf(budget);
        return;
      default:
        this.db = db;
        this.budget = Budget.newCopyOf(budget);
        return;
    } 
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        return Boolean.valueOf(this.db.saveBudgetSafely(this.budget));
      case 1:
        Budget budget = this.budget;
        MyMoneyDatabase myMoneyDatabase = this.db;
        myMoneyDatabase.getWritableDatabase().beginTransaction();
        boolean deleted;
        try {
          // The row is found by time and category id, so the id held by the given budget plays no
          // part in the delete.
          Budget storedBudget = myMoneyDatabase.getBudget(budget.getTime(), budget.getCategory().getId());
          if (storedBudget != null) {
            deleted = myMoneyDatabase.deleteBudget("bug_id = " + storedBudget.getId());
          } else {
            // With no stored match nothing is deleted, the transaction is ended unmarked and false
            // is returned.
            deleted = false;
          } 
          if (deleted)
            myMoneyDatabase.getWritableDatabase().setTransactionSuccessful(); 
        } catch (Exception exception) {
          deleted = false;
        } finally {
          myMoneyDatabase.getWritableDatabase().endTransaction();
        } 
        return Boolean.valueOf(deleted);
      default:
        return Boolean.valueOf(this.db.saveBudgetSafely(this.budget));
    } 
  }
}
