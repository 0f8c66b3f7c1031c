/*
 * Computes all statistics for one period from the database: the period's income and expense, a
 * balance up to its end, per-category sums with their shares, per-account summaries, one entry per
 * day, and those days grouped by week. call() runs these steps in order on local lists. The daily
 * walk therefore reads the records in ascending order before the same list is reversed for the
 * result. Results come back as a Pair of EntityLists and a RecordSummary.
 */
package app.report;

import android.util.Pair;

import app.parcel.AccountSummary;
import app.parcel.CategoryTotal;
import app.parcel.DailyEntry;
import app.parcel.EntityLists;
import app.parcel.PageQuery;
import app.parcel.RecordSummary;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public final class StatisticsTask implements java.util.concurrent.Callable {
    public final com.velrelix.app.mymoney.util.MyMoneyDatabase repository;
    public final long startTime;
    public final long endTime;
    /**
     * Category type whose sums are listed. Type 1 divides category sums by the period income, and
     * any other value divides them by the period expense.
     */
    public final int type;

    public StatisticsTask(com.velrelix.app.mymoney.util.MyMoneyDatabase repo, int categoryType, long start, long end) {
        repository = repo;
        type = categoryType;
        startTime = start;
        endTime = end;
    }

    @Override
    public Object call() {
        ArrayList<CategoryTotal> items;
        com.velrelix.app.mymoney.util.MyMoneyDatabase repository = this.repository;
        long startTime = this.startTime;
        long endTime = this.endTime;
        BigDecimal incomeTotal = repository.getIncomeTotal(startTime, endTime);
        BigDecimal expenseTotal = repository.getExpenseTotal(startTime, endTime);
        // The balance counts every record from time 0 to endTime and ignores startTime, so income
        // of 500 minus expense of 320 up to the end gives 180.
        BigDecimal balanceTotal = repository.getIncomeTotal(0, endTime).subtract(repository.getExpenseTotal(0, endTime));

        items = new ArrayList<>();

        {
            ArrayList<Category> categories = this.repository.getCategoriesByType(this.type);
            // One transfer category is added to the listed ones: transferToDeleted when type
            // equals its type, otherwise transferFromDeleted.
            categories.add(this.type != com.velrelix.app.mymoney.util.MyMoneyDatabase.transferToDeleted.getType()? com.velrelix.app.mymoney.util.MyMoneyDatabase.transferFromDeleted : com.velrelix.app.mymoney.util.MyMoneyDatabase.transferToDeleted);
            BigDecimal categoryTotal = this.type == 1 ? incomeTotal : expenseTotal;
            // With a zero period total, no division is attempted and the category list stays
            // empty.
            if (categoryTotal.doubleValue() != 0) {
                for (Category category : categories) {
                    long categoryId = category.getId();
                    BigDecimal sum = this.repository.sumCategoryAmount(startTime, endTime, categoryId);
                    if (!sum.equals(BigDecimal.ZERO)) {
                        // Share in percent of the period total: a sum of 25 against a total of 200
                        // gives 12.5.
                        double percentage = sum.doubleValue() / categoryTotal.doubleValue() * 100.0d;
                        items.add(new CategoryTotal(category, percentage, sum));
                    }

                }

                Collections.sort(items);
            }

        }

        ArrayList<AccountSummary> accountResults1 = new ArrayList<>();
        ArrayList<AccountSummary> accountResults2 = new ArrayList<>();
        {
            ArrayList<Account> accounts = repository.getAccounts2();
            BigDecimal accountExpenseSum = BigDecimal.ZERO;
            BigDecimal accountIncomeSum = BigDecimal.ZERO;
            BigDecimal totalExpense, totalIncome;

            for (Account account : accounts) {

                    //Obtaining and calculating initial amount
                    long accountStart = 0;

                    // The opening balance replays every record up to one millisecond before
                    // startTime onto the account's initial amount. Expenses subtract, incomes add,
                    // and a transfer adds when this account is its target and subtracts otherwise.
                    ArrayList<Record> records = repository.getRecordsForAccount(accountStart, startTime - 1, account.getId());
                    BigDecimal accountInitial = account.getInitial();
                    for (Record record : records) {
                        if (record.getType() == 2) {
                            accountInitial = accountInitial.subtract(record.getAmount());
                        } else if (record.getType() == 1) {
                            accountInitial = accountInitial.add(record.getAmount());
                        } else {
                            // Any type other than 1 and 2 is handled as a transfer.
                            if (record.getTransferTo().getId() == account.getId())
                                accountInitial = accountInitial.add(record.getAmount());
                            else accountInitial = accountInitial.subtract(record.getAmount());
                        }
                    }

                    //Calculating the remaining

                long accountStart1 = account.getId();
                ArrayList<Record> items1 = repository.getRecordsForAccount(startTime, endTime, accountStart1);
                // accountAmount starts at the opening balance and ends as the closing balance. The
                // four sums cover only records inside the period.
                BigDecimal accountAmount = accountInitial, accountTotalIncome = BigDecimal.ZERO,
                        accountTotalExpense = BigDecimal.ZERO, accountTotalTransferTo = BigDecimal.ZERO,
                        accountTotalTransferFrom = BigDecimal.ZERO;
                {
                    BigDecimal sumIncome = BigDecimal.ZERO;

                    // Summing all income records
                    for (Record record : items1) {
                        if (record.getType() == 1)
                            sumIncome = sumIncome.add(record.getAmount());
                    }

                    accountTotalIncome = sumIncome;

                    BigDecimal sumExpense = BigDecimal.ZERO;

                    //Summing all expense records and applying the transfers
                    for (Record record : items1) {
                        if (record.getType() == 2)
                            sumExpense = sumExpense.add(record.getAmount());
                        else if (record.getType() == 1) continue;
                        else {
                            if (record.getTransferTo().getId() == account.getId()) {
                                accountAmount = accountAmount.add(record.getAmount());
                                accountTotalTransferTo = accountTotalTransferTo.add(record.getAmount());
                            } else {
                                accountAmount = accountAmount.subtract(record.getAmount());
                                accountTotalTransferFrom = accountTotalTransferFrom.add(record.getAmount());
                            }
                        }
                    }

                    accountTotalExpense = sumExpense;

                    // Example: an opening balance of 70, a transfer in of 10, income of 50 and
                    // expense of 20 give 70 + 10 + 30 = 110.
                    accountAmount = accountAmount.add(accountTotalIncome.subtract(accountTotalExpense));
                }
                AccountSummary accData = new AccountSummary(account, 0, 0, accountTotalExpense, accountTotalIncome, accountInitial, accountAmount, accountTotalTransferTo, accountTotalTransferFrom);
                // These sums span every account, including ignored ones, and divide each account's
                // values in the next loop.
                accountExpenseSum = accountExpenseSum.add(accountTotalExpense);
                accountIncomeSum = accountIncomeSum.add(accountTotalIncome);
                accountResults1.add(accData);
            }
            totalExpense = accountExpenseSum;
            totalIncome = accountIncomeSum;
            for (AccountSummary accData : accountResults1) {
                // The shares are fractions, not percent: an openingBalance of 40 against a
                // totalExpense of 200 stores 0.2 in amount, and a zero total stores 0.
                double percentageE = ((totalExpense.equals(BigDecimal.ZERO))) ? 0 : (accData.openingBalance.doubleValue() / totalExpense.doubleValue());
                double percentageI = ((totalIncome.equals(BigDecimal.ZERO))) ? 0 : (accData.incomeTotal.doubleValue() / totalIncome.doubleValue());
                accData.amount = percentageE;
                accData.total = percentageI;
            }

            // Ignored accounts are only listed when they have any expense or income
            for (AccountSummary accData : accountResults1) {
                if ((!Account.isIgnored(accData.account)) || (!((BigDecimal.ZERO)).equals(accData.openingBalance)) || (!(BigDecimal.ZERO).equals(accData.incomeTotal)))
                    accountResults2.add(accData);
            }
        }

        ArrayList<DailyEntry> results2;
        ArrayList<Record> records;

        // One entry per day of the period with its income and expense
        {
            ArrayList<DailyEntry> results1 = new ArrayList<>();
            // The walk below needs these records in ascending time order, because a day is emitted
            // as soon as a record falls on a later day. Types other than 1 and 2 add nothing to
            // either daily sum.
            records = repository.getRecordsBetween(startTime, endTime);
            Calendar calendar = Calendar.getInstance(ComponentDelegate.locale);
            BigDecimal incomeValue = BigDecimal.ZERO;
            BigDecimal expenseValue = BigDecimal.ZERO;
            // timeLine keeps startTime's time of day and moves one calendar day per step. This
            // yields one entry per step from startTime through endTime, and at least one entry
            // when startTime is not after endTime.
            long timeLine = startTime;
            long timeFinal = endTime;
            for (Record record : records) {
                // Emits every day before the record's day, including days with no records, then
                // stops on the record's day so its amount joins that day.
                while (timeLine <= timeFinal) {
                    if (!AppUtils.isSameDay(record.getTime(), timeLine)) {
                        {
                            double incomeTotal_db = incomeTotal.floatValue();
                            double incomeValue_db = incomeValue.floatValue();
                            // Daily share as a fraction of the period total, computed at float
                            // precision: income of 30 against 120 gives 0.25, and a zero total
                            // gives 0.
                            float incomePercentage = incomeTotal_db == 0 ? 0 : (float) (incomeValue_db / incomeTotal_db);
                            double expenseTotal_db = expenseTotal.floatValue();
                            double expenseValue_db = expenseValue.floatValue();
                            float expensePercentage = expenseTotal_db == 0 ? 0 : (float) (expenseValue_db / expenseTotal_db);
                            results1.add(new DailyEntry(timeLine, incomeValue, expenseValue, incomePercentage, expensePercentage));
                        }

                        expenseValue = BigDecimal.ZERO;

                        calendar.setTimeInMillis(timeLine);
                        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        // Calendar is lenient by default, so a day past the month's end rolls
                        // over, and January 31 becomes February 1.
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth + 1);
                        timeLine = calendar.getTimeInMillis();

                        // expenseValue was just reset, so this clears the income sum as well
                        // before the next day.
                        incomeValue = expenseValue;
                    } else
                        break;
                }
                if (record.getType() == 2)
                    expenseValue = expenseValue.add(record.getAmount().abs());
                else if (record.getType() == 1)
                    incomeValue = incomeValue.add(record.getAmount().abs());
            }
            // Emits the days after the last record, or every day of the period when there are no
            // records.
            while (timeLine <= timeFinal) {
                {
                    double incomeTotal_db = incomeTotal.floatValue();
                    double incomeValue_db = incomeValue.floatValue();
                    float incomePercentage = incomeTotal_db == 0 ? 0 : (float) (incomeValue_db / incomeTotal_db);
                    double expenseTotal_db = expenseTotal.floatValue();
                    double expenseValue_db = expenseValue.floatValue();
                    float expensePercentage = expenseTotal_db == 0 ? 0 : (float) (expenseValue_db / expenseTotal_db);
                    results1.add(new DailyEntry(timeLine, incomeValue, expenseValue, incomePercentage, expensePercentage));
                }

                expenseValue = BigDecimal.ZERO;

                calendar.setTimeInMillis(timeLine);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth + 1);
                timeLine = calendar.getTimeInMillis();

                incomeValue = expenseValue;
            }

            results2 = results1;
        }

        ArrayList<PageQuery> accountResults3;

        // Groups the daily entries by week
        {
            ArrayList<PageQuery> results = new ArrayList<>();
            ArrayList<DailyEntry> weekDays = new ArrayList<>();
            // The first daily entry is stamped startTime, so it always matches weekStart and the
            // else branch never meets an empty group.
            long weekStart = AppUtils.startOfWeek(startTime);
            Calendar calendar = Calendar.getInstance(ComponentDelegate.locale);
            for (DailyEntry value : results2) {
                long weekDay = AppUtils.startOfWeek(value.timestamp);
                if (weekDay == weekStart) {
                    DailyEntry newDay = new DailyEntry(value.timestamp, value.income, value.expense, value.incomeShare, value.expenseShare);
                    weekDays.add(newDay);
                } else {
                    // Closes the finished week with the week-of-month numbers of its first and
                    // last days, the start of both days, and a copy of its entries, since weekDays
                    // is cleared and reused.
                    calendar.setTimeInMillis(weekDays.get(0).timestamp);
                    int weekNumber = calendar.get(Calendar.WEEK_OF_MONTH);
                    calendar.setTimeInMillis(weekDays.get(weekDays.size() - 1).timestamp);
                    int weekNumber2 = calendar.get(Calendar.WEEK_OF_MONTH);
                    long weekStartForDay = AppUtils.startOfDay(weekDays.get(0).timestamp);
                    long weekEndForDay = AppUtils.startOfDay(weekDays.get(weekDays.size() - 1).timestamp);
                    ArrayList<DailyEntry> items2 = new ArrayList<>(weekDays);
                    results.add(new PageQuery(weekNumber, weekNumber2, weekStartForDay, weekEndForDay, items2));
                    weekDays.clear();
                    DailyEntry newDay = new DailyEntry(value.timestamp, value.income, value.expense, value.incomeShare, value.expenseShare);
                    weekDays.add(newDay);
                    weekStart = weekDay;
                }
            }
            // The last week is closed after the loop. This needs at least one daily entry, so if
            // startTime is after endTime, get(0) throws IndexOutOfBoundsException.
            calendar.setTimeInMillis(weekDays.get(0).timestamp);
            int weekNumber = calendar.get(Calendar.WEEK_OF_MONTH);
            calendar.setTimeInMillis(weekDays.get(weekDays.size() - 1).timestamp);
            int weekNumber2 = calendar.get(Calendar.WEEK_OF_MONTH);
            long weekStartForDay = AppUtils.startOfDay(weekDays.get(0).timestamp);
            long weekEndForDay = AppUtils.startOfDay(weekDays.get(weekDays.size() - 1).timestamp);
            ArrayList<DailyEntry> items2 = new ArrayList<>(weekDays);
            results.add(new PageQuery(weekNumber, weekNumber2, weekStartForDay, weekEndForDay, items2));

            accountResults3 = results;
        }

        ArrayList<Record> miscData;
        miscData = records;
        // This reverses the same list the daily walk read, so it must stay after that walk, and
        // the record list is returned newest first.
        Collections.reverse(miscData);

        EntityLists finalRes = new EntityLists(items,accountResults2,miscData,results2, accountResults3);

        // The summary repeats the requested range, followed by the period's expense, its income
        // and the balance up to endTime.
        return new Pair<>(finalRes, new RecordSummary(this.startTime, this.endTime, expenseTotal, incomeTotal, balanceTotal));
    }
}
