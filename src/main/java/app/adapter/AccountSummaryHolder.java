/*
 * Holds the views of an account row in a MultiTypeAdapter2 list and hands a copy of the tapped
 * account to the screen that opened the AccountChooserFragment. onClick reaches that fragment
 * through the adapter's chooser, picks the result key from the fragment's chooseMode, posts the
 * account through the parent fragment manager and then dismisses the fragment.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelix.app.mymoney.R;
import app.core.TaggedAdapter;
import app.ui.AccountChooserFragment;
import com.velrelix.app.mymoney.model.Account;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountSummaryHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final MultiTypeAdapter2 adapter;
    public final TextView nameText;
    public final ImageView iconView;
    public final TextView balanceText;

    public AccountSummaryHolder(MultiTypeAdapter2 adapter, View li) {
        super(li);
        this.adapter = adapter;
        nameText = (TextView) li.findViewById(R.id.li_name);
        iconView = (ImageView) li.findViewById(R.id.li_im_img);
        balanceText = (TextView) li.findViewById(R.id.li_im_text);
        // The whole item view takes clicks here, unlike holders that wire only one child view.
        li.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        MultiTypeAdapter2 adapter = this.adapter;
        // Clicks are ignored while chooser is null or getAdapterPosition() returns -1.
        if ((TaggedAdapter) adapter.chooser != null && getAdapterPosition() != -1) {
            TaggedAdapter chooser = (TaggedAdapter) adapter.chooser;
            // Create copy so that the item is not mutated
            Account account = Account.newCopyOf((Account) adapter.getItem(getAdapterPosition()));
            Bundle bundle = new Bundle();
            bundle.putParcelable("ed.f_acc_choose.acc", account);
            AccountChooserFragment fragment = (AccountChooserFragment) chooser.target;
            int chooseMode = fragment.chooseMode;
            // Modes 3, 4 and 5 map to the keys select_from, select_to and select_acc. With any
            // other mode no result is posted, yet the fragment is still dismissed below.
            if (chooseMode == 3) {
                fragment.getParentFragmentManager().setFragmentResult("e.f_acc_choose.select_from", bundle);
            } else if (chooseMode == 4) {
                fragment.getParentFragmentManager().setFragmentResult("e.f_acc_choose.select_to", bundle);
            } else if (chooseMode == 5) {
                fragment.getParentFragmentManager().setFragmentResult("e.f_acc_choose.select_acc", bundle);
            }
            // Runs after every click that passes the guard, whether or not a key matched.
            fragment.dismiss();
        }
    }
}
