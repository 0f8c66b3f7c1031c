/*
 * Observes reset progress in one of two modes. Mode 0 maps an outcome number to the title and
 * message strings kept on ResetActivity. Any other mode shows or hides a loading dialog and toasts
 * the stored message. Status 2 in the second mode displays activity.title, so the mode-0 update
 * has to arrive first for the right text to show.
 */
package app.event;

/** Updates user-facing state based on reset operations. */
public final class ResetHandler
    implements androidx.lifecycle.Observer {
  public final int mode;
  public final com.velrelix.app.mymoney.ui.activity.ResetActivity activity;

  public ResetHandler(com.velrelix.app.mymoney.ui.activity.ResetActivity activity, int type) {
    this.mode = type;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    Integer integer = (Integer) obj;
    com.velrelix.app.mymoney.ui.activity.ResetActivity activity = this.activity;
    switch (mode) {
      case 0:
        int state = com.velrelix.app.mymoney.ui.activity.ResetActivity.defaultFlag;
        // Null values are ignored in both modes.
        if (integer != null) {
          int res = integer;
          // Outcomes 5 and 6 share a message but differ in title, and 8 clears both texts to empty
          // strings. Any other value leaves the previous texts.
          if (res == 5) {
            activity.title = activity.getString(2131951738);
            activity.message = activity.getString(2131951737);
            break;
          } else if (res == 6) {
            activity.title = activity.getString(2131951739);
            activity.message = activity.getString(2131951737);
            break;
          } else if (res == 7) {
            activity.title = activity.getString(2131952104);
            activity.message = activity.getString(2131952103);
            break;
          } else if (res == 8) {
            activity.title = "";
            activity.message = "";
            break;
          }
        }
        break;
      default:
        int code = com.velrelix.app.mymoney.ui.activity.ResetActivity.defaultFlag;
        if (integer != null) {
          int num1 = integer;
          if (num1 == 1) {
            String s = activity.getString(2131952062);
            app.budget.dialog.LoadingDialog.showLoading(activity.getSupportFragmentManager(), s);
            break;
          } else if (num1 == 2) {
            // Status 2 uses the title set by the mode-0 observer as the loading text.
            app.budget.dialog.LoadingDialog.showLoading(activity.getSupportFragmentManager(), activity.title);
            break;
          } else if (num1 == 3) {
            app.budget.dialog.LoadingDialog.hide(activity.getSupportFragmentManager());
            // Status 3 toasts the stored message; after outcome 8 that text is empty.
            android.widget.Toast.makeText(activity, activity.message, 0).show();
            break;
          } else if (num1 == 4) {
            app.budget.dialog.LoadingDialog.hide(activity.getSupportFragmentManager());
            break;
          }
        }
        break;
    }
  }
}
