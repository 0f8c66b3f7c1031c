/*
 * Holds the views of one account row in a ReportAdapter list and turns a tap on the row into a
 * fragment result. The constructor finds the icon and three text views and makes the whole row
 * view report clicks to this holder. accountData must be assigned during binding before the row
 * can be tapped, because onClick reads its fields directly. A tap builds a new AccountSummary,
 * puts it in a Bundle and publishes it through the parent fragment manager of the listener's
 * target.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.parcel.AccountSummary;
import app.core.TaggedAdapter;
import app.ui.AnalysisFragment;

import com.velrelix.app.mymoney.model.Account;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView name;
    public final TextView balance;
    public final TextView count;
    public final ReportAdapter adapter;
    public final ImageView icon;
    public AccountSummary accountData;

    public AccountItemHolder(ReportAdapter reportAdapter, View view) {
        super(view);
        this.adapter = reportAdapter;
        this.icon = (ImageView) view.findViewById(2131362245);
        this.name = (TextView) view.findViewById(2131362647);
        this.balance = (TextView) view.findViewById(2131362601);
        this.count = (TextView) view.findViewById(2131362609);
        // The listener is set on the root view, so a tap anywhere in the row counts.
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The click is ignored while menuListener is null or getAdapterPosition() returns -1.
        if (this.adapter.menuListener != null && getAdapterPosition() != -1) {
            TaggedAdapter listener = this.adapter.menuListener;
            AccountSummary summary = this.accountData;
            // A new AccountSummary around Account.newCopyOf is sent rather than accountData
            // itself, with the other eight fields passed through in constructor order.
            AccountSummary copy = new AccountSummary(Account.newCopyOf(summary.account), summary.amount,
                    summary.total, summary.openingBalance, summary.incomeTotal, summary.expenseTotal,
                    summary.transferTotal, summary.balanceChange, summary.netTotal);
            Bundle bundle = new Bundle();
            // The key "ed.f_analysis.acc_data" and the name "e.f_analysis.click_acc" must match
            // what AnalysisFragment reads, and listener.target has to be a
            // AnalysisFragment.
            bundle.putParcelable("ed.f_analysis.acc_data", copy);
            ((AnalysisFragment) listener.target).getParentFragmentManager().setFragmentResult("e.f_analysis.click_acc", bundle);
        }
    }
}
