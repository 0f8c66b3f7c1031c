/*
 * One LiveData observer class serving three streams of a TransactionListFragment, picked by kind.
 * Kind 0 takes the record list: it toggles loading, submits the list and sets the summary header
 * text. Kind 1 takes EntityLists and replaces the fragment's txnQuery, redrawing row 0, only when
 * the matching account's summary differs. Any other kind takes a Boolean that triggers a reload of
 * the account's records for the fragment's date range. All state that is read or written lives on
 * the owner fragment.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.util.AppUtils;

import app.parcel.AccountSummary;
import app.parcel.EntityLists;
import app.adapter.RecordListAdapter;

import java.util.ArrayList;
import java.util.Objects;

public final class ChangeObserver implements Observer {
    public final int kind;
    public final TransactionListFragment owner;

    public ChangeObserver(TransactionListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object data) {
        // The default 2 is the value for view mode "q", which shares the adjust_date text with
        // "h". For example, "w" sets 3 and shows adjust_week, while an unlisted mode sets -1 and
        // falls through to adjust_year.
        int action = 2;
        boolean single = true;
        TransactionListFragment owner = this.owner;
        switch (kind) {
            case 0:
                ArrayList values = (ArrayList) data;
                // A null list means the data is still loading. The spinner shows and the adapter
                // keeps its previous list.
                if (values == null) {
                    owner.loadingView.showLoading();
                } else {
                    owner.loadingView.hideLoading();
                    owner.adapter.submitList(values);
                    if (values.isEmpty()) {
                        String vm = owner.viewMode;
                        // A null viewMode throws NullPointerException here, before the switch is
                        // reached.
                        vm.getClass();
                        switch (vm) {
                            case "q":
                                break;
                            case "h":
                                action = 1;
                                break;
                            case "w":
                                action = 3;
                                break;
                            case "y":
                                action = 4;
                                break;
                            case "d":
                                action = 0;
                                break;
                            default:
                                action = -1;
                                break;
                        }

                        // An empty list gets a text asking the user to widen the shown range,
                        // worded for the current view mode.
                        switch (action) {
                            case 0:
                                owner.adapter.setSummary(owner.getString(R.string.adjust_dates), false);
                                break;
                            case 1:
                            case 2:
                                owner.adapter.setSummary(owner.getString(R.string.adjust_date), false);
                                break;
                            case 3:
                                owner.adapter.setSummary(owner.getString(R.string.adjust_week), false);
                                break;
                            case 4:
                                owner.adapter.setSummary(owner.getString(R.string.adjust_month), false);
                                break;
                            default:
                                owner.adapter.setSummary(owner.getString(R.string.adjust_year), false);
                        }

                    } else {
                        String periodTitle = AppUtils.formatPeriodTitle(owner.startTime, owner.endTime, owner.viewMode);
                        // The plural form is chosen by the record count. The period title and the
                        // count are the format arguments, for example 3 records in the period's
                        // title.
                        String quantityText = owner.getResources().getQuantityString(R.plurals.summary_added_size, values.size(), periodTitle, values.size());
                        // The flag is true only with more than one record. For example, 1 record
                        // passes false and 3 records pass true.
                        owner.adapter.setSummary(quantityText, values.size() <= 1 ? false : single);
                    }
                }
                return;
            case 1:
                // A null value is ignored and leaves the current summary in place.
                if (data == null) return;
                EntityLists data2 = (EntityLists) data;
                // Only the first summary whose account id matches txnQuery's account is handled,
                // and then the method returns. With no match nothing changes. owner.txnQuery must
                // be non-null, or reading its account throws.
                for (AccountSummary summary : (ArrayList<AccountSummary>) data2.accountStats) {
                    Account account = summary.account;
                    long id = account.getId();
                    AccountSummary account2 = owner.txnQuery;
                    Account account3 = account2.account;
                    long id2 = account3.getId();
                    if (id == id2) {

                        /* compare */
                        Account version = summary.account;
                        AccountSummary current = owner.txnQuery;
                        Account version2 = current.account;
                        boolean versionEqual2 = AppUtils.isSameAccount(version, version2);
                        boolean equalBalance = Objects.equals(summary.balanceChange, current.balanceChange);
                        boolean equalNet = Objects.equals(summary.netTotal, current.netTotal);
                        boolean equalTransfer = Objects.equals(summary.transferTotal, current.transferTotal);
                        boolean equalExpense = Objects.equals(summary.expenseTotal, current.expenseTotal);
                        boolean equalOpening = Objects.equals(summary.openingBalance, current.openingBalance);

                        boolean equalIncome = Objects.equals(summary.incomeTotal, current.incomeTotal);

                        boolean equalAmount = summary.amount == current.amount;
                        boolean equalTotal = summary.total == current.total;

                        boolean value = equalAmount && equalTotal;
                        // When the account and every total are equal, nothing is redrawn. Any
                        // single difference, even in amount alone, replaces txnQuery.
                        if (!(versionEqual2 && equalBalance && equalNet && equalTransfer && equalExpense && equalOpening && equalIncome && value)) {

                            // The new summary is built with Account.newCopyOf for the account and
                            // the incoming values for all the totals.
                            AccountSummary current2 = new AccountSummary(Account.newCopyOf(summary.account), summary.amount, summary.total, summary.openingBalance, summary.incomeTotal, summary.expenseTotal, summary.transferTotal, summary.balanceChange, summary.netTotal);
                            owner.txnQuery = current2;
                            RecordListAdapter transList = owner.adapter;
                            // When the adapter exists, it receives the same new summary, and only
                            // row 0 is rebound.
                            if (transList != null) {
                                transList.accountData = current2;
                                transList.notifyItemChanged(0);
                            }
                        }

                        return;
                    }
                }
                return;
            default:
                Boolean data3 = (Boolean) data;
                // Both null and false are ignored. Only true reloads, using the fragment's current
                // startTime, endTime, account id and sort order.
                if (data3 == null) return;
                if (data3) {
                    owner.viewModel.loadAccountRecordsInRange(owner.startTime, owner.endTime, owner.txnQuery.account.getId(), owner.ascending);
                }
        }
    }
}
