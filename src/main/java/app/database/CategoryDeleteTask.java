/*
 * Runs one category write as a Callable: kind 1 deletes the category and everything that refers to
 * it, and every other kind saves it through saveCategory. The delete runs in one transaction in a
 * fixed order. First each record in the category has its amount reversed on its account. Then
 * those records, the category's budgets and last the category row are deleted. The Boolean result
 * is true only when deleteCategory returns true and the transaction is marked successful.
 */
package app.database;

import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CategoryDeleteTask implements Callable {
  public final Category category;
  public final int kind;
  public final MyMoneyDatabase db;

  public CategoryDeleteTask(MyMoneyDatabase db, Category category, int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        this.db = db;
        this.category = Category.newCopyOf(category);
        return;
      case 2:
        this.db = db;
        this.category = Category.newCopyOf(category);
        return;
      default:
        this.db = db;
        this.category = Category.newCopyOf(category);
        return;
    } 
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        return Boolean.valueOf(this.db.saveCategory(this.category));
      case 1:
        Category category = this.category;
        MyMoneyDatabase myMoneyDatabase = this.db;
        myMoneyDatabase.getWritableDatabase().beginTransaction();
        boolean deleted;
        try {
          ArrayList<Record> records = myMoneyDatabase.getRecords("rec_id", "asc", "rec_cat_id = " + category.getId());
          if (records != null)
            for (Record record : records) {
              // Type 2 records are reversed with mode 1 and type 1 records with mode 2. Records of
              // any other type leave account balances as they are.
              if (record.getType() == 2) {
                myMoneyDatabase.updateAccountBalance(1, record.getAccount().getId(), record.getAmount());
              } else if (record.getType() == 1) {
                myMoneyDatabase.updateAccountBalance(2, record.getAccount().getId(), record.getAmount());
              } 
              myMoneyDatabase.updateRecord(record);
            }  
          // Records and budgets that name the category are removed before the category row itself.
          myMoneyDatabase.deleteRecordRow("rec_cat_id = " + category.getId());
          myMoneyDatabase.deleteBudget("bug_cat_id = " + category.getId());
          deleted = myMoneyDatabase.deleteCategory("cat_id = " + category.getId());
          if (deleted)
            myMoneyDatabase.getWritableDatabase().setTransactionSuccessful(); 
        } catch (Exception exception) {
          deleted = false;
        } finally {
          myMoneyDatabase.getWritableDatabase().endTransaction();
        } 
        return Boolean.valueOf(deleted);
      default:
        return Boolean.valueOf(this.db.saveCategory(this.category));
    } 
  }
}
