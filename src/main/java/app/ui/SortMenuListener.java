/*
 * Applies a sort choice from a popup menu to the AnalysisFragment that is the TaggedAdapter's
 * target. Each of five menu ids sets sortOrder to 1 through 5, but only when the order actually
 * changes. In that case it calls setChartType with 2 for orders 1, 3 and 5, and with 1 for orders
 * 2 and 4. The order is then copied into the adapter's reportKind.
 */
package app.ui;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.adapter.ReportAdapter;
import app.core.TaggedAdapter;
import com.velrelix.app.mymoney.R;

public final class SortMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TaggedAdapter owner;
    public SortMenuListener(TaggedAdapter owner) {
        this.owner = owner;
    }
    @Override
    public final boolean onMenuItemClick(final MenuItem mI) {
        final AnalysisFragment transactionSort = ((AnalysisFragment) owner.target);
        // Without a view model the click is consumed and nothing changes.
        if (transactionSort.viewModel == null) return true;
        final int id = mI.getItemId();
        if (id == R.id.pop_menu_category) {
            // Picking account while sortOrder is 1 sets it to 2 and calls setChartType(1); picking
            // account again skips both.
            if (transactionSort.sortOrder != 1) {
                transactionSort.sortOrder = 1;
                transactionSort.viewModel.setChartType(2);
            }
        } else if (id == R.id.pop_menu_account) {
            if (transactionSort.sortOrder != 2) {
                transactionSort.sortOrder = 2;
                transactionSort.viewModel.setChartType(1);
            }
        } else if (id == R.id.pop_menu_calendar) {
            if (transactionSort.sortOrder != 3) {
                transactionSort.sortOrder = 3;
                transactionSort.viewModel.setChartType(2);
            }
        } else if (id == R.id.pop_menu_chart) {
            if (transactionSort.sortOrder != 4) {
                transactionSort.sortOrder = 4;
                transactionSort.viewModel.setChartType(1);
            }
        } else if (id == R.id.pop_menu_date) {
            if (transactionSort.sortOrder != 5) {
                transactionSort.sortOrder = 5;
                transactionSort.viewModel.setChartType(2);
            }
        } else {
            // Unknown ids return false, so the click is not consumed.
            return false;
        }
        final ReportAdapter adapter = transactionSort.adapter;
        // A missing adapter, or one already at this order, still counts as handled.
        if (adapter == null || adapter.reportKind == transactionSort.sortOrder)
            return true;
        adapter.reportKind = transactionSort.sortOrder;
        return true;
    }
}
