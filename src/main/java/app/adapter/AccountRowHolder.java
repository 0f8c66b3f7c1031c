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

import s0.k0_2;

/**
 * Holder for an account row; the row and its options button share one listener, told apart by view
 * id.
 */
public final class AccountRowHolder extends k0_2 implements View.OnClickListener {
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
        // A click does nothing when no chooser is set or b() is -1.
        if (adapter.chooser == null || b() == -1) {
            return;
        }

        TaggedAdapter tagged = (TaggedAdapter) adapter.chooser;
        Account account = Account.newCopyOf((Account) adapter.getItem(b()));
        // The options button opens the menu; any other click sends the account as a click event.
        if (v.getId() == R.id.btn_options) {
            // Show options for account
            tagged.showAccountMenu(account, v);
        } else {
            // Handle account click
            Bundle bundle = new Bundle();
            bundle.putParcelable("ed.f_acc.acc", account);
            ((AccountListFragment) tagged.host).n().Z("e.f_acc.click_acc", bundle);
        }
    }
}
