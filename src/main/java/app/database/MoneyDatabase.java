/*
 * Stores accounts, categories, budgets and money records in four SQLite tables and converts rows
 * to and from the model objects. Each read runs a raw query, walks the cursor to build Account,
 * Category, Budget or Record objects, and closes the cursor before returning. Each write fills
 * ContentValues from a model object and reports success as a boolean. Amounts are kept as text
 * written by AppUtils.decimalToJson and read back by StringBuilderUtil.readDecimal, and icons are
 * kept as ids mapped through DefaultCategories in both directions, so the write side and the read
 * side must stay paired. Records and budgets are read through left joins, so each row already
 * carries the category and account columns it refers to.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import app.common.StringBuilderUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * SQLiteOpenHelper opens the database lazily on the first getReadableDatabase or
 * getWritableDatabase call, and runs onCreate or onUpgrade before that call returns when the file
 * is new or the version has risen.
 */
public abstract class MoneyDatabase extends SQLiteOpenHelper {
    // A null where clause deletes every row and always counts as success.
    public final boolean deleteAccount(String where) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The result comes from the deleted row count, so a non-null where such as "acc_id = 5"
        // that matches no row returns false rather than true.
        return (db.delete("table_account", where, null) > 0) || where == null;
    }

    /**
     * Same success rule as deleteAccount: true when rows were removed or where is null, false when
     * a non-null where matches nothing.
     */
    public final boolean deleteBudget(String where) {
        SQLiteDatabase db = this.getWritableDatabase();
        return (db.delete("table_budget", where, null) > 0) || where == null;
    }

    /**
     * Only table_category rows are removed; budgets and records that still hold the deleted cat_id
     * are left in place, and the left joins in the read methods then find no category row for
     * them.
     */
    public final boolean deleteCategory(String where) {
        SQLiteDatabase db = this.getWritableDatabase();
        return (db.delete("table_category", where, null) > 0) || where == null;
    }

    /**
     * Only table_record rows are removed here; the acc_amount values stored in table_account are
     * not changed by this method.
     */
    public final boolean deleteRecordRow(String where) {
        SQLiteDatabase db = this.getWritableDatabase();
        return (db.delete("table_record", where, null) > 0) || where == null;
    }

    /**
     * Reads the account whose acc_id equals id; acc_id is the primary key, so at most one row can
     * match. Returns null when no row has that id, and the cursor is closed on both paths.
     */
    public final Account getAccount(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The id is a long, so the text spliced into the query is always a plain number.
        Cursor cursor = db.rawQuery("select * from table_account where acc_id = " + id, null);
        Account account = null;
        if (cursor.moveToFirst()) {
            account = new Account(
                    cursor.getLong(cursor.getColumnIndexOrThrow("acc_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("acc_name")),
                    StringBuilderUtil.readDecimal(cursor, "acc_amount"),
                    StringBuilderUtil.readDecimal(cursor, "acc_initial"),
                    DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("acc_icon")))
            );
        }

        cursor.close();

        return account;
    }

    /**
     * Lists every account sorted by acc_name ascending. An empty table gives an empty list,
     * because moveToFirst on an empty cursor leaves isAfterLast true and the loop body never runs;
     * null comes back only when rawQuery yields a null cursor.
     */
    public final ArrayList getAccounts() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from table_account order by acc_name asc", null);
        ArrayList accounts;
        if (cursor != null) {
            accounts = new ArrayList();

            Account account;
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                account = new Account(
                        cursor.getLong(cursor.getColumnIndexOrThrow("acc_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("acc_name")),
                        StringBuilderUtil.readDecimal(cursor, "acc_amount"),
                        StringBuilderUtil.readDecimal(cursor, "acc_initial"),
                        DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("acc_icon")))
                );

                accounts.add(account);
            }

            // The cursor is closed only after the loop, since every Account field is read from the
            // current cursor row.
            cursor.close();
        } else {
            accounts = null;
        }

        return accounts;
    }

    /**
     * Finds the budget for catId whose time falls in the same month as time, with both month
     * bounds inclusive. Returns null when nothing matches, and only the first row is used when several
     * do.
     */
    public final Budget getBudget(long time, long catId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The join is a left join, so a budget whose category row is gone still matches; the
        // Category below is built from bug_cat_id rather than c_id so that the id survives even
        // when the joined columns are null.
        Cursor cursor = db.rawQuery("select bug_id, bug_cat_id, bug_limit, bug_time, c.cat_id as c_id, c.cat_name as c_name, c.cat_type as c_type, c.cat_icon as c_icon from table_budget left join table_category c on bug_cat_id = c.cat_id where bug_cat_id = " + catId + " and bug_time >= " + AppUtils.startOfMonth(time) + " and bug_time <= " + AppUtils.endOfMonth(time), null);
        Budget budget = null;
        if (cursor != null) {
            Budget budget2;
            if (cursor.moveToFirst()) {
                // The fourth Budget argument is passed as BigDecimal.ZERO because this query reads
                // no record totals.
                budget2 = new Budget(
                        cursor.getLong(cursor.getColumnIndexOrThrow("bug_id")),
                        new Category(
                                cursor.getLong(cursor.getColumnIndexOrThrow("bug_cat_id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("c_name")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("c_type")),
                                DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("c_icon")))
                        ),
                        StringBuilderUtil.readDecimal(cursor, "bug_limit"),
                        BigDecimal.ZERO,
                        cursor.getLong(cursor.getColumnIndexOrThrow("bug_time"))
                );
            } else {
                budget2 = null;
            }

            cursor.close();

            // budget stays null when the cursor itself is null, and becomes budget2, which is null
            // when no row matched.
            budget = budget2;
        }

        return budget;
    }

    // A negative time returns every budget.
    public final ArrayList getBudgets(long time) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        // Zero counts as a real time and filters by its month; only a value below zero, for
        // example -1, lists every budget ordered by bug_id.
        if (time < 0) {
            cursor = db.rawQuery("select bug_id, bug_cat_id, bug_limit, bug_time, c.cat_id as c_id, c.cat_name as c_name, c.cat_type as c_type, c.cat_icon as c_icon from table_budget left join table_category c on bug_cat_id = c.cat_id order by bug_id asc", null);
        }else{
            // Only budgets whose time falls in the same month as time are listed. For example, any
            // two times within one month give the same result.
            cursor = db.rawQuery("select bug_id, bug_cat_id, bug_limit, bug_time, c.cat_id as c_id, c.cat_name as c_name, c.cat_type as c_type, c.cat_icon as c_icon from table_budget left join table_category c on bug_cat_id = c.cat_id where bug_time >= " + AppUtils.startOfMonth(time) + " and bug_time <= " + AppUtils.endOfMonth(time) + " order by bug_id asc", null);
        }

        ArrayList budgets;
        // As in getAccounts, an empty result gives an empty list, and null is returned only for a
        // null cursor.
        if (cursor != null) {
            budgets = new ArrayList();

            Budget budget;
            for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // The Category id comes from bug_cat_id, not from the joined c_id, so it is kept
                // even when the category row no longer exists.
                budget = new Budget(
                        cursor.getLong(cursor.getColumnIndexOrThrow("bug_id")),
                        new Category(
                                cursor.getLong(cursor.getColumnIndexOrThrow("bug_cat_id")),
                                cursor.getString(cursor.getColumnIndexOrThrow("c_name")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("c_type")),
                                DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("c_icon")))
                        ),
                        StringBuilderUtil.readDecimal(cursor, "bug_limit"),
                        BigDecimal.ZERO,
                        cursor.getLong(cursor.getColumnIndexOrThrow("bug_time"))
                );
                budgets.add(budget);
            }

            cursor.close();
        } else {
            budgets = null;
        }

        return budgets;
    }

    /**
     * Returns only categories whose cat_type equals type, sorted by name; a type that no row uses
     * gives an empty list. The int is spliced into the SQL as a plain number.
     */
    public final ArrayList getCategories(int type) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from table_category where cat_type = " + type + " order by cat_name asc", null);
        ArrayList categories;
        if (cursor != null) {
            categories = new ArrayList();

            Category category;
            for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                category = new Category(
                        cursor.getLong(cursor.getColumnIndexOrThrow("cat_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("cat_name")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("cat_type")),
                        DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("cat_icon")))
                );
                categories.add(category);
            }

            cursor.close();
        } else {
            categories = null;
        }

        return categories;
    }

    /**
     * One query joins table_category once and table_account three times under the aliases a, f and
     * t, so the same account columns appear with three prefixes and the prefix chosen decides
     * which account a field is read from. Returns null when no row has that rec_id.
     */
    public final Record getRecord(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select rec_id, rec_time, rec_amount, rec_type, rec_note, rec_cat_id, rec_acc_id, rec_to_id, rec_from_id, c.cat_id as c_id, c.cat_name as c_name, c.cat_type as c_type, c.cat_icon as c_icon, a.acc_id as a_id, a.acc_name as a_name, a.acc_amount as a_amount, a.acc_initial as a_initial, a.acc_icon as a_icon, f.acc_id as f_id, f.acc_name as f_name, f.acc_amount as f_amount, f.acc_initial as f_initial, f.acc_icon as f_icon, t.acc_id as t_id, t.acc_name as t_name, t.acc_amount as t_amount, t.acc_initial as t_initial, t.acc_icon as t_icon from table_record left join table_category c on rec_cat_id = c.cat_id left join table_account a on rec_acc_id = a.acc_id left join table_account f on rec_from_id = f.acc_id left join table_account t on rec_to_id = t.acc_id where rec_id = " + id, null);
        Record record = null;
        if (cursor.moveToFirst()) {
            // The four link fields start as null; the branch below fills either the account and
            // category or the two transfer accounts, so the other pair stays null on the returned
            // record.
            record = new Record(
                    cursor.getLong(cursor.getColumnIndexOrThrow("rec_id")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("rec_time")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("rec_type")),
                    StringBuilderUtil.readDecimal(cursor, "rec_amount"),
                    cursor.getString(cursor.getColumnIndexOrThrow("rec_note")),
                    null,null,null,null
            );

            // Types 1 and 2 use an account and a category; any other type is a transfer.
            if (record.getType() == 2 | record.getType() == 1) {
                record.setAccount(new Account(
                        cursor.getLong(cursor.getColumnIndexOrThrow("a_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("a_name")),
                        StringBuilderUtil.readDecimal(cursor, "a_amount"),
                        StringBuilderUtil.readDecimal(cursor, "a_initial"),
                        DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("a_icon")))
                ));
                // The category id is read from rec_cat_id rather than c_id, so it is kept even
                // when no category row joins.
                long catId = cursor.getLong(cursor.getColumnIndexOrThrow("rec_cat_id"));
                // These two shared MyMoneyDatabase categories are matched by id and the same
                // instances are returned; for these ids the joined c_ columns are not read at all.
                if (catId == MyMoneyDatabase.transferFromDeleted.getId()) {
                    record.setCategory(MyMoneyDatabase.transferFromDeleted);
                } else if (catId == MyMoneyDatabase.transferToDeleted.getId()) {
                    record.setCategory(MyMoneyDatabase.transferToDeleted);
                } else {
                    record.setCategory(new Category(
                            catId,
                            cursor.getString(cursor.getColumnIndexOrThrow("c_name")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("c_type")),
                            DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("c_icon")))
                    ));
                }
            } else {
                // Transfers read the f_ and t_ columns, joined on rec_from_id and rec_to_id; for
                // rows written by insertRecord the a_ and c_ columns are null here, because
                // rec_acc_id and rec_cat_id were stored as null.
                record.setTransferFrom(new Account(
                        cursor.getLong(cursor.getColumnIndexOrThrow("f_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("f_name")),
                        StringBuilderUtil.readDecimal(cursor, "f_amount"),
                        StringBuilderUtil.readDecimal(cursor, "f_initial"),
                        DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("f_icon")))
                ));
                record.setTransferTo(new Account(
                        cursor.getLong(cursor.getColumnIndexOrThrow("t_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("t_name")),
                        StringBuilderUtil.readDecimal(cursor, "t_amount"),
                        StringBuilderUtil.readDecimal(cursor, "t_initial"),
                        DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("t_icon")))
                ));
            }
        }

        cursor.close();

        return record;
    }

    /**
     * where, sortTag and sort are pasted into the SQL text as given, so each must be an SQL
     * fragment; for example where "rec_type = 1", sortTag "rec_time" and sort "desc" give "...
     * where rec_type = 1 order by rec_time desc". Column names may use the select aliases or the
     * c, a, f and t table aliases.
     */
    public final ArrayList getRecords(String sortTag, String sort, String where) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        if (where != null) {
            cursor = db.rawQuery("select rec_id, rec_time, rec_amount, rec_type, rec_note, rec_cat_id, rec_acc_id, rec_to_id, rec_from_id, c.cat_id as c_id, c.cat_name as c_name, c.cat_type as c_type, c.cat_icon as c_icon, a.acc_id as a_id, a.acc_name as a_name, a.acc_amount as a_amount, a.acc_initial as a_initial, a.acc_icon as a_icon, f.acc_id as f_id, f.acc_name as f_name, f.acc_amount as f_amount, f.acc_initial as f_initial, f.acc_icon as f_icon, t.acc_id as t_id, t.acc_name as t_name, t.acc_amount as t_amount, t.acc_initial as t_initial, t.acc_icon as t_icon from table_record left join table_category c on rec_cat_id = c.cat_id left join table_account a on rec_acc_id = a.acc_id left join table_account f on rec_from_id = f.acc_id left join table_account t on rec_to_id = t.acc_id where " + where + " order by " + sortTag + " " + sort, null);
        } else {
            // With no where, sortTag is ignored and rows are ordered by rec_time in the given
            // direction; sort must be non-null here because String.concat throws on a null
            // argument.
            cursor = db.rawQuery("select rec_id, rec_time, rec_amount, rec_type, rec_note, rec_cat_id, rec_acc_id, rec_to_id, rec_from_id, c.cat_id as c_id, c.cat_name as c_name, c.cat_type as c_type, c.cat_icon as c_icon, a.acc_id as a_id, a.acc_name as a_name, a.acc_amount as a_amount, a.acc_initial as a_initial, a.acc_icon as a_icon, f.acc_id as f_id, f.acc_name as f_name, f.acc_amount as f_amount, f.acc_initial as f_initial, f.acc_icon as f_icon, t.acc_id as t_id, t.acc_name as t_name, t.acc_amount as t_amount, t.acc_initial as t_initial, t.acc_icon as t_icon from table_record left join table_category c on rec_cat_id = c.cat_id left join table_account a on rec_acc_id = a.acc_id left join table_account f on rec_from_id = f.acc_id left join table_account t on rec_to_id = t.acc_id order by rec_time ".concat(sort), null);
        }

        ArrayList records;
        if (cursor != null) {
            records = new ArrayList();

            Record record;
            // An empty result leaves isAfterLast true after moveToFirst, so the method returns an
            // empty list rather than null.
            for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                record = new Record(
                        cursor.getLong(cursor.getColumnIndexOrThrow("rec_id")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("rec_time")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("rec_type")),
                        StringBuilderUtil.readDecimal(cursor, "rec_amount"),
                        cursor.getString(cursor.getColumnIndexOrThrow("rec_note")),
                        null,null,null,null
                );
                // Same type split and same shared-category lookup as getRecord, so a change to how
                // records are built in one method must be mirrored in the other.
                if (record.getType() == 2 | record.getType() == 1) {
                    record.setAccount(new Account(
                            cursor.getLong(cursor.getColumnIndexOrThrow("a_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("a_name")),
                            StringBuilderUtil.readDecimal(cursor, "a_amount"),
                            StringBuilderUtil.readDecimal(cursor, "a_initial"),
                            DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("a_icon")))
                    ));
                    long catId = cursor.getLong(cursor.getColumnIndexOrThrow("rec_cat_id"));
                    if (catId == MyMoneyDatabase.transferFromDeleted.getId()) {
                        record.setCategory(MyMoneyDatabase.transferFromDeleted);
                    } else if (catId == MyMoneyDatabase.transferToDeleted.getId()) {
                        record.setCategory(MyMoneyDatabase.transferToDeleted);
                    } else {
                        record.setCategory(new Category(
                                catId,
                                cursor.getString(cursor.getColumnIndexOrThrow("c_name")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("c_type")),
                                DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("c_icon")))
                        ));
                    }
                } else {
                    record.setTransferFrom(new Account(
                            cursor.getLong(cursor.getColumnIndexOrThrow("f_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("f_name")),
                            StringBuilderUtil.readDecimal(cursor, "f_amount"),
                            StringBuilderUtil.readDecimal(cursor, "f_initial"),
                            DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("f_icon")))
                    ));
                    record.setTransferTo(new Account(
                            cursor.getLong(cursor.getColumnIndexOrThrow("t_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("t_name")),
                            StringBuilderUtil.readDecimal(cursor, "t_amount"),
                            StringBuilderUtil.readDecimal(cursor, "t_initial"),
                            DefaultCategories.getResIdById(cursor.getInt(cursor.getColumnIndexOrThrow("t_icon")))
                    ));
                }

                // Each record is a new object built from the current row, so the list holds one
                // entry per returned row in query order.
                records.add(record);
            }

            cursor.close();
        } else {
            records = null;
        }

        return records;
    }

    /**
     * The id comes from the Account, not from SQLite. insert returns -1 when the row cannot be
     * written, for example when acc_id already exists, and completed then stays false. A null
     * account returns false without opening the database.
     */
    public final boolean insertAccount(Account account) {
        boolean completed = false;
        if (account != null) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues accountCV = new ContentValues();
            accountCV.put("acc_id", account.getId());
            accountCV.put("acc_name", account.getName());
            // Both amounts are stored as text from decimalToJson; the read methods parse them back
            // with StringBuilderUtil.readDecimal, so the two formats must match.
            accountCV.put("acc_amount", AppUtils.decimalToJson(account.getAmount()));
            accountCV.put("acc_initial", AppUtils.decimalToJson(account.getInitial()));
            // The icon is stored as a DefaultCategories id, and the read methods map it back with
            // getResIdById.
            accountCV.put("acc_icon", DefaultCategories.getIdByResId(account.getIcon()));

            if (db.insert("table_account", null, accountCV) != -1) {
                completed = true;
            }
        }

        return completed;
    }

    /**
     * budget.getCategory() must be non-null, because only its id is stored; name, type and icon
     * come back from the category join when the budget is read.
     */
    public final boolean insertBudget(Budget budget) {
        boolean completed = false;
        if (budget != null) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues budgetCV = new ContentValues();
            budgetCV.put("bug_id", budget.getId());
            budgetCV.put("bug_cat_id", budget.getCategory().getId());
            budgetCV.put("bug_limit", AppUtils.decimalToJson(budget.getLimit()));
            // bug_time is stored as given; getBudget and getBudgets compare it against month
            // bounds, so any time inside the intended month selects this budget.
            budgetCV.put("bug_time", budget.getTime());

            if (db.insert("table_budget", null, budgetCV) != -1) {
                completed = true;
            }
        }

        return completed;
    }

    /**
     * Same id and failure rules as insertAccount: the caller supplies cat_id, and a duplicate id
     * makes insert return -1, so the result is false.
     */
    public final boolean insertCategory(Category category) {
        boolean completed = false;
        if (category != null) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues categoryCV = new ContentValues();
            categoryCV.put("cat_id", category.getId());
            categoryCV.put("cat_name", category.getName());
            categoryCV.put("cat_type", category.getType());
            categoryCV.put("cat_icon", DefaultCategories.getIdByResId(category.getIcon()));

            if (db.insert("table_category", null, categoryCV) != -1) {
                completed = true;
            }
        }

        return completed;
    }

    /**
     * For types 1 and 2, getAccount and getCategory must be non-null; for any other type,
     * getTransferFrom and getTransferTo must be, or the id lookups below throw.
     */
    public final boolean insertRecord(Record record) {
        boolean completed = false;
        if (record != null) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues recordCV = new ContentValues();
            recordCV.put("rec_id", record.getId());
            recordCV.put("rec_time", record.getTime());
            recordCV.put("rec_type", record.getType());
            recordCV.put("rec_amount", AppUtils.decimalToJson(record.getAmount()));
            recordCV.put("rec_note", record.getNote());

            // The unused link columns are set to null explicitly, so a stored row carries exactly
            // one pair of links and the readers can choose the pair from rec_type alone.
            if (record.getType() == 1 | record.getType() == 2) {
                recordCV.put("rec_acc_id", record.getAccount().getId());
                recordCV.put("rec_cat_id", record.getCategory().getId());
                recordCV.putNull("rec_from_id");
                recordCV.putNull("rec_to_id");
            } else {
                recordCV.putNull("rec_acc_id");
                recordCV.putNull("rec_cat_id");
                recordCV.put("rec_from_id", record.getTransferFrom().getId());
                recordCV.put("rec_to_id", record.getTransferTo().getId());
            }

            if (db.insert("table_record", null, recordCV) != -1) {
                completed = true;
            }
        }

        return completed;
    }

    /**
     * Called by SQLiteOpenHelper when the database file is first created. Every primary key is
     * supplied by the insert methods, which always put the id from the model object.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Amount columns are declared text because amounts are stored as the strings written by
        // decimalToJson, not as numbers.
        db.execSQL("create table table_record (rec_id long primary key, rec_time long, rec_type int, rec_amount text, rec_note text, rec_acc_id long, rec_cat_id long, rec_from_id long, rec_to_id long)");
        db.execSQL("create table table_account (acc_id long primary key, acc_name text, acc_amount text, acc_initial text, acc_icon int)");
        db.execSQL("create table table_category (cat_id long primary key, cat_name text, cat_type int, cat_icon int)");
        db.execSQL("create table table_budget (bug_id long primary key, bug_cat_id long, bug_limit text, bug_time long)");
    }

    /**
     * Called when the helper is opened with a higher version than the stored one. All four tables
     * are dropped and rebuilt empty, so every stored row is discarded.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists table_account");
        db.execSQL("drop table if exists table_category");
        db.execSQL("drop table if exists table_record");
        db.execSQL("drop table if exists table_budget");
        // onCreate must run after the drops, or the tables would not exist for the next query.
        onCreate(db);
    }

    /**
     * Matches on acc_id and rewrites every column, including acc_id with its own value. Returns
     * false when no row has that id, so a missing account is not inserted.
     */
    public final boolean updateAccount(Account account) {
        boolean completed = false;
        if (account != null) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues accountCV = new ContentValues();
            accountCV.put("acc_id", account.getId());
            accountCV.put("acc_name", account.getName());
            accountCV.put("acc_amount", AppUtils.decimalToJson(account.getAmount()));
            accountCV.put("acc_initial", AppUtils.decimalToJson(account.getInitial()));
            accountCV.put("acc_icon", DefaultCategories.getIdByResId(account.getIcon()));

            // The update count decides the result; one matching row gives true.
            if (db.update("table_account", accountCV, "acc_id = " + account.getId(), null) > 0) {
                completed = true;
            }
        }

        return completed;
    }

    /**
     * Same rules as updateAccount: every column is rewritten for the row with this cat_id, and a
     * missing id returns false.
     */
    public final boolean updateCategory(Category category) {
        boolean completed = false;
        if (category != null) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues categoryCV = new ContentValues();
            categoryCV.put("cat_id", category.getId());
            categoryCV.put("cat_name", category.getName());
            categoryCV.put("cat_type", category.getType());
            categoryCV.put("cat_icon", DefaultCategories.getIdByResId(category.getIcon()));

            if (db.update("table_category", categoryCV, "cat_id = " + category.getId(), null) > 0) {
                completed = true;
            }
        }

        return completed;
    }

    /**
     * Both pairs of link columns are written on every call, so changing a record between types 1
     * or 2 and a transfer clears the links of the old kind; the same non-null preconditions as
     * insertRecord apply.
     */
    public final boolean updateRecord(Record record) {
        boolean completed = false;
        if (record != null) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues recordCV = new ContentValues();
            recordCV.put("rec_id", record.getId());
            recordCV.put("rec_time", record.getTime());
            recordCV.put("rec_type", record.getType());
            recordCV.put("rec_amount", AppUtils.decimalToJson(record.getAmount()));
            recordCV.put("rec_note", record.getNote());

            if (record.getType() == 1 | record.getType() == 2) {
                recordCV.put("rec_acc_id", record.getAccount().getId());
                recordCV.put("rec_cat_id", record.getCategory().getId());
                recordCV.putNull("rec_from_id");
                recordCV.putNull("rec_to_id");
            } else {
                recordCV.putNull("rec_acc_id");
                recordCV.putNull("rec_cat_id");
                recordCV.put("rec_from_id", record.getTransferFrom().getId());
                recordCV.put("rec_to_id", record.getTransferTo().getId());
            }

            // Returns false when no row has this rec_id; the record is not inserted in that case.
            if (db.update("table_record", recordCV, "rec_id = " + record.getId(), null) > 0) {
                completed = true;
            }
        }

        return completed;
    }

    /**
     * The arguments pass straight to SQLiteOpenHelper; raising version makes the next open run
     * onUpgrade, which empties all tables.
     */
    public MoneyDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
