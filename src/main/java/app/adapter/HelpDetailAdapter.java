/*
 * Serves two list layouts, chosen by mode at construction. In mode 0 it shows help content:
 * position 0 is a header with the referenced HelpContent's question and a close button, and every
 * later position is a body element drawn as text, an image or a link to another topic. In any
 * other mode it shows a choice list of (label, key) pairs, with a check mark next to the key equal
 * to selectedId. Both public fields are set from outside, and the holders also read selectedId.
 */
package app.adapter;

import android.os.Build;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import app.common.StringBuilderUtil;
import app.help.BodyElement;
import app.help.HelpContent;
import androidx.core.text.HtmlCompat;
import com.velrelix.app.mymoney.R;

import androidx.recyclerview.widget.RecyclerView;

public final class HelpDetailAdapter extends ArrayListAdapter {
    /**
     * In mode 0, HelpDetailViewHolder casts selectedId to the delegate whose fragment receives
     * clicks; in other modes it is compared against pair keys.
     */
    public Object reference, selectedId;

    public final int mode;

    public HelpDetailAdapter(int itemCount, int mode) {
        super(itemCount);
        this.mode = mode;
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0:
                // Type 0 is the header at position 0, and type 1 is every body row.
                return position == 0 ? 0 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            default:
                PairHolder holder = new PairHolder(this, StringBuilderUtil.inflate(parent, R.layout.item_choice, parent, false));
                return holder;
            case 0:
                // The view type rather than the position picks the holder, so it always agrees
                // with getItemViewType.
                return viewType == 0 ? new HelpCloseViewHolder(this, StringBuilderUtil.inflate(parent, R.layout.item_help_header, parent, false)) :
                        new HelpDetailViewHolder(this, StringBuilderUtil.inflate(parent, R.layout.item_help_body, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                if (holder instanceof HelpDetailViewHolder) {
                    HelpDetailViewHolder dHolder = (HelpDetailViewHolder) holder;
                    BodyElement el = (BodyElement) getItem(position);

                    // Each branch sets the visibility of all three views, because a recycled
                    // holder keeps whatever the previous element left.
                    if (el.type == 1) {
                        dHolder.titleView.setVisibility(View.GONE);
                        dHolder.refView.setVisibility(View.GONE);
                        dHolder.container.setVisibility(View.VISIBLE);

                        dHolder.imageView.setImageBitmap(el.image);
                    } else if (el.type == 2) {
                        dHolder.titleView.setVisibility(View.GONE);
                        dHolder.container.setVisibility(View.GONE);
                        dHolder.refView.setVisibility(View.VISIBLE);

                        // An element with no group shows empty link text.
                        dHolder.refView.setText(el.group != null ? el.group.question : "");
                    } else {
                        dHolder.container.setVisibility(View.GONE);
                        dHolder.refView.setVisibility(View.GONE);
                        dHolder.titleView.setVisibility(View.VISIBLE);

                        if (el.textValue != null) {
                            // Text is parsed as HTML on both paths: API 24 and later use
                            // HtmlCompat with flag 0, and older versions use Html.fromHtml.
                            if (Build.VERSION.SDK_INT >= 24) {
                                dHolder.titleView.setText(HtmlCompat.fromHtml(el.textValue, 0));
                            } else {
                                dHolder.titleView.setText(Html.fromHtml(el.textValue));
                            }
                        } else {
                            dHolder.titleView.setText("");
                        }
                    }
                } else if (holder instanceof HelpCloseViewHolder) {
                    HelpCloseViewHolder dHolder = (HelpCloseViewHolder) holder;

                    String text = (reference != null) ? ((HelpContent) reference).question : "";
                    dHolder.messageView.setText(text);

                    // With no reference, the close button is removed and the message is empty.
                    int visibility = (reference == null) ? View.GONE : View.VISIBLE;
                    dHolder.closeButton.setVisibility(visibility);
                }
                break;
            default:
                PairHolder dHolder = (PairHolder) holder;
                Pair<CharSequence, String> pair = (Pair<CharSequence, String>) getItem(position);

                dHolder.title.setText(pair.first);
                // the check mark shows next to the currently selected key
                if (pair.second.equals(dHolder.adapter.selectedId)) {
                    dHolder.icon.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space on unchecked rows.
                    dHolder.icon.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
