/*
 * Tells RecyclerView's DiffUtil whether two list entries are the same item and whether their shown
 * contents differ, for one of four model types chosen by mode. areItemsTheSame compares ids only,
 * while areContentsTheSame compares the fields a row displays. As a result, an edit to an entry
 * with an existing id is reported as a change rather than a removal and insertion. Both methods
 * cast by mode, so mode must match the element type of the list being diffed.
 */
package app.adapter;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;

import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

public final class DiffCallback extends DiffUtil.ItemCallback {
    /**
     * 0 for Account, 1 for Budget, 2 for Category, and any other value for Record.
     */
    public final int mode;

    public DiffCallback(int mode) {
        this.mode = mode;
    }

    // Compares the contents of two items
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return switch (mode) {
            case 0:
                yield AppUtils.isSameAccount(
                        (Account) oldItem,
                        (Account) newItem);
            case 1:
                // Amount and limit are compared with equals, so getAmount() and getLimit() of the
                // old budget must be non-null.
                Budget itemO = (Budget) oldItem;
                Budget itemN = (Budget) newItem;
                // Budget times are compared by start of month, so two times in the same month count
                // as equal.
                yield itemO.getId() == itemN.getId() && AppUtils.startOfMonth(itemO.getTime())
                        == AppUtils.startOfMonth(itemN.getTime()) && itemO.getAmount().equals(
                        itemN.getAmount()) && itemO.getLimit().equals(itemN.getLimit())
                        && AppUtils.isSameCategory(itemO.getCategory(), itemN.getCategory());
            case 2:
                yield AppUtils.isSameCategory((Category) oldItem, (Category) newItem);
            default:
                // For type 3 the transfer-from and transfer-to accounts are compared and the
                // account and category are skipped; every other type does the reverse. The note is
                // compared with Objects.equals, so two null notes count as the same.
                Record oldR = (Record) oldItem;
                Record newR = (Record) newItem;
                yield oldR.getType() == newR.getType() && oldR.getId() == newR.getId()
                        && oldR.getTime() == newR.getTime()
                        && oldR.getAmount().equals(newR.getAmount())
                        && Objects.equals(oldR.getNote(), newR.getNote()) && (newR.getType() == 3 ?
                        AppUtils.isSameAccount(oldR.getTransferFrom(), newR.getTransferFrom()) &&
                        AppUtils.isSameAccount(oldR.getTransferTo(), newR.getTransferTo())
                        :
                        AppUtils.isSameAccount(oldR.getAccount(), newR.getAccount())
                        && AppUtils.isSameCategory(oldR.getCategory(), newR.getCategory()));
        };
    }

    // Compares the identity of two items
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return switch (mode) {
            case 0:
                yield ((Account) oldItem).getId() == ((Account) newItem).getId();
            case 1:
                yield ((Budget) oldItem).getId() == ((Budget) newItem).getId();
            case 2:
                yield ((Category) oldItem).getId() == ((Category) newItem).getId();
            default:
                yield ((Record) oldItem).getId() == ((Record) newItem).getId();
        };
    }
}
