/*
 * Scroll listener with two behaviours chosen by mode. Mode 0 casts the owner to SearchActivity,
 * shows its emptyView once the list can scroll up, and hides it again at the top. Any other mode
 * casts the owner to ScrollBarController and recomputes whether each bar is needed and where its
 * thumb sits. The owner's type must match the mode, or the cast throws on the first scroll.
 */
package app.event;

/**
 * Scroll listener that either toggles a SearchActivity view by scroll position or updates a
 * ScrollBarController's thumbs, depending on the mode.
 */
public final class SearchScrollListener
    extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
  public final int mode;
  public final Object owner;

  public SearchScrollListener(int mode, Object owner) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onScrolled(
      androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
    scroll.ScrollBarController sbControl;
    switch (mode) {
      case 0:
        // canScrollVertically(-1) is true when there is content above, meaning the list is not at
        // its top. Visibility is written only when it switches between 4 and 0.
        if (recyclerView.canScrollVertically(-1)) {
          com.velrelix.app.mymoney.ui.activity.SearchActivity activity = (com.velrelix.app.mymoney.ui.activity.SearchActivity) owner;
          if (activity.emptyView != null
              && activity.emptyView.getVisibility() == 4) {
            activity.emptyView.setVisibility(0);
            return;
          }
        } else {
          com.velrelix.app.mymoney.ui.activity.SearchActivity activity = (com.velrelix.app.mymoney.ui.activity.SearchActivity) owner;
          if (activity.emptyView != null
              && activity.emptyView.getVisibility() == 0) {
            activity.emptyView.setVisibility(4);
            return;
          }
        }
        return;
      default:
        int hOff = recyclerView.computeHorizontalScrollOffset();
        int vOff = recyclerView.computeVerticalScrollOffset();
        sbControl = (scroll.ScrollBarController) owner;
        int vRange = sbControl.recyclerView.computeVerticalScrollRange();
        int vTrack = sbControl.height;
        int minSize = sbControl.minRange;
        // A bar is needed only if the content is longer than the view and the view is at least
        // minRange. For example, range 3000, height 1000 and minRange 100 show the bar.
        sbControl.showVertical = vRange - vTrack > 0 && vTrack >= minSize;
        int hRange = sbControl.recyclerView.computeHorizontalScrollRange();
        int hTrack = sbControl.width;
        sbControl.showHorizontal = hRange - hTrack > 0 && hTrack >= minSize;
        boolean vShow = sbControl.showVertical;
        boolean hShow = sbControl.showHorizontal;
        if (!vShow && !hShow) {
          // With neither bar needed, the controller is moved to state 0 once.
          if (sbControl.state != 0) {
            sbControl.setState(0);
          }
        } else {
          if (vShow) {
            float offset = vOff;
            float extent = vTrack;
            // The thumb center maps the middle of the visible window onto the track. For example,
            // offset 500, height 1000 and range 4000 give (500+500)*1000/4000 = 250.
            sbControl.verticalThumbCenter = (int) ((offset + extent / 2.0F) * extent / vRange);
            // The length is the height squared over the range in integer math, capped at the
            // height: 1000*1000/4000 = 250.
            sbControl.verticalThumbLength = Math.min(vTrack, vTrack * vTrack / vRange);
          }
          if (sbControl.showHorizontal) {
            float offset = hOff;
            float extent = hTrack;
            sbControl.horizontalThumbCenter = (int) ((offset + extent / 2.0F) * extent / hRange);
            sbControl.horizontalThumbLength = Math.min(hTrack, hTrack * hTrack / hRange);
          }
          int currentType = sbControl.state;
          // States 0 and 1 move to 1; any other state is left unchanged.
          if (currentType == 0 || currentType == 1) {
            sbControl.setState(1);
          }
        }
        break;
    }
  }
}
