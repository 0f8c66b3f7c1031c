package app.adapter;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaggedAdapter;
import app.report.LaunchViewModel;
import app.ui.StatusFragment;
import com.velrelix.app.mymoney.R;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one Pair row; a click stores the pair's second value as the selection and passes it
 * on to the host's view model.
 */
public final class PairHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int TYPE_PAIR = 0;

    public final TextView title;
    public final ImageView icon;
    public final HelpDetailAdapter adapter;

    public PairHolder(HelpDetailAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        title = v.findViewById(R.id.text);
        icon = v.findViewById(R.id.image);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no reference is set or getAdapterPosition() is -1.
        if (adapter.reference == null || getAdapterPosition() == -1) {
            return;
        }
        Pair<String, String> item = (Pair<String, String>) adapter.getItem(getAdapterPosition());
        adapter.selectedId = item.second;
        TaggedAdapter reference = (TaggedAdapter) adapter.reference;
        String value = item.second;
        LaunchViewModel viewModel = ((StatusFragment) reference.target).viewModel;
        // The view model is written only when the value changes, so repeated clicks on the same
        // row skip the put; notifyDataSetChanged() still runs either way.
        if (viewModel != null && !viewModel.selectedValue.equals(value)) {
            viewModel.selectedValue = value;
            viewModel.savedState.set("sVal", value);
        }
        adapter.notifyDataSetChanged();
    }
}
