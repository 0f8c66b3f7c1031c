/*
 * Feeds three kinds of list from one ArrayListAdapter subclass, picked by mode: 0 shows backup
 * files, 1 shows help entries with group headers, and any other value shows record search results.
 * getItemViewType, onCreateViewHolder and onBindViewHolder each switch on mode, so the holder
 * created for a mode is the one its bind step casts to. presenter is not set by the constructor,
 * and the holders ignore taps while it is null.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import app.help.HelpContent;
import app.parcel.BackupFile;
import app.parcel.RecordItem;
import app.common.StringBuilderUtil;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import java.text.NumberFormat;
import java.util.Objects;

import androidx.recyclerview.widget.RecyclerView;

public final class MultiTypeAdapter extends ArrayListAdapter {
    /**
     * Holders cast this to BackupListPresenter, ListObserver2 or SearchResultHandler by mode, so
     * its type must fit the mode in use.
     */
    public Object presenter;
    public final int mode;

    public MultiTypeAdapter(int baseMode, int mode) {
        super(baseMode);
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            // For groups A, A, B the view types come out as 1, 0, 1; Objects.equals also lets two
            // null groups match.
            case 1:
                // 1 marks the first item of a group, which shows the group header
                return position == 0 || !Objects.equals(
                        ((HelpContent)getItem(position - 1)).group,
                        ((HelpContent)getItem(position)).group) ?
                                1 : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
            BackupHolder itemVh = (BackupHolder) holder;
            BackupFile itemBak = (BackupFile) getItem(position);
            // Shows a 1-based number in the app locale, e.g. getAdapterPosition() of 0 shows "1".
            itemVh.index.setText(
                    NumberFormat.getInstance(ComponentDelegate.locale)
                            .format(itemVh.getAdapterPosition() + 1));
            itemVh.date.setText(
                    itemBak.date == 0 ? " - " :
                            AppUtils.formatDate(itemBak.date, "MMM dd, yyyy h:mm a", ComponentDelegate.locale));
            itemVh.name.setText(itemBak.name);
            break;
            case 1:
            HelpHolder helpVh = (HelpHolder) holder;
            final HelpContent h = (HelpContent) getItem(position);
            helpVh.title.setText(h.question);
            // The group is set on every help row but shows only on header rows, because HelpHolder
            // hides the subtitle on the others.
            helpVh.subtitle.setText(h.group);
            break;
            default:
            // Rows whose holder is not a SearchResultHolder are left unbound.
            if (holder instanceof SearchResultHolder) {
                // Handle Record
                SearchResultHolder v = (SearchResultHolder) holder;
                RecordItem item = (RecordItem) getItem(position);
                Record r = item.record;

                // Both branches set the icon, amount colour, label and second line, so a recycled
                // holder keeps nothing from the record it showed before. For example, type 2 gets
                // colorExpense, and any type other than 2 or 3 gets colorIncome.
                if (r.getType() == 3) {
                    v.icon.setImageResource(R.drawable.ic_transfer_icon);
                    v.amountText.setTextColor(AppUtils.colorPrimary);
                    v.label.setText(R.string.transfer);
                    v.category.setText(v.category.getContext().getString(R.string.arg_from_arg_to, item.fromName, item.toName));
                } else {
                    v.icon.setImageResource(r.getCategory().getIcon());
                    int textColor = r.getType() == 2 ? AppUtils.colorExpense : AppUtils.colorIncome;
                    v.amountText.setTextColor(textColor);
                    v.label.setText(item.categoryName);
                    v.category.setText(item.accountName);
                }

                v.amountText.setText(item.formattedAmount);

                // Format Time
                String timeStr = AppUtils.formatDate(item.record.getTime(), "MMM dd, yyyy", ComponentDelegate.locale);
                v.dateText.setText(timeStr);

                // Handle Note Visibility
                String note = r.getNote();
                // Visibility is set in both branches for the same recycling reason: a null or
                // empty note hides the view entirely, and otherwise the preformatted note from
                // RecordItem is shown.
                if (note == null || note.isEmpty()) {
                    v.noteText.setVisibility(View.GONE);
                } else {
                    v.noteText.setText(item.formattedNote);
                    v.noteText.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return switch (mode) {
            case 0:
                // Each mode has one holder and layout, and onBindViewHolder casts to the same
                // holder by mode, so the two switches must stay in step.
                yield new BackupHolder(this, StringBuilderUtil
                        .inflate(parent, R.layout.item_backup, parent, false));
            case 1:
                // The help layout gets viewType == 1 as its header flag, which ties header display
                // to getItemViewType.
                yield new HelpHolder(this, StringBuilderUtil
                        .inflate(parent, R.layout.item_record, parent, false), viewType == 1);
            default:
                yield new SearchResultHolder(this, StringBuilderUtil
                        .inflate(parent, R.layout.item_search_result, parent, false));
        };
    }
}
