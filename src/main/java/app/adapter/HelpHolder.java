/*
 * Holds a help-list row that shows a question and, on group headers, the group name. Only the
 * R.id.date_container child takes taps. onClick deep-copies the HelpContent at the current
 * position and posts it to the parent fragment manager of the ListObserver2's owner fragment.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.help.HelpContent;
import app.ui.ListObserver2;
import com.velrelix.app.mymoney.R;
import androidx.fragment.app.Fragment;

public final class HelpHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView title;
    public final TextView subtitle;
    public final MultiTypeAdapter adapter;

    public HelpHolder(MultiTypeAdapter adapter, View v, boolean isHeader) {
        super(v);
        this.adapter = adapter;
        title = v.findViewById(R.id.question);
        subtitle = v.findViewById(R.id.subtitle);
        View clickable = v.findViewById(R.id.date_container);

        // isHeader is true for view type 1 in MultiTypeAdapter, the first entry of a group, so
        // only those rows keep the subtitle; on other rows it is GONE and takes no space.
        subtitle.setVisibility(isHeader ? View.VISIBLE : View.GONE);
        clickable.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no presenter is set or getAdapterPosition() is -1.
        if (adapter.presenter == null || getAdapterPosition() == -1) {
            return;
        }

        // Handle item click
        ListObserver2 observer = (ListObserver2) adapter.presenter;
        HelpContent content = HelpContent.deepCopy((HelpContent) adapter.getItem(getAdapterPosition()));
        Fragment fragment = observer.owner;
        Bundle bundle = new Bundle();
        bundle.putParcelable("ed.f_help_list.cont", content);
        fragment.getParentFragmentManager().setFragmentResult("e.f_help_list.click_cont", bundle);
    }
}
