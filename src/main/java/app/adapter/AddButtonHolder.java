/*
 * Wires the add button in a list footer to post a new, empty model object for one of four list
 * screens. The constructor overload fixes the screen: the extra byte, char or int argument is
 * never read and only selects the mode. On click the holder casts its adapter back to
 * MultiTypeAdapter2 and checks its chooser. It then sends a new Account or Category under a
 * mode-specific result key to the parent fragment manager of the TaggedAdapter's target fragment.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import app.core.TaggedAdapter;
import app.ui.AccountListFragment;
import app.ui.CategoryGridFragment;
import app.ui.CategoryListFragment;
import app.ui.AccountChooserFragment;
import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;

import androidx.recyclerview.widget.RecyclerView;

public final class AddButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The field is typed ExecutorListAdapter, but every constructor assigns a MultiTypeAdapter2,
     * and onClick relies on that when it casts it back.
     */
    public final ExecutorListAdapter adapter;
    /**
     * 0 from the two-argument constructor, 1 from the byte overload, 2 from the char overload and
     * 3 from the int overload.
     */
    public final int mode;
    public AddButtonHolder(MultiTypeAdapter2 adapter, View v) {
        super(v);
        this.mode = 0;
        this.adapter = adapter;
        MaterialButton addBtn = v.findViewById(R.id.btn_add);
        addBtn.setOnClickListener(this);
    }

    public AddButtonHolder(MultiTypeAdapter2 adapter, View v, byte ignored) {
        super(v);
        this.mode = 1;
        this.adapter = adapter;
        MaterialButton addBtn = v.findViewById(R.id.btn_add);
        addBtn.setOnClickListener(this);
    }

    public AddButtonHolder(MultiTypeAdapter2 adapter, View v, char ch) {
        super(v);
        this.mode = 2;
        this.adapter = adapter;
        MaterialButton addBtn = v.findViewById(R.id.btn_add);
        addBtn.setOnClickListener(this);
    }

    public AddButtonHolder(MultiTypeAdapter2 adapter, View v, int ignored) {
        super(v);
        this.mode = 3;
        this.adapter = adapter;
        MaterialButton addBtn = v.findViewById(R.id.btn_add);
        addBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        MultiTypeAdapter2 owner = (MultiTypeAdapter2) adapter;
        // A click does nothing when no chooser is set or getAdapterPosition() is -1.
        if (owner.chooser == null || getAdapterPosition() == -1) {
            return;
        }

        if (v.getId() == R.id.btn_add) {
            TaggedAdapter tagged = (TaggedAdapter) owner.chooser;
            Bundle bundle = new Bundle();
            // Modes 0 and 1 send a new Account to the account list or the account chooser, and
            // mode 2 sends a new Category to the category list. Mode 3, or any other value, falls
            // to the category grid; for example, a holder built with an int argument posts
            // "e.f_cat_choose.click_add".
            switch (mode) {
                case 0:
                bundle.putParcelable("ed.f_acc.acc", new Account());
                ((AccountListFragment) tagged.target).getParentFragmentManager().setFragmentResult("e.f_acc.click_add", bundle);
                break;
                case 1:
                bundle.putParcelable("ed.f_acc_choose.acc", new Account());
                ((AccountChooserFragment) tagged.target).getParentFragmentManager().setFragmentResult("e.f_acc_choose.click_add", bundle);
                break;
                case 2:
                bundle.putParcelable("ed.f_cat.cat", new Category());
                ((CategoryListFragment) tagged.target).getParentFragmentManager().setFragmentResult("e.f_cat.click_add", bundle);
                break;
                default:
                bundle.putParcelable("ed.f_cat_choose.cat", new Category());
                ((CategoryGridFragment) tagged.target).getParentFragmentManager().setFragmentResult("e.f_cat_choose.click_add", bundle);
                break;
            }
        }
    }
}
