/*
 * Stamps a list of budgets with one period time and fresh ids, then writes them all with
 * updateOrInsertBudget inside a single transaction. The Boolean result is true only when every
 * write succeeded; otherwise nothing is committed.
 */
package app.database;

import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class BudgetInsertTask implements Callable {
  public final ArrayList budgets;
  public final MyMoneyDatabase db;
  public final long time;

  public BudgetInsertTask(long time, MyMoneyDatabase db, ArrayList budgets) {
    this.time = time;
    this.db = db;
    this.budgets = budgets;
  }

  @Override
  public final Object call() {
    // The stamped ids and time go onto the newCopyOf results, not onto the objects held in
    // this.budgets.
    ArrayList<Budget> copies = new ArrayList();
    for (Budget budget : (ArrayList<Budget>) this.budgets)
      copies.add(Budget.newCopyOf(budget)); 
    // ids are consecutive values starting at the current time
    long id = (new Date()).getTime();
    // Example: three budgets stamped while the clock reads 1700 get ids 1700, 1701 and 1702, and
    // each has time set to this.time.
    for (Budget budget : copies) {
      budget.setId(id);
      id++;
      budget.setTime(this.time);
    } 
    MyMoneyDatabase myMoneyDatabase = this.db;
    myMoneyDatabase.getWritableDatabase().beginTransaction();
    boolean success;
    try {
      Iterator<Budget> iterator = copies.iterator();
      // An empty list never enters the loop, so success stays true, an empty transaction is
      // committed and true is returned.
      success = true;
      while (iterator.hasNext()) {
        Budget budget = iterator.next();
        // The non-short-circuit & still calls updateOrInsertBudget for every later budget after a failure.
        // The transaction then rolls all of them back.
        if (success & myMoneyDatabase.updateOrInsertBudget(budget)) {
          success = true;
          continue;
        } 
        success = false;
      } 
      if (success)
        myMoneyDatabase.getWritableDatabase().setTransactionSuccessful(); 
    } catch (Exception exception) {
      success = false;
    } finally {
      myMoneyDatabase.getWritableDatabase().endTransaction();
    } 
    return Boolean.valueOf(success);
  }
}
