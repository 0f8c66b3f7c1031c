/*
 * Runs a search when the keyboard's search action is pressed. The input loses focus and the soft
 * keyboard is hidden. If the text differs from the view model's last query, the query is stored,
 * the results are reset to null and a message carrying the text under s_t goes to the view model's
 * handler, in the same steps as SearchTextWatcher.
 */
package app.event;

/** Dispatches the Enter/Search action key from the keyboard into the ViewModel. */
public final class SearchEditorActionHandler
    implements android.widget.TextView.OnEditorActionListener {
  public final com.velrelix.app.mymoney.ui.activity.SearchActivity activity;

  public SearchEditorActionHandler(com.velrelix.app.mymoney.ui.activity.SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(android.widget.TextView v, int id, android.view.KeyEvent event) {
    com.velrelix.app.mymoney.ui.activity.SearchActivity activity = this.activity;
    // Action id 3 is EditorInfo.IME_ACTION_SEARCH. Other actions return false so the default
    // handling still runs.
    if (id == 3) {
      activity.searchInput.clearFocus();
      android.view.inputmethod.InputMethodManager imm =
          (android.view.inputmethod.InputMethodManager)
              activity.getSystemService("input_method");
      if (imm != null) {
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
      }
      app.report.SearchViewModel searchvm = activity.viewModel;
      android.text.Editable editable = activity.searchInput.getText();
      String s = editable != null ? editable.toString() : "";
      // An unchanged query is not searched again, but the action is still consumed.
      if (!s.equals(searchvm.query)) {
        searchvm.query = s;
        // Null results make SearchResultHandler show the loading state until new results are set.
        searchvm.searchResults.setValue(null);
        android.os.Message msg = android.os.Message.obtain();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("s_t", s);
        msg.setData(args);
        searchvm.searchHandler.sendMessage(msg);
      }
      return true;
    }
    int flag = com.velrelix.app.mymoney.ui.activity.SearchActivity.defaultFlag;
    return false;
  }
}
