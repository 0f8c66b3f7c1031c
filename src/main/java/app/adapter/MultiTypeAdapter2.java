/*
 * Drives five different RecyclerView lists from one adapter, with listKind, fixed at construction,
 * deciding how positions map to view types, which holder each type gets and how it is bound. Items
 * come from the base class's AsyncListDiffer through getItem. In the account and category lists
 * position 0 is a header, items fill positions 1 to the list size, and any later position is a
 * button row; the transfer and default lists have no header and put the button at the list size.
 * RecyclerView asks getItemViewType, creates a holder with that type in onCreateViewHolder, and
 * onBindViewHolder recomputes the type to choose its binding.
 */
package app.adapter;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import androidx.recyclerview.widget.RecyclerView;
import java.math.BigDecimal;

import app.common.StringBuilderUtil;

/**
 * Serves five list layouts from one adapter, chosen by listKind. View types, binding and holder
 * creation each switch on it, so a new kind needs a case in getItemViewType, onBindViewHolder and
 * onCreateViewHolder together.
 */
public final class MultiTypeAdapter2 extends ExecutorListAdapter {

    /**
     * The diff rules of the account, category and record lists.
     */
    public static final DiffCallback CATEGORY_DIFF = new DiffCallback(2);
    /**
     * The int given to DiffCallback selects which of its comparison rules the callback applies.
     */
    public static final DiffCallback ACCOUNT_DIFF = new DiffCallback(0);
    public static final DiffCallback RECORD_DIFF = new DiffCallback(3);

    /**
     * Values for listKind. Any value other than these four takes the default branches, which show
     * categories in CategoryChooseViewHolder rows followed by a button.
     */
    private static final int LIST_ACCOUNTS = 0;
    private static final int LIST_CATEGORIES = 1;
    private static final int LIST_RECORDS = 2;
    private static final int LIST_TRANSFERS = 3;

    /**
     * Set from outside after construction. AccountSummaryHolder casts it to TaggedAdapter and
     * ignores clicks while it is null.
     */
    public Object chooser;
    public final int listKind;

    /**
     * config, positionalParams and nominalLabelCount go straight to the base class; only listKind
     * is kept here.
     */
    public MultiTypeAdapter2(DiffUtil.ItemCallback config, int positionalParams, int nominalLabelCount, int listKind) {
        super(config, positionalParams, nominalLabelCount);
        this.listKind = listKind;
    }

    @Override
    public final int getItemViewType(int position) {
        switch (listKind) {
            // Example with three accounts: position 0 gives 3, positions 1 to 3 give 0 or 1 (1 for
            // an ignored account), and position 4 gives 2. With no accounts position 0 gives 4 and
            // any later position gives 2.
            case LIST_ACCOUNTS: {
                AsyncListDiffer differ = this.differ;
                if (position == 0) {
                    // 4: nothing to show yet, 3: header above the accounts
                    if (differ.getCurrentList().isEmpty()) {
                        return 4;
                    } else return 3;
                } else if (position > differ.getCurrentList().size()) {
                    return 2; // button
                } else {
                    Account account = (Account) getItem(position);
                    if (account != null && Account.isIgnored(account)) {
                        return 1;
                    } else return 0;
                }
            }
            // Position 0 is the header: 0 for an empty list, otherwise 1 or 2 by the first
            // category's type. After it, 5 starts a new type, 7 starts a new type with an ignored
            // category, 6 is any other ignored category, 4 is a plain one, and positions past the
            // list size give 3.
            case LIST_CATEGORIES: {
                AsyncListDiffer differ = this.differ;
                if (position == 0) {
                    if (differ.getCurrentList().isEmpty()) {
                        return 0;
                    } else if (((Category) getItem(position + 1)).getType() != 1) {
                        return 2;
                    } else return 1;
                } else if (position > differ.getCurrentList().size()) {
                    return 3; // button
                } else if (position == 1) {
                    if (Category.isIgnored((Category) getItem(position))) {
                        return 6;
                    }
                } else {
                    Category category1 = (Category) getItem(position);
                    Category category2 = (Category) getItem(position - 1);
                    // Comparing with the previous category assumes the list is grouped by type;
                    // each change of type starts a new labelled section.
                    if (category2.getType() != category1.getType()) {
                        // first category of its type
                        return Category.isIgnored(category1) ? 7 : 5;
                    } else if (Category.isIgnored(category1)) {
                        return 6;
                    }
                }
                return 4;
            }
            // Example: records at positions 1, 2 and 3 dated Monday, Monday and Tuesday give 2, 1
            // and 2, so each day shows its date once. This kind has no button row and needs no
            // empty-list check.
            case LIST_RECORDS:
                if (position == 0) return 0; // header
                else return position == 1 || !AppUtils.isSameDay(((Record) getItem(position - 1)).getTime(),
                                ((Record) getItem(position)).getTime()) ?
                        2    // first record of its day
                        : 1; // same day as the previous record
            // No header here: positions 0 to size - 1 are items (1) and position size is the
            // button (2).
            case LIST_TRANSFERS:
                if (position == differ.getCurrentList().size()) return 2; // button
                else return 1;
            default:
                if (position == differ.getCurrentList().size()) return 2; // button
                else return 1;
        }
    }

