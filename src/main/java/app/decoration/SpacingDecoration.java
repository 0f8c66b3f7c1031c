/*
 * Sets item offsets only and draws nothing: every row gets fixed side space, and the first and
 * last rows get extra space above and below.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around the list content: horizontal pixels on both sides of every row, vertical pixels
 * above the first row and below the last.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int horizontal;
    public int vertical;

    public SpacingDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // With a single item, position 0 is both first and last, so it gets vertical space above
        // and below.
        outRect.set(horizontal, position == 0 ? vertical : 0, horizontal, position == last ? vertical : 0);
    }
}
