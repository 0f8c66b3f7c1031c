/*
 * Draws a horizontal divider under each visible row except the last adapter item, and reserves the
 * same height as a bottom offset so the line fills the gap it draws into. getItemOffsets and
 * onDraw share isLast, which keeps the offset and the drawing in step. onDraw loads the drawable
 * the first time it runs if a constructor did not set it.
 */
package app.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;

/**
 * A line of height pixels below every row but the last, drawn with the theme's list divider.
 * The int constructor leaves height to the caller; the Context one takes the app's divider height.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int kind;
    // thickness of the line in pixels
    public int height = 1;
    /**
     * Null until a constructor or the first onDraw sets it; it is then kept for later draws.
     */
    public Drawable divider;

    public DividerDecoration(int kind) {
        this.kind = kind;
    }

    public DividerDecoration(Context context) {
        this.kind = 0;
        height = context.getResources().getDimensionPixelSize(R.dimen.divider_height);
        divider = loadDivider(context);
    }

    private static Drawable loadDivider(Context context) {
        // Reads only the theme's listDivider attribute, so index 0 is that drawable; the
        // TypedArray must be recycled after the read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    private static boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A row with no adapter position, such as one being removed, counts as last and gets no
        // divider, and so does every row when there is no adapter; with 5 items, position 4 is
        // last.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            divider = loadDivider(parent.getContext());
            if (divider == null) return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            // Translation is added so the line follows rows while they animate.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
