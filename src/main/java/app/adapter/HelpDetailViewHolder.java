/*
 * Backs a body row of the help detail list. Taps on the image or the reference link become
 * fragment results for the SimpleListFragment reached through the adapter's selectedId delegate.
 * The image tap posts its bitmap under the click_img key, and the link tap posts the linked
 * HelpContent under the click_ref key.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.help.BodyElement;
import app.help.HelpContent;
import app.ui.SimpleListFragment;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import androidx.recyclerview.widget.RecyclerView;

public final class HelpDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final ImageView imageView;
    public final LinearLayout container;
    public final TextView refView;
    public final HelpDetailAdapter adapter;

    public HelpDetailViewHolder(HelpDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = itemView.findViewById(R.id.text);
        imageView = itemView.findViewById(R.id.image);
        container = itemView.findViewById(R.id.container);
        refView = itemView.findViewById(R.id.reference);

        imageView.setOnClickListener(this);
        refView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // selectedId doubles as the click delegate here, so taps are ignored until it is set.
        if (adapter.selectedId == null || getAdapterPosition() == -1)
            return;
        BodyElement el = (BodyElement) adapter.getItem(getAdapterPosition());

        if (v.getId() == R.id.image) {
            Bitmap image = el.image;
            // Rows without a bitmap post nothing on an image tap, and rows without a group post
            // nothing on a link tap.
            if (image != null) {
                ComponentDelegate delegate = (ComponentDelegate) adapter.selectedId;
                Bundle bundle = new Bundle();
                // The Bitmap itself goes into the bundle as a Parcelable.
                bundle.putParcelable("ed.f_help_detail.img", image);
                ((SimpleListFragment) delegate.target).getParentFragmentManager().setFragmentResult("e.f_help_detail.click_img", bundle);
            }
        } else if (v.getId() == R.id.reference) {
            HelpContent group = el.group;
            if (group != null) {
                ComponentDelegate delegate = (ComponentDelegate) adapter.selectedId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("ed.f_help_detail.ref", group);
                ((SimpleListFragment) delegate.target).getParentFragmentManager().setFragmentResult("e.f_help_detail.click_ref", bundle);
            }
        }
    }
}
