/*
 * Turns a popup menu choice on one list item into a fragment result on the parent fragment manager
 * of the list fragment that owns the item. kind chooses the item type: 0 for an account, 1 for a
 * budget, any other value for a category. owner must be a TaggedAdapter whose target is the
 * matching list fragment. item goes into the result bundle under a key for that type. A handled
 * menu id returns true, and an id the branch does not know returns false.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.core.TaggedAdapter;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import androidx.fragment.app.Fragment;

public final class ItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    /**
     * Typed as Object but cast to TaggedAdapter in every branch, so any other type throws
     * ClassCastException on the first click.
     */
    public final Object owner;
    public final Parcelable item;
    public ItemMenuListener(Object owner, Parcelable item, int kind){
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem mI) {
        switch (kind){
            case 0:
                TaggedAdapter ta_acc = (TaggedAdapter) owner;
                Account ac = (Account) this.item;
                // Throws ClassCastException if the target is not an AccountListFragment.
                Fragment fr = (AccountListFragment) ta_acc.target;
                int id_0 = mI.getItemId();
                if (id_0 == R.id.pop_menu_edit) {
                    Bundle bundle0 = new Bundle();
                    bundle0.putParcelable("ed.f_acc.acc", ac);
                    // A listener set on that fragment manager for this key receives the bundle; if
                    // none is set yet, the manager keeps the latest bundle for the key and
                    // delivers it once a listener is registered while started.
                    fr.getParentFragmentManager().setFragmentResult("e.f_acc.click_update", bundle0);
                    return true;
                } else if (id_0 == R.id.pop_menu_delete) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("ed.f_acc.acc", ac);
                    fr.getParentFragmentManager().setFragmentResult("e.f_acc.click_delete", bundle1);
                    return true;
                } else if (id_0 == R.id.pop_menu_ignore) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("ed.f_acc.acc", ac);
                    fr.getParentFragmentManager().setFragmentResult("e.f_acc.click_ignore", bundle2);
                    return true;
                } else if (id_0 == R.id.pop_menu_restore) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelable("ed.f_acc.acc", ac);
                    fr.getParentFragmentManager().setFragmentResult("e.f_acc.click_restore", bundle3);
                    return true;
                }
                return false;
            case 1:
                TaggedAdapter ta_bud = (TaggedAdapter) owner;
                Budget bud = (Budget) this.item;
                // fr is declared in case 0, but its scope is the whole switch block, so this case
                // assigns it before use.
                fr = (BudgetListFragment) ta_bud.target;
                // The budget menu handles only edit and delete; ignore and restore ids end in
                // false here.
                int id_1 = mI.getItemId();
                if (id_1 == R.id.pop_menu_edit) {
                    Bundle bundle0 = new Bundle();
                    bundle0.putParcelable("ed.f_bud.bud", bud);
                    fr.getParentFragmentManager().setFragmentResult("e.f_bud.click_update", bundle0);
                    return true;
                } else if (id_1 == R.id.pop_menu_delete) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("ed.f_bud.bud", bud);
                    fr.getParentFragmentManager().setFragmentResult("e.f_bud.click_delete", bundle1);
                    return true;
                }
                return false;
            default:
            // default shares case 2's body, so any kind other than 0 or 1 is handled as a
            // category.
            case 2:
                TaggedAdapter ta_cat = (TaggedAdapter) owner;
                Category cat = (Category) this.item;
                fr = (CategoryListFragment) ta_cat.target;
                int id_2 = mI.getItemId();
                if (id_2 == R.id.pop_menu_edit) {
                    Bundle bundle0 = new Bundle();
                    // Category results use the "ed.f_cat.cat" key, so the receiver must read the
                    // bundle with that key rather than the account or budget one.
                    bundle0.putParcelable("ed.f_cat.cat", cat);
                    fr.getParentFragmentManager().setFragmentResult("e.f_cat.click_update", bundle0);
                    return true;
                } else if (id_2 == R.id.pop_menu_delete) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("ed.f_cat.cat", cat);
                    fr.getParentFragmentManager().setFragmentResult("e.f_cat.click_delete", bundle1);
                    return true;
                } else if (id_2 == R.id.pop_menu_ignore) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("ed.f_cat.cat", cat);
                    fr.getParentFragmentManager().setFragmentResult("e.f_cat.click_ignore", bundle2);
                    return true;
                } else if (id_2 == R.id.pop_menu_restore) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putParcelable("ed.f_cat.cat", cat);
                    fr.getParentFragmentManager().setFragmentResult("e.f_cat.click_restore", bundle3);
                    return true;
                }
                return false;
        }
    }
}
