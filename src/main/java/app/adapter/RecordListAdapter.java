/*
 * Feeds a RecyclerView with a header row followed by records grouped by day, where mode chooses
 * the header: 0 gives an account summary bound from accountData, any other value a two-slice pie
 * chart for one category bound from chartData. getItemViewType marks the header as 1 and each
 * record as 2 when it starts a new day or 3 when it continues one; onCreateViewHolder maps 1 to
 * the header holder and 2 and 3 to one record holder; onBindViewHolder shows the day heading only
 * for type 2. The header fields are read only at bind time, so changes appear after a rebind such
 * as the one setSummary requests.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.parcel.AccountSummary;
import app.parcel.CategoryTotal;
import app.common.StringBuilderUtil;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.CurrencyFormatter;
import com.velrelix.app.mymoney.widget.chart.SingleChartLayout;

import androidx.recyclerview.widget.DiffUtil;

import java.math.BigDecimal;
import java.util.ArrayList;


public final class RecordListAdapter extends ExecutorListAdapter {
    /**
     * Must hold a CategoryTotal whenever mode is not 0, since the chart header casts it without a
     * check.
     */
    public Object chartData;
    /**
     * Picks the toggle label, but only when summaryVisible is true.
     */
    public boolean expanded;
    /**
     * Written to the header's count or total text whatever summaryVisible is.
     */
    public String summaryText;
    /**
     * True shows the toggle and aligns the text to START; false removes the toggle and centres the
     * text.
     */
    public boolean summaryVisible;
    // 0 shows an account summary header, any other value a category chart header
    public final int mode;
    /**
     * Must hold an AccountSummary in mode 0, where the header casts it.
     */
    public Object accountData;
    /**
     * Title text for either kind of header.
     */
    public String headerText;

    public RecordListAdapter(DiffUtil.ItemCallback diffConfig, int first, int second, int mode) {
        // diffConfig, first and second go straight to ExecutorListAdapter; mode is fixed for the
        // adapter's lifetime.
        super(diffConfig, first, second);
        this.mode = mode;
    }

    // 1 is the summary header; 2 starts a new day and shows its date; 3 continues the day
    @Override
    public final int getItemViewType(int i) {
        // Both branches compute the same result, so view types do not depend on mode.
        switch (this.mode) {
            case 0:
                if (i == 0) {
                    return 1;
                }
                // Worked example: records on days D, D, E, D at positions 1 to 4 give 2, 3, 2, 2,
                // since each row is compared only with its predecessor through AppUtils.isSameDay.
                return (i == 1 || !AppUtils.isSameDay(((Record) getItem(i - 1)).getTime(), ((Record) getItem(i)).getTime())) ? 2 : 3;
            default:
                if (i == 0) {
                    return 1;
                }
                return (i == 1 || !AppUtils.isSameDay(((Record) getItem(i - 1)).getTime(), ((Record) getItem(i)).getTime())) ? 2 : 3;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.mode) {
            case 0:
                if (getItemViewType(i) != 1) {
                    // Every non-header position is cast to AccountRecordHolder, which
                    // onCreateViewHolder builds for types 2 and 3 in this mode.
                    AccountRecordHolder accountRecordHolder = (AccountRecordHolder) holder;
                    Record record = (Record) getItem(i);
                    boolean firstOfDay = getItemViewType(i) == 2;
                    String strFormatDate = AppUtils.formatDate(record.getTime(), "MMM dd, EEEE", ComponentDelegate.locale);
                    TextView textView = accountRecordHolder.dayText;
                    textView.setText(strFormatDate);
                    // The date is set on every bind but shown, with its divider, only on a day's
                    // first row; setting GONE on other rows matters because recycled holders keep
                    // their last visibility.
                    textView.setVisibility(firstOfDay ? 0 : 8);
                    accountRecordHolder.divider.setVisibility(firstOfDay ? 0 : 8);
                    // formatAmount gets true only for type 2 records.
                    accountRecordHolder.amountText.setText(CurrencyFormatter.formatAmount(record.getAmount(), record.getType() == 2));
                    // Type 3 records show the getTransferFrom and getTransferTo names, a fixed
                    // icon and the primary colour; other records show their category, in the
                    // income colour for type 1 and the expense colour otherwise.
                    if (record.getType() == 3) {
                        accountRecordHolder.nameText.setText(accountRecordHolder.nameText.getContext().getString(2131952186, record.getTransferFrom().getName(), record.getTransferTo().getName()));
                        accountRecordHolder.iconView.setImageResource(2131231124);
                        accountRecordHolder.amountText.setTextColor(AppUtils.colorPrimary);
                        return;
                    } else {
                        accountRecordHolder.nameText.setText(record.getCategory().getName());
                        accountRecordHolder.iconView.setImageResource(record.getCategory().getIcon());
                        accountRecordHolder.amountText.setTextColor(record.getType() == 1 ? AppUtils.colorIncome : AppUtils.colorExpense);
                        return;
                    }
                }
                ToggleHolder toggleHolder = (ToggleHolder) holder;
                AccountSummary accountSummary = (AccountSummary) this.accountData;
                Account account = accountSummary.account;
                toggleHolder.iconView.setImageResource(account.getIcon());
                toggleHolder.nameText.setText(account.getName());
                toggleHolder.balanceText.setText(CurrencyFormatter.formatAmount(account.getAmount(), false));
                TextView textView2 = toggleHolder.balanceText;
                BigDecimal bigDecimal = BigDecimal.ZERO;
                // Only a negative balance gets the expense colour: -5 is expense, while 0 and 5
                // are income.
                textView2.setTextColor(account.getAmount().compareTo(bigDecimal) < 0 ? AppUtils.colorExpense : AppUtils.colorIncome);
                // dateText receives openingBalance formatted with the flag true, and amountText
                // receives incomeTotal.
                toggleHolder.dateText.setText(CurrencyFormatter.formatAmount(accountSummary.openingBalance, true));
                toggleHolder.amountText.setText(CurrencyFormatter.formatAmount(accountSummary.incomeTotal, false));
                // amount and total are multiplied by 100 first, so a stored 0.25 reaches
                // formatPercent as 25.0.
                toggleHolder.noteText.setText(CurrencyFormatter.formatPercent(accountSummary.amount * 100.0d));
                toggleHolder.typeText.setText(CurrencyFormatter.formatPercent(accountSummary.total * 100.0d));
                // Header text, summary visibility and the expanded flag are read from the holder's
                // adapter, which onCreateViewHolder sets to this adapter.
                RecordListAdapter recordListAdapter = toggleHolder.adapter;
                toggleHolder.accountText.setText(recordListAdapter.headerText);
                BigDecimal bigDecimal2 = accountSummary.expenseTotal;
                toggleHolder.categoryText.setText(CurrencyFormatter.formatAmount(bigDecimal2, false));
                BigDecimal bigDecimal3 = accountSummary.transferTotal;
                toggleHolder.fromText.setText(CurrencyFormatter.formatAmount(bigDecimal3, false));
                // expenseTotal and transferTotal are each coloured by sign, negative as expense
                // and otherwise income.
                toggleHolder.categoryText.setTextColor(bigDecimal2.compareTo(bigDecimal) < 0 ? AppUtils.colorExpense : AppUtils.colorIncome);
                toggleHolder.fromText.setTextColor(bigDecimal3.compareTo(bigDecimal) < 0 ? AppUtils.colorExpense : AppUtils.colorIncome);
                // balanceChange is formatted with the flag false and netTotal with true.
                toggleHolder.toText.setText(CurrencyFormatter.formatAmount(accountSummary.balanceChange, false));
                toggleHolder.countText.setText(CurrencyFormatter.formatAmount(accountSummary.netTotal, true));
                if (recordListAdapter.summaryVisible) {
                    toggleHolder.toggleText.setVisibility(0);
                    toggleHolder.toggleText.setText(recordListAdapter.expanded ? 2131952044 : 2131952009);
                    toggleHolder.totalText.setGravity(8388611);
                } else {
                    toggleHolder.toggleText.setVisibility(8);
                    toggleHolder.totalText.setGravity(17);
                }
                // summaryText is written in both branches, so with summaryVisible false it still
                // appears, centred.
                toggleHolder.totalText.setText(recordListAdapter.summaryText);
                return;
            default:
                if (getItemViewType(i) != 1) {
                    // Non-header positions in this mode are cast to RecordViewHolder.
                    RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
                    Record record2 = (Record) getItem(i);
                    boolean firstOfDay2 = getItemViewType(i) == 2;
                    String strFormatDate2 = AppUtils.formatDate(record2.getTime(), "MMM dd, EEEE", ComponentDelegate.locale);
                    TextView textView3 = recordViewHolder.dateView;
                    textView3.setText(strFormatDate2);
                    textView3.setVisibility(firstOfDay2 ? 0 : 8);
                    recordViewHolder.divider.setVisibility(firstOfDay2 ? 0 : 8);
                    recordViewHolder.amountView.setText(CurrencyFormatter.formatAmount(record2.getAmount(), record2.getType() == 2));
                    // The colour is income for type 1 and expense for every other type; this mode
                    // has no separate case for type 3.
                    recordViewHolder.amountView.setTextColor(record2.getType() == 1 ? AppUtils.colorIncome : AppUtils.colorExpense);
                    recordViewHolder.timeView.setText(AppUtils.formatDate(record2.getTime(), "h:mm a", ComponentDelegate.locale));
                    // The row names the record's account rather than its category.
                    recordViewHolder.nameView.setText(record2.getAccount().getName());
                    return;
                }
                ChartViewHolder chartViewHolder = (ChartViewHolder) holder;
                // Unlike the account header, categoryTotal.percent is used here as a value from 0
                // to 100 and is not scaled.
                CategoryTotal categoryTotal = (CategoryTotal) this.chartData;
                RecordListAdapter recordListAdapter2 = chartViewHolder.adapter;
                chartViewHolder.titleView.setText(recordListAdapter2.headerText);
                SingleChartLayout singleChartLayout = chartViewHolder.chartLayout;
                ArrayList arrayList = new ArrayList();
                Category category = categoryTotal.category;
                // The two slices add up to 100: the category's percent labelled with its name and
                // the remainder with an empty label, so percent 30 gives slices 30 and 70.
                arrayList.add(new PieEntry((float) categoryTotal.percent, category.getName()));
                arrayList.add(new PieEntry(100.0f - (float) categoryTotal.percent, ""));
                PieDataSet pieDataSet = new PieDataSet(arrayList);
                int[] gradientColors = AppUtils.gradientColors;
                int templateColor = ColorTemplate.COLOR_NONE;
                ArrayList colors = new ArrayList();
                // Only the first two gradient colours are taken, one per slice, so gradientColors
                // needs at least two entries.
                for (int index = 0; index < 2; index++) {
                    colors.add(Integer.valueOf(gradientColors[index]));
                }
                pieDataSet.a = colors;
                ArrayList arrayList2 = pieDataSet.b;
                arrayList2.clear();
                arrayList2.add(0);
                // setData receives the data set only after its colours are assigned, and refresh
                // is called last.
                singleChartLayout.setData(new PieData(pieDataSet));
                singleChartLayout.getLegend().a = false;
                singleChartLayout.refresh();
                chartViewHolder.nameView.setText(category.getName());
                // Category type 2 selects one label here and every other type the second, matching
                // the choices for prevButton and dateView below.
                if (categoryTotal.category.getType() == 2) {
                    chartViewHolder.amountView.setText(chartViewHolder.amountView.getContext().getString(2131951765));
                } else {
                    chartViewHolder.amountView.setText(chartViewHolder.amountView.getContext().getString(2131951803));
                }
                // Type 2 sums are formatted with the flag true and coloured as expense; any other
                // type uses false and the income colour.
                chartViewHolder.noteView.setText(CurrencyFormatter.formatAmount(categoryTotal.sum, categoryTotal.category.getType() == 2));
                chartViewHolder.noteView.setTextColor(categoryTotal.category.getType() == 2 ? AppUtils.colorExpense : AppUtils.colorIncome);
                chartViewHolder.prevButton.setText(categoryTotal.category.getType() == 2 ? 2131951767 : 2131951805);
                chartViewHolder.iconView.setImageResource(categoryTotal.category.getIcon());
                chartViewHolder.percentView.setText(CurrencyFormatter.formatPercent(categoryTotal.percent));
                chartViewHolder.dateView.setText(categoryTotal.category.getType() == 2 ? 2131951619 : 2131951620);
                // Same toggle rule as the account header, driven by summaryVisible and expanded.
                if (recordListAdapter2.summaryVisible) {
                    chartViewHolder.toggleButton.setVisibility(0);
                    chartViewHolder.toggleButton.setText(recordListAdapter2.expanded ? 2131952044 : 2131952009);
                    chartViewHolder.countView.setGravity(8388611);
                } else {
                    chartViewHolder.toggleButton.setVisibility(8);
                    chartViewHolder.countView.setGravity(17);
                }
                chartViewHolder.countView.setText(recordListAdapter2.summaryText);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // In both modes view type 1 gets the header holder and every other type the record holder,
        // each given this adapter so it can read the header fields.
        switch (this.mode) {
            case 0:
                return i == 1 ? new ToggleHolder(this, StringBuilderUtil.inflate(viewGroup, 2131558560, viewGroup, false)) : new AccountRecordHolder(this, StringBuilderUtil.inflate(viewGroup, 2131558561, viewGroup, false));
            default:
                return i == 1 ? new ChartViewHolder(this, StringBuilderUtil.inflate(viewGroup, 2131558586, viewGroup, false)) : new RecordViewHolder(this, StringBuilderUtil.inflate(viewGroup, 2131558587, viewGroup, false));
        }
    }

    /**
     * Only the header at position 0 reads these two fields, so notifyItemChanged is called for
     * that position alone.
     */
    public final void setSummary(String text, boolean visible) {
        // Both branches do the same work, so mode does not change what setSummary does.
        switch (this.mode) {
            case 0:
                this.summaryText = text;
                this.summaryVisible = visible;
                notifyItemChanged(0);
                break;
            default:
                this.summaryText = text;
                this.summaryVisible = visible;
                notifyItemChanged(0);
                break;
        }
    }
}
