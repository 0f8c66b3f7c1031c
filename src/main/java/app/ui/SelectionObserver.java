/*
 * Updates an AccountCategoryFragment from ReportViewModel2 values, with kind choosing the
 * reaction. Kinds 0 and 2 carry record lists: null shows the loading view, while a list hides it
 * and goes to the adapter. Kinds 1 and 3 carry lists of accounts or categories, from which the
 * shown one is refreshed by id. Any other kind reloads the records after a true signal.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;

import java.util.ArrayList;

public final class SelectionObserver implements Observer {
    public final int kind;
    public final AccountCategoryFragment owner;
    public SelectionObserver(final AccountCategoryFragment owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(final Object obj) {
        switch (kind) {
            case 0:
                ArrayList list = (ArrayList) obj;
                if (list == null) {
                    owner.loadingView.showLoading();
                } else {
                    owner.loadingView.hideLoading();
                    owner.adapter.submitList(list);
                }
                break;

            case 1:
                ArrayList<Account> accounts = (ArrayList<Account>) obj;
                if (accounts != null) {
                    for (Account i : accounts) {
                        // Matching is by id: with ids 3, 7 and 9 in the list and an owner account
                        // of id 7, the second element is copied and the loop stops; if no id
                        // matches, nothing changes.
                        if (i.getId() == owner.account.getId()) {
                            // owner.account becomes a copy from Account.newCopyOf, not the list
                            // element itself, and later reloads use this copy's id.
                            Account newAccount = Account.newCopyOf(i);
                            owner.account = newAccount;
                            // Position 0 is redrawn only when adapter.type is 1; otherwise only
                            // the fragment's field changes.
                            if (owner.adapter.type == 1) {
                                owner.adapter.account = newAccount;
                                owner.adapter.notifyItemChanged(0);
                            }
                            break;
                        }
                    }
                }
                break;

            case 2:
                ArrayList rangeList = (ArrayList) obj;
                if (rangeList == null) {
                    owner.loadingView.showLoading();
                } else {
                    owner.loadingView.hideLoading();
                    owner.adapter.submitList(rangeList);
                }
                break;

            case 3:
                ArrayList<Category> categories = (ArrayList<Category>) obj;
                if (categories != null) {
                    for (Category i : categories) {
                        if (i.getId() == owner.category.getId()) {
                            Category newCategory = Category.newCopyOf(i);
                            owner.category = newCategory;
                            // Same refresh for categories, with position 0 redrawn only when
                            // adapter.type is 2.
                            if (owner.adapter.type == 2) {
                                owner.adapter.category = newCategory;
                                owner.adapter.notifyItemChanged(0);
                            }
                            break;
                        }
                    }
                }
                break;

            default:
                Boolean loading = (Boolean) obj;
                // A null or false value does nothing; true repeats the load for the current mode
                // with the current order flag.
                if (loading != null && loading) {
                    if (owner.mode == 1) {
                        owner.viewModel.loadAccountRecords(owner.account.getId(), owner.ascending);
                    } else {
                        owner.viewModel.loadCategoryRecords(owner.category.getId(), owner.ascending);
                    }
                }
                break;
        } 
    }

}
