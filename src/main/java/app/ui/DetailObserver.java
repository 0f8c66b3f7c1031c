/*
 * Routes TransactionFragment's three LiveData streams by kind. Kind 0 takes the record list: null
 * shows the loading view; otherwise it submits the list and sets a summary line, either a
 * per-period "no records" message or a plural count with the period title. Kind 1 looks up the
 * fragment's category in the fresh per-category totals and redraws chart row 0 only when something
 * changed, or zeroes the total when the category is missing. Any other kind re-requests the
 * records when it receives true.
 */
package app.ui;

import app.parcel.CategoryTotal;
import app.parcel.EntityLists;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

public final class DetailObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final TransactionFragment owner;

    public DetailObserver(TransactionFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object data) {
        TransactionFragment fr = owner;
        switch (kind) {
            case 0:
                ArrayList items = (ArrayList) data;
                if (items == null) {
                    fr.loadingView.showLoading();
                } else {
                    // Any non-null list, even an empty one, ends the loading state before it is
                    // submitted.
                    fr.loadingView.hideLoading();
                    fr.adapter.submitList(items);
                    if (items.isEmpty()) {
                        // The view mode picks the empty message: "d", "w" and "y" each have their
                        // own text, "q" and "h" share the period text, and every other mode gets
                        // the generic text.
                        switch (fr.viewMode) {
                            case "d":
                                fr.adapter.setSummary(fr.getString(R.string.xt_no_records_day), false);
                                break;
                            case "w":
                                fr.adapter.setSummary(fr.getString(R.string.xt_no_records_week), false);
                                break;
                            case "y":
                                fr.adapter.setSummary(fr.getString(R.string.xt_no_records_year), false);
                                break;
                            case "q":
                            case "h":
                                fr.adapter.setSummary(fr.getString(R.string.xt_no_records_period), false);
                                break;
                            default:
                                fr.adapter.setSummary(fr.getString(R.string.xt_no_records), false);
                        }
                    } else {
                        String dates = AppUtils.formatPeriodTitle(fr.startTime, fr.endTime, fr.viewMode);
                        // The count is passed both as the plural quantity and as a format
                        // argument. For example, 3 records over a week selects the plural form for
                        // 3 and formats it with the period title and 3. The final flag is true
                        // only when there is more than one record.
                        fr.adapter.setSummary(fr.getResources().getQuantityString(R.plurals.ds_match_records, items.size(), dates, items.size()), items.size() > 1);
                    }
                }
                break;
            case 1:
                EntityLists nm = (EntityLists) data;
                if (nm != null) {
                    CategoryTotal st = null;
                    // Matches on category id and takes the first total whose id equals the
                    // fragment's current category.
                    for (CategoryTotal item : (ArrayList<CategoryTotal>) nm.categoryStats) {
                        if (item.category.getId() == fr.transaction.category.getId()) {
                            st = item;
                            break;
                        }
                    }
                    // The category has no total in this range. The fragment's own total is zeroed
                    // in place, and the chart row gets a new CategoryTotal built on a copy of the
                    // category.
                    if (st == null) {
                        st = fr.transaction;
                        st.sum = BigDecimal.ZERO;
                        st.percent = 0;
                        if (fr.adapter != null) {
                            fr.adapter.chartData = new CategoryTotal(Category.newCopyOf(st.category), st.percent, st.sum);
                            fr.adapter.notifyItemChanged(0);
                        }
                    } else if (!AppUtils.isSameCategory(st.category, fr.transaction.category)
                            || !Objects.equals(st.sum, fr.transaction.sum)
                            || st.percent != fr.transaction.percent) {
                        // Replaces the fragment's total with a new object rather than mutating it;
                        // the adapter then points at that same new object.
                        fr.transaction = new CategoryTotal(Category.newCopyOf(st.category), st.percent, st.sum);
                        if (fr.adapter != null) {
                            fr.adapter.chartData = fr.transaction;
                            fr.adapter.notifyItemChanged(0);
                        }
                    }
                }
                break;
            default:
                // Fires only on a true value; the reload uses the fragment's range, category id
                // and sort order. False and null do nothing.
                Boolean val = (Boolean) data;
                if (val != null && val) {
                    fr.viewModel.loadCategoryRecordsInRange(fr.startTime, fr.endTime, fr.transaction.category.getId(), fr.ascending);
                }
        }
    }
}
