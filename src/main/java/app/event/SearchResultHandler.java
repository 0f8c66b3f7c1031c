/*
 * Renders the search results observed from the view model. A null value means a search is running,
 * so the list is emptied and the loading animation shown. Otherwise the items are submitted, and
 * the label shows either a no-results text or a plural count when the result's title is not blank.
 * A blank title hides the label and sets an empty message on the loading view.
 */
package app.event;

import java.util.ArrayList;

/** Updates list visibility and empty-state labels from search results. */
public final class SearchResultHandler
    implements androidx.lifecycle.Observer {
  public final com.velrelix.app.mymoney.ui.activity.SearchActivity activity;

  public SearchResultHandler(com.velrelix.app.mymoney.ui.activity.SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    app.parcel.NamedList searchstore =
        (app.parcel.NamedList) obj;
    com.velrelix.app.mymoney.ui.activity.SearchActivity activity = this.activity;
    if (searchstore == null) {
      activity.resultAdapter.submitList(new ArrayList());
      activity.loadingAnim.showLoading();
      return;
    }
    activity.loadingAnim.hideLoading();
    java.util.ArrayList searchItems = searchstore.items;
    activity.resultAdapter.submitList(searchItems);
    // The title is trimmed, so a title of only whitespace counts as blank even when items exist.
    if (!searchstore.title.trim().isEmpty()) {
      activity.emptyText.setVisibility(0);
      if (searchItems.isEmpty()) {
        activity.emptyText.setText(2131952029);
      } else {
        int count = searchItems.size();
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, 3 items pick the plural form for 3 and format it with 3.
        activity.emptyText.setText(
            activity.getResources()
                .getQuantityString(
                    2131820546,
                    count,
                    Integer.valueOf(count)));
      }
    } else {
      // 4 is View.INVISIBLE, which hides the label but keeps its space in the layout.
      activity.emptyText.setVisibility(4);
      activity.loadingAnim.setEmptyMessage(2131951934);
    }
  }
}
