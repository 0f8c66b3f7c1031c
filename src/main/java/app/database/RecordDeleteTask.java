/*
 * Runs one record write as a Callable: kind 1 deletes the record and reverses its effect on
 * account balances, and every other kind saves it through saveRecord. The reversal and the row
 * delete share one transaction, so a balance change is kept only if the row delete also succeeds.
 */
package app.database;

import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.concurrent.Callable;

public final class RecordDeleteTask implements Callable {
  public final int kind;
  public final Record record;
  public final MyMoneyDatabase db;

  /**
   * Every kind stores db and the Record.newCopyOf result, and the delete path reads type, amount
   * and account ids from that value.
   */
  public RecordDeleteTask(MyMoneyDatabase db, Record record, int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        this.db = db;
        this.record = Record.newCopyOf(record);
        return;
      case 2:
        this.db = db;
        this.record = Record.newCopyOf(record);
        return;
      default:
        this.db = db;
        this.record = Record.newCopyOf(record);
        return;
    } 
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        return Boolean.valueOf(this.db.saveRecord(this.record));
      case 1:
        Record record = this.record;
        MyMoneyDatabase myMoneyDatabase = this.db;
        myMoneyDatabase.getWritableDatabase().beginTransaction();
        boolean deleted;
        try {
          // The balance is reverted before the row goes. Type 2 uses mode 1 and type 1 uses mode
          // 2. Type 3 passes the to and from ids in that order to updateAccountBalanceByTransfer. Other types touch
          // no account.
          if (record.getType() == 2) {
            myMoneyDatabase.updateAccountBalance(1, record.getAccount().getId(), record.getAmount());
          } else if (record.getType() == 1) {
            myMoneyDatabase.updateAccountBalance(2, record.getAccount().getId(), record.getAmount());
          } else if (record.getType() == 3) {
            myMoneyDatabase.updateAccountBalanceByTransfer(record.getTransferTo().getId(), record.getTransferFrom().getId(), record.getAmount());
          } 
          // The delete matches rec_id alone. If no row matches, the false result leaves the
          // transaction unmarked and the balance reversal above is rolled back.
          deleted = myMoneyDatabase.deleteRecordRow("rec_id = " + record.getId());
          if (deleted)
            myMoneyDatabase.getWritableDatabase().setTransactionSuccessful(); 
        } catch (Exception exception) {
          // An exception from a balance update or from the delete also yields false, and
          // endTransaction rolls back.
          deleted = false;
        } finally {
          myMoneyDatabase.getWritableDatabase().endTransaction();
        } 
        return Boolean.valueOf(deleted);
      default:
        return Boolean.valueOf(this.db.saveRecord(this.record));
    } 
  }
}
