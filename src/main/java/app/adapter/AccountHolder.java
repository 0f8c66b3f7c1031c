/*
 * Binds a dimmed account row and routes taps on its options button. The constructor looks up the
 * title, category, icon and amount views once and sets them to AppUtils.colorTranslucent, strikes
 * through the title and sets the icon alpha to 64 of 255. onClick reads the item at the current
 * adapter position from the owning MultiTypeAdapter2, whose chooser must be a TaggedAdapter. It
 * then either opens that adapter's account menu or posts a fragment result to the parent fragment
 * manager of the target AccountListFragment.
 */
package app.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaggedAdapter;
import app.ui.AccountListFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.util.AppUtils;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MultiTypeAdapter2 adapter;
    public final TextView name;
    public final TextView balance;
    public final ImageView icon;

    public AccountHolder(MultiTypeAdapter2 adapter, View v) {
        super(v);

        this.adapter = adapter;
        name = v.findViewById(R.id.title);
        name.setTextColor(AppUtils.colorTranslucent);
        // ORing in the strike-through flag keeps any paint flags the view already has.
        name.setPaintFlags(name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView t = v.findViewById(R.id.category);
        t.setTextColor(AppUtils.colorTranslucent);

        icon = v.findViewById(R.id.icon);
        icon.setImageAlpha(64);

        balance = v.findViewById(R.id.amount);
        balance.setTextColor(AppUtils.colorTranslucent);
        ImageButton btn = v.findViewById(R.id.btn_options);
        // Only the options button is given this listener here; the row view itself gets none.
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no chooser is set or getAdapterPosition() is -1.
        if (adapter.chooser == null || getAdapterPosition() == -1) {
            return;
        }

        TaggedAdapter tagged = (TaggedAdapter) adapter.chooser;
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
