package app.adapter;

import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.TaggedAdapter;
import app.report.LaunchViewModel;
import app.ui.StatusFragment;
import com.velrelix.app.mymoney.R;
import s0.k0_2;

/**
 * Holder for one Pair row; a click stores the pair's second value as the selection and passes it
 * on to the host's view model.
 */
public final class PairHolder extends k0_2 implements View.OnClickListener {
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
        // A click does nothing when no reference is set or b() is -1.
        if (adapter.reference == null || b() == -1) {
            return;
        }
        Pair<String, String> item = (Pair<String, String>) adapter.getItem(b());
        adapter.selectedId = item.second;
        TaggedAdapter reference = (TaggedAdapter) adapter.reference;
        String value = item.second;
        LaunchViewModel viewModel = ((StatusFragment) reference.host).viewModel;
        // The view model is written only when the value changes, so repeated clicks on the same
        // row skip the put; d() still runs either way.
        if (viewModel != null && !viewModel.selectedValue.equals(value)) {
            viewModel.selectedValue = value;
            viewModel.state.put(value, "sVal");
        }
        adapter.d();
    }
}
