/*
 * Stand-in for androidx.recyclerview.widget.FastScroller (package-private in the library) with the
 * members SearchScrollListener's default mode (FastScroller.updateScrollPosition) reads and writes.
 */
package scroll;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollBarController {

    public RecyclerView recyclerView;

    // mRecyclerViewHeight, mRecyclerViewWidth, mScrollbarMinimumRange
    public int height, width, minRange;

    // mNeedVerticalScrollbar, mNeedHorizontalScrollbar
    public boolean showVertical, showHorizontal;

    // mVerticalThumbCenterY, mVerticalThumbHeight, mHorizontalThumbCenterX, mHorizontalThumbWidth
    public int verticalThumbCenter, verticalThumbLength, horizontalThumbCenter, horizontalThumbLength;

    // mState: 0 hidden, 1 visible, 2 dragging
    public int state;

    public void setState(int newState) {
        // Only records the state and redraws, while FastScroller also shows the bar, presses or
        // releases the thumb, and schedules hiding.
        state = newState;
        if (recyclerView != null) {
            recyclerView.invalidate();
        }
    }
}
