/*
 * Starts a search on every text edit, after the change is applied. It follows the same steps as
 * SearchEditorActionHandler but does not touch focus or the keyboard.
 */
package app.event;

/** Triggers a search through SearchViewModel when the text changes. */
public final class SearchTextWatcher
    implements android.text.TextWatcher {
  public final com.velrelix.app.mymoney.ui.activity.SearchActivity activity;

  public SearchTextWatcher(com.velrelix.app.mymoney.ui.activity.SearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(android.text.Editable s) {
    app.report.SearchViewModel viewModel = activity.viewModel;
    // A null view model skips the edit entirely.
    if (viewModel != null) {
      String str = s != null ? s.toString() : "";
      // Comparing with the stored query avoids a second search when the action key has already
      // sent the same text.
      if (!str.equals(viewModel.query)) {
        viewModel.query = str;
        viewModel.searchResults.setValue(null);
        android.os.Message msg = android.os.Message.obtain();
        android.os.Bundle bnd = new android.os.Bundle();
        bnd.putString("s_t", str);
        msg.setData(bnd);
        // Each changed edit sends a new message; nothing here cancels or delays earlier ones.
        viewModel.searchHandler.sendMessage(msg);
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
