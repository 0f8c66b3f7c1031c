/*
 * Shows target while the list is scrolled away from the top and hides it at the top. This is
 * checked on every scroll event. Both mode branches apply the same rule.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollVisibilityListener extends RecyclerView.OnScrollListener {

    public final View target;
    public final int mode;

    public ScrollVisibilityListener(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (mode) {
            case 0:
                // canScrollVertically(-1) is true when content above is hidden. For example, after
                // scrolling down it is true and an INVISIBLE target becomes VISIBLE, while back at
                // the top it is false and a VISIBLE target becomes INVISIBLE.
                if (recyclerView.canScrollVertically(-1)) {
                    // Only INVISIBLE and VISIBLE are swapped, so a target set to GONE is left
                    // alone either way.
                    if (target.getVisibility() == View.INVISIBLE) {
                        target.setVisibility(View.VISIBLE);
                    }
                } else if (target.getVisibility() == View.VISIBLE) {
                    target.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (recyclerView.canScrollVertically(-1)) {
                    if (target.getVisibility() == View.INVISIBLE) {
                        target.setVisibility(View.VISIBLE);
                    }
                } else if (target.getVisibility() == View.VISIBLE) {
                    target.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
