/*
 * Feeds a RecyclerView with one summary header followed by the records of a single account or a
 * single category, with a month heading above the first record of each run of same-month records.
 * The type field picks which summary holder and which record holder onCreateViewHolder inflates,
 * and onBindViewHolder fills each holder according to its class. The holders read controller and
 * expanded from this adapter: a toggle click in a header asks controller to switch visibility and
 * stores the result in expanded, and a record click sends a copy of the record through
 * controller's target fragment.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.common.StringBuilderUtil;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.CurrencyFormatter;


import androidx.recyclerview.widget.RecyclerView;

public final class DetailAdapter extends ArrayListAdapter {
  /**
   * Picks the header's toggle label; starts from the constructor argument and is overwritten by
   * the summary holders' clicks.
   */
  public boolean expanded;
  /**
   * While null, every holder of this adapter ignores clicks.
   */
  public ComponentDelegate controller;
  // 1 shows an account, 2 a category
  public final int type;
  /**
   * Only one of account and category is set, by the matching constructor; binding reads account
   * only when type is 1 and category only when type is 2.
   */
  public Account account;
  public Category category;

  /**
   * Account mode: type 1 makes onCreateViewHolder build AccountSummaryHolder2 and
   * EditableRecordHolder.
   */
  public DetailAdapter(Account account, boolean expanded) {
    super(1);
    this.type = 1;
    this.account = account;
    this.expanded = expanded;
  }

  // 0 is the summary header; 2 starts a new group and shows its header; 1 continues it
  @Override
  public final int getItemViewType(int i) {
    if (i == 0) {
      return 0;
    }
    int viewType = 1;
    // Position 1 returns 2 without comparing anything, so the first record shows its month
    // heading.
    if (i == 1) {
      return 2;
    }
    // Worked example: records in months A, A, B, A at positions 1 to 4 get types 2, 1, 2, 2.
    Record record = (Record) getItem(i - 1);
    Record record2 = (Record) getItem(i);
    // Rows share a group only when both start-of-month values are equal. Only neighbours are
    // compared, so a month split by another month starts a new group again.
    if (AppUtils.startOfMonth(record2.getTime()) != AppUtils.startOfMonth(record.getTime())) {
      viewType = 2;
    }
    return viewType;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    // Binding is chosen by holder class. onCreateViewHolder gives each adapter type its own holder
    // classes, so only that type's branch runs.
    if (holder instanceof EditableRecordHolder) {
      EditableRecordHolder editableRecordHolder = (EditableRecordHolder) holder;
      Record record = (Record) getItem(i);
      // Recomputing the type here keeps the heading decision identical to the grouping rule in
      // getItemViewType.
      boolean showMonth = getItemViewType(i) == 2;
      // Type 3 records show the getTransferFrom and getTransferTo names in one string, a fixed
      // icon and the primary colour; other records take name and icon from their category, with
      // the income colour for type 1 and the expense colour otherwise.
      if (record.getType() == 3) {
        editableRecordHolder.name.setText(
            editableRecordHolder
                .name
                .getContext()
                .getResources()
                .getString(
                    2131952186,
                    record.getTransferFrom().getName(),
                    record.getTransferTo().getName()));
        editableRecordHolder.icon.setImageResource(2131231124);
        editableRecordHolder.amount.setTextColor(AppUtils.colorPrimary);
      } else {
        editableRecordHolder.name.setText(record.getCategory().getName());
        editableRecordHolder.icon.setImageResource(record.getCategory().getIcon());
        editableRecordHolder.amount.setTextColor(
            record.getType() == 1 ? AppUtils.colorIncome : AppUtils.colorExpense);
      }
      // formatAmount gets true only for type 2 records.
      editableRecordHolder.amount.setText(
          CurrencyFormatter.formatAmount(record.getAmount(), record.getType() == 2));
      editableRecordHolder.time.setText(
          AppUtils.formatDate(record.getTime(), "MMM dd", ComponentDelegate.locale));
      Group group = editableRecordHolder.details;
      // The details group carries the month heading; it is made VISIBLE with month and year for a
      // type 2 row and GONE otherwise, which recycled rows need because they may have shown it
      // before.
      if (showMonth) {
        group.setVisibility(0);
        editableRecordHolder.month.setText(
            AppUtils.formatDate(record.getTime(), "MMMM, yyyy", ComponentDelegate.locale));
        return;
      } else {
        group.setVisibility(8);
        return;
      }
    }
    if (holder instanceof RecordItemHolder) {
      RecordItemHolder recordItemHolder = (RecordItemHolder) holder;
      Record record2 = (Record) getItem(i);
      boolean showMonth2 = getItemViewType(i) == 2;
      // This row shows the record's account name and, unlike the account-mode row, separate date
      // and time texts.
      if (record2.getType() != 3) {
        recordItemHolder.name.setText(record2.getAccount().getName());
        recordItemHolder.amount.setTextColor(
            record2.getType() == 1 ? AppUtils.colorIncome : AppUtils.colorExpense);
      }
      recordItemHolder.amount.setText(
          CurrencyFormatter.formatAmount(record2.getAmount(), record2.getType() == 2));
      recordItemHolder.date.setText(
          AppUtils.formatDate(record2.getTime(), "MMM dd", ComponentDelegate.locale));
      recordItemHolder.time.setText(
          AppUtils.formatDate(record2.getTime(), "h:mm a", ComponentDelegate.locale));
      Group group2 = recordItemHolder.details;
      if (showMonth2) {
        group2.setVisibility(0);
        recordItemHolder.month.setText(
            AppUtils.formatDate(record2.getTime(), "MMMM, yyyy", ComponentDelegate.locale));
        return;
      } else {
        group2.setVisibility(8);
        return;
      }
    }
    if (holder instanceof AccountSummaryHolder2) {
      AccountSummaryHolder2 accountSummaryHolder2 = (AccountSummaryHolder2) holder;
      // This size drives both the count text and whether the toggle is offered.
      int size = this.items.size();
      DetailAdapter detailAdapter = accountSummaryHolder2.adapter;
      int toggleLabel = detailAdapter.expanded ? 2131952044 : 2131952009;
      TextView textView = accountSummaryHolder2.toggle;
      textView.setText(toggleLabel);
      // Account fields are filled only in account mode; otherwise the header gets just its toggle
      // label.
      if (this.type == 1) {
        accountSummaryHolder2.icon.setImageResource(detailAdapter.account.getIcon());
        accountSummaryHolder2.name.setText(detailAdapter.account.getName());
        accountSummaryHolder2.amount.setText(
            CurrencyFormatter.formatAmount(detailAdapter.account.getAmount(), false));
        // A zero initial, whatever its scale, hides the line.
        if (detailAdapter.account.getInitial().signum() == 0) {
          accountSummaryHolder2.initial.setVisibility(8);
        } else {
          accountSummaryHolder2.initial.setVisibility(0);
          accountSummaryHolder2.initial.setText(
              accountSummaryHolder2
                  .initial
                  .getResources()
                  .getString(
                      2131951812,
                      CurrencyFormatter.formatAmount(detailAdapter.account.getInitial(), false)));
        }
        TextView textView2 = accountSummaryHolder2.count;
        // At size 0 a fixed string replaces the quantity string; otherwise size both selects the
        // plural form and is its argument.
        textView2.setText(
            size > 0
                ? textView2
                    .getContext()
                    .getResources()
                    .getQuantityString(2131820547, size, Integer.valueOf(size))
                : textView2.getContext().getString(2131952031));
        // The toggle is offered only for two or more records: size 3 shows it with the count
        // aligned to START, while size 0 or 1 removes it and centres the count.
        if (size > 1) {
          textView.setVisibility(0);
          textView2.setGravity(8388611);
          return;
        } else {
          textView.setVisibility(8);
          textView2.setGravity(17);
          return;
        }
      }
      return;
    }
    if (holder instanceof CategorySummaryHolder) {
      CategorySummaryHolder categorySummaryHolder = (CategorySummaryHolder) holder;
      int size2 = this.items.size();
      DetailAdapter detailAdapter2 = categorySummaryHolder.adapter;
      int toggleLabel2 = detailAdapter2.expanded ? 2131952044 : 2131952009;
      TextView textView3 = categorySummaryHolder.toggle;
      textView3.setText(toggleLabel2);
      if (this.type == 2) {
        categorySummaryHolder.icon.setImageResource(detailAdapter2.category.getIcon());
        categorySummaryHolder.name.setText(detailAdapter2.category.getName());
        // Category type 2 selects one label and every other type the second.
        if (detailAdapter2.category.getType() == 2) {
          categorySummaryHolder.type.setText(
              categorySummaryHolder.type.getContext().getString(2131951765));
        } else {
          categorySummaryHolder.type.setText(
              categorySummaryHolder.type.getContext().getString(2131951803));
        }
        TextView textView4 = categorySummaryHolder.count;
        textView4.setText(
            size2 > 0
                ? textView4
                    .getContext()
                    .getResources()
                    .getQuantityString(2131820548, size2, Integer.valueOf(size2))
                : textView4.getContext().getString(2131952032));
        // Same rule as the account header: the toggle appears only when there is more than one
        // record.
        if (size2 > 1) {
          textView3.setVisibility(0);
          textView4.setGravity(8388611);
        } else {
          textView3.setVisibility(8);
          textView4.setGravity(17);
        }
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    int adapterType = this.type;
    // View type 0 gets a summary holder; types 1 and 2 share one record holder whose month heading
    // is switched during binding.
    if (i == 0) {
      // Any type other than 1 falls through to the category holders.
      return adapterType == 1
          ? new AccountSummaryHolder2(
              this, StringBuilderUtil.inflate(viewGroup, 2131558565, viewGroup, false))
          : new CategorySummaryHolder(
              this, StringBuilderUtil.inflate(viewGroup, 2131558567, viewGroup, false));
    }
    return adapterType == 1
        ? new EditableRecordHolder(
            this, StringBuilderUtil.inflate(viewGroup, 2131558566, viewGroup, false))
        : new RecordItemHolder(
            this, StringBuilderUtil.inflate(viewGroup, 2131558568, viewGroup, false));
  }

  /**
   * Category mode: type 2 makes onCreateViewHolder build CategorySummaryHolder and
   * RecordItemHolder.
   */
  public DetailAdapter(Category category, boolean expanded) {
    super(1);
    this.type = 2;
    this.category = category;
    this.expanded = expanded;
  }
}
