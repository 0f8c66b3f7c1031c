/*
 * Runs one account write on a background Callable, and kind picks which: kind 1 deletes the
 * account, and every other kind saves it through saveAccount. The delete runs inside one
 * transaction on the writable database. First the account's own records go, then records that
 * transfer to or from it are rewritten onto the other account, and last the account row is
 * deleted. The Boolean result is true only when that transaction is marked successful.
 */
package app.database;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AccountDeleteTask implements Callable {
  public final Account account;
  public final int kind;
  public final MyMoneyDatabase db;

  /**
   * Every kind stores db and the result of Account.newCopyOf, so call works on the value that
   * newCopyOf returned.
   */
  public AccountDeleteTask(MyMoneyDatabase db, Account account, int kind) {
    this.kind = kind;
    switch (kind) {
      case 1:
        this.db = db;
        this.account = Account.newCopyOf(account);
        return;
      case 2:
        this.db = db;
        this.account = Account.newCopyOf(account);
        return;
      default:
        this.db = db;
        this.account = Account.newCopyOf(account);
        return;
    } 
  }

  @Override
  public final Object call() {
    switch (this.kind) {
      case 0:
        return Boolean.valueOf(this.db.saveAccount(this.account));
      case 1:
        Account account = this.account;
        MyMoneyDatabase myMoneyDatabase = this.db;
        myMoneyDatabase.getWritableDatabase().beginTransaction();
        boolean deleted;
        try {
          // Records whose rec_acc_id is this account are removed outright, while rows where it is
          // only a transfer endpoint are rewritten below.
          myMoneyDatabase.deleteRecordRow("rec_acc_id = " + account.getId());
          // transfers touching the deleted account become plain records on the other account
          ArrayList<Record> records = myMoneyDatabase.getRecords("rec_id", "asc", "rec_to_id = " + account.getId() + " or rec_from_id = " + account.getId());
          if (records != null)
            for (Record record : records) {
              // If the deleted account is the destination, the record becomes type 2 on the source
              // account. Otherwise the deleted account was the source, and the record becomes type
              // 1 on the destination.
              if (record.getTransferTo().getId() == account.getId()) {
                record.setType(2);
                record.setCategory(MyMoneyDatabase.transferToDeleted);
                record.setAccount(record.getTransferFrom());
              } else {
                record.setType(1);
                record.setCategory(MyMoneyDatabase.transferFromDeleted);
                record.setAccount(record.getTransferTo());
              } 
              myMoneyDatabase.updateRecord(record);
            }  
          deleted = myMoneyDatabase.deleteAccount("acc_id = " + account.getId());
          // The transaction is marked only when deleteAccount returns true. A false result or any
          // exception leaves it unmarked, so endTransaction also undoes the record deletions and
          // rewrites above.
          if (deleted)
            myMoneyDatabase.getWritableDatabase().setTransactionSuccessful(); 
        } catch (Exception exception) {
          deleted = false;
        } finally {
          myMoneyDatabase.getWritableDatabase().endTransaction();
        } 
        return Boolean.valueOf(deleted);
      default:
        return Boolean.valueOf(this.db.saveAccount(this.account));
    } 
  }
}
