/*
 * Binds a normal, undimmed account row and dispatches its taps. The row view and its options
 * button share this holder as click listener, and onClick tells them apart by view id. The options
 * button opens the TaggedAdapter's account menu, and any other view posts the account under a
 * result key to the parent fragment manager of the target AccountListFragment. The chooser of the
 * owning MultiTypeAdapter2 must be a TaggedAdapter whose target is that fragment, or the casts
 * throw.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaggedAdapter;
import app.ui.AccountListFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MultiTypeAdapter2 adapter;
    public final TextView name;
    public final TextView balance;
    public final ImageView icon;

    public AccountRowHolder(MultiTypeAdapter2 adapter, View v) {
        super(v);

        this.adapter = adapter;
        name = v.findViewById(R.id.title);
        icon = v.findViewById(R.id.icon);
        balance = v.findViewById(R.id.amount);
        ImageButton btn = v.findViewById(R.id.btn_options);

        v.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no chooser is set or getAdapterPosition() is -1.
        if (adapter.chooser == null || getAdapterPosition() == -1) {
            return;
        }

        TaggedAdapter tagged = (TaggedAdapter) adapter.chooser;
        // The item is cast to Account, so this holder suits only lists whose entries are accounts.
        Account account = Account.newCopyOf((Account) adapter.getItem(getAdapterPosition()));
        if (v.getId() == R.id.btn_options) {
            // Show options for account
            tagged.showAccountMenu(account, v);
        } else {
            // Handle account click
            Bundle bundle = new Bundle();
            bundle.putParcelable("ed.f_acc.acc", account);
            ((AccountListFragment) tagged.target).getParentFragmentManager().setFragmentResult("e.f_acc.click_acc", bundle);
        }
    }
}