    /**
     * Binds according to getItemViewType(position). A holder that is not of the expected class is
     * left unbound wherever an instanceof check guards it.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (listKind) {
            case LIST_ACCOUNTS: {
                // Type 2 (the button) gets no binding. Types 3 and 4 share LabelHolder: 3 hides
                // the label and divider when accounts exist, and 4 shows them for the empty list.
                int itemViewType = getItemViewType(position);
                if (itemViewType == 0) {
                    Account account = (Account) getItem(position);
                    if (holder instanceof AccountRowHolder) {
                        AccountRowHolder rowHolder = (AccountRowHolder) holder;
                        rowHolder.name.setText(account.getName());
                        rowHolder.icon.setImageResource(account.getIcon());
                        TextView balanceText = rowHolder.balance;
                        balanceText.setText(CurrencyFormatter.formatAmount(account.getAmount(), false));
                        // Negative balances take the expense color, zero and positive ones the
                        // income color. Type 1 rows set no color, so they keep the color from
                        // their layout.
                        balanceText.setTextColor(account.getAmount().compareTo(BigDecimal.ZERO) < 0
                                ? AppUtils.colorExpense : AppUtils.colorIncome);
                    }
                } else if (itemViewType == 1) {
                    Account account = (Account) getItem(position);
                    if (holder instanceof AccountHolder) {
                        AccountHolder accountHolder = (AccountHolder) holder;
                        accountHolder.name.setText(account.getName());
                        accountHolder.icon.setImageResource(account.getIcon());
                        accountHolder.balance.setText(
                                CurrencyFormatter.formatAmount(account.getAmount(), false));
                    }
                } else if (itemViewType == 3) {
                    if (holder instanceof LabelHolder) {
                        ((LabelHolder) holder).label.setVisibility(View.GONE);
                        ((LabelHolder) holder).divider.setVisibility(View.GONE);
                    }
                } else if (itemViewType == 4) {
                    if (holder instanceof LabelHolder) {
                        ((LabelHolder) holder).label.setVisibility(View.VISIBLE);
                        ((LabelHolder) holder).divider.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case LIST_CATEGORIES: {
                // Types 0 to 2 are the header. Type 0 shows the subtitle under its title. Types 1
                // and 2 hide it and take one of two titles. Type 3, the button, is not bound at
                // all.
                int itemViewType = getItemViewType(position);
                if (itemViewType == 0 || itemViewType == 1 || itemViewType == 2) {
                    if (holder instanceof TwoLineViewHolder) {
                        TwoLineViewHolder header = (TwoLineViewHolder) holder;
                        if (itemViewType == 0) {
                            header.titleView.setText(2131951704);
                            header.subtitleView.setVisibility(View.VISIBLE);
                        } else {
                            if (itemViewType == 1) {
                                header.titleView.setText(2131951802);
                            } else {
                                header.titleView.setText(2131951764);
                            }
                            header.subtitleView.setVisibility(View.GONE);
                        }
                    }
                } else if (itemViewType != 3) {
                    // the first category of each type shows the type label
                    boolean showType = itemViewType == 5 || itemViewType == 7;
                    Category category = (Category) getItem(position);
                    // Ignored categories (6, 7) bind through CategoryViewHolder and the rest (4,
                    // 5) through CategoryMenuViewHolder, matching what onCreateViewHolder creates.
                    if (itemViewType != 7 && itemViewType != 6) {
                        if (holder instanceof CategoryMenuViewHolder) {
                            CategoryMenuViewHolder categoryHolder = (CategoryMenuViewHolder) holder;
                            categoryHolder.nameView.setText(category.getName());
                            categoryHolder.iconView.setImageResource(category.getIcon());
                            // Type 2 categories get one label and every other type gets the other.
                            int typeLabel = category.getType() == 2 ? 2131951764 : 2131951802;
                            TextView typeText = categoryHolder.detailView;
                            typeText.setText(typeLabel);
                            // The label and divider are hidden again when not needed, because a
                            // holder recycled from a first-of-type row would still show them.
                            typeText.setVisibility(showType ? View.VISIBLE : View.GONE);
                            categoryHolder.divider.setVisibility(showType ? View.VISIBLE : View.GONE);
                        }
                    } else if (holder instanceof CategoryViewHolder) {
                        CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                        categoryHolder.nameView.setText(category.getName());
                        categoryHolder.iconView.setImageResource(category.getIcon());
                        int typeLabel = category.getType() == 2 ? 2131951764 : 2131951802;
                        TextView typeText = categoryHolder.detailView;
                        typeText.setText(typeLabel);
                        typeText.setVisibility(showType ? View.VISIBLE : View.GONE);
                        categoryHolder.divider.setVisibility(showType ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            }
            case LIST_RECORDS: {
                // Type 0 is the spacer and takes no binding.
                int type = getItemViewType(position);
                if (type != 0) {
                    Record record = (Record) getItem(position);
                    // This cast is unchecked; it relies on onCreateViewHolder creating a RecordHolder
                    // for every non-zero view type.
                    RecordHolder recordHolder = (RecordHolder) holder;
                    boolean showDate = type == 2;
                    if (showDate) {
                        recordHolder.title.setText(AppUtils.formatDate(record.getTime(), "MMM dd, EEEE",
                                ComponentDelegate.locale));
                        recordHolder.title.setVisibility(View.VISIBLE);
                        recordHolder.divider.setVisibility(View.VISIBLE);
                    } else {
                        recordHolder.title.setVisibility(View.GONE);
                        recordHolder.divider.setVisibility(View.GONE);
                    }
                    TextView amountText = recordHolder.balance;
                    // The second argument is true only for type 2 records.
                    amountText.setText(CurrencyFormatter.formatAmount(record.getAmount(), record.getType() == 2));
                    // Type 3 records take names and icons from getTransferFrom and getTransferTo
                    // and need both non-null. Other types need getCategory and getAccount
                    // non-null. Each branch sets every view, including the note text and typeIcon
                    // visibility, so a recycled holder keeps nothing from the other kind of
                    // record.
                    if (record.getType() == 3) {
                        recordHolder.amount.setText(2131952184);
                        recordHolder.categoryIcon.setImageResource(2131231124);
                        recordHolder.accountIcon.setImageResource(record.getTransferFrom().getIcon());
                        recordHolder.typeIcon.setVisibility(View.VISIBLE);
                        recordHolder.icon.setImageResource(record.getTransferTo().getIcon());
                        recordHolder.date.setText(record.getTransferFrom().getName());
                        recordHolder.note.setText(record.getTransferTo().getName());
                        amountText.setTextColor(AppUtils.colorPrimary);
                    } else {
                        recordHolder.amount.setText(record.getCategory().getName());
                        recordHolder.categoryIcon.setImageResource(record.getCategory().getIcon());
                        recordHolder.accountIcon.setImageResource(record.getAccount().getIcon());
                        recordHolder.typeIcon.setVisibility(View.INVISIBLE);
                        recordHolder.icon.setImageResource(2131231125);
                        recordHolder.date.setText(record.getAccount().getName());
                        recordHolder.note.setText("");
                        // Type 1 is colored as income and every other non-transfer type as
                        // expense.
                        amountText.setTextColor(record.getType() == 1 ? AppUtils.colorIncome
                                : AppUtils.colorExpense);
                    }
                }
                break;
            }
            case LIST_TRANSFERS:
                // The button (type 2) is not bound. The cast to AccountSummaryHolder is unchecked
                // and holds because onCreateViewHolder creates that class for type 1.
                if (getItemViewType(position) == 1) {
                    Account account = (Account) getItem(position);
                    AccountSummaryHolder summaryHolder = (AccountSummaryHolder) holder;
                    summaryHolder.nameText.setText(account.getName());
                    summaryHolder.iconView.setImageResource(account.getIcon());
                    TextView balanceText = summaryHolder.balanceText;
                    balanceText.setText(CurrencyFormatter.formatAmount(account.getAmount(), false));
                    balanceText.setTextColor(account.getAmount().compareTo(BigDecimal.ZERO) < 0
                            ? AppUtils.colorExpense : AppUtils.colorIncome);
                }
                break;
            default:
                // Only type 1 rows are bound; the cast relies on onCreateViewHolder creating
                // CategoryChooseViewHolder for type 1.
                if (getItemViewType(position) == 1) {
                    Category category = (Category) getItem(position);
                    CategoryChooseViewHolder chooseHolder = (CategoryChooseViewHolder) holder;
                    chooseHolder.nameView.setText(category.getName());
                    chooseHolder.iconView.setImageResource(category.getIcon());
                }
                break;
        }
    }

    /**
     * Creates the holder for a view type. Each holder class must match what onBindViewHolder
     * expects for that type, since some casts there are unchecked.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (listKind) {
            // Type 0 and type 1 inflate the same layout but get different holder classes. Types 3
            // and 4 share one label layout.
            case LIST_ACCOUNTS:
                switch (viewType) {
                    case 1:
                        view = StringBuilderUtil.inflate(parent, 2131558564, parent, false);
                        viewHolder = new AccountHolder(this, view);
                        break;
                    case 2:
                        view = StringBuilderUtil.inflate(parent, 2131558562, parent, false);
                        viewHolder = new AddButtonHolder(this, view);
                        break;
                    case 3:
                    case 4:
                        view = StringBuilderUtil.inflate(parent, 2131558563, parent, false);
                        viewHolder = new LabelHolder(view);
                        break;
                    default:
                        view = StringBuilderUtil.inflate(parent, 2131558564, parent, false);
                        viewHolder = new AccountRowHolder(this, view);
                        break;
                }
                break;
            case LIST_CATEGORIES:
                switch (viewType) {
                    case 0:
                    case 1:
                    case 2:
                        view = StringBuilderUtil.inflate(parent, 2131558589, parent, false);
                        viewHolder = new TwoLineViewHolder(view);
                        break;
                    case 3:
                        view = StringBuilderUtil.inflate(parent, 2131558588, parent, false);
                        // The char, byte and int third arguments here and below select different
                        // AddButtonHolder constructors for the category, transfer and default
                        // buttons.
                        viewHolder = new AddButtonHolder(this, view, '\0');
                        break;
                    case 6:
                    case 7:
                        // Ignored categories (6, 7) use the same layout as the rest but get a
                        // CategoryViewHolder instead of a CategoryMenuViewHolder.
                        view = StringBuilderUtil.inflate(parent, 2131558590, parent, false);
                        viewHolder = new CategoryViewHolder(this, view);
                        break;
                    default:
                        view = StringBuilderUtil.inflate(parent, 2131558590, parent, false);
                        viewHolder = new CategoryMenuViewHolder(this, view);
                        break;
                }
                break;
            case LIST_RECORDS:
                // The spacer's size is offsetPixel times the screen density: 0.0 × density gives
                // 0, so the view is created with zero width and zero height.
                if (viewType == 0) {
                    // empty spacer at the top of the list
                    float offsetPixel = 0.0F;
                    DisplayMetrics displayMetrics = parent.getResources().getDisplayMetrics();
                    int viewHeightPixels = (int) (offsetPixel * displayMetrics.density);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, viewHeightPixels);
                    view = new View(parent.getContext());
                    view.setLayoutParams(lp);
                    viewHolder = new SpacerViewHolder(view);
                } else {
                    view = StringBuilderUtil.inflate(parent, 2131558596, parent, false);
                    viewHolder = new RecordHolder(this, view);
                }
                break;
            case LIST_TRANSFERS:
                if (viewType == 1) {
                    view = StringBuilderUtil.inflate(parent, 2131558559, parent, false);
                    viewHolder = new AccountSummaryHolder(this, view);
                } else {
                    view = StringBuilderUtil.inflate(parent, 2131558558, parent, false);
                    viewHolder = new AddButtonHolder(this, view, (byte) 0);
                }
                break;
            default:
                if (viewType == 1) {
                    view = StringBuilderUtil.inflate(parent, 2131558585, parent, false);
                    viewHolder = new CategoryChooseViewHolder(this, view);
                } else {
                    view = StringBuilderUtil.inflate(parent, 2131558584, parent, false);
                    viewHolder = new AddButtonHolder(this, view, 0);
                }
                break;
        }
        return viewHolder;
    }
}
