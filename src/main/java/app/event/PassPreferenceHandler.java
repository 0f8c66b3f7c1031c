/*
 * Manages the PIN lock settings. Fragment results from the preference screen and from a
 * confirmation dialog launch PassActivity with key_pm 2 through the activity's passLauncher2, and
 * that launcher's result then stores the new PIN or reports a rejection. The shared preferences in
 * App.settings hold key_saved_pin and key_pin_lock, which both methods read or write.
 */
package app.event;

/** Handles PIN preference state and activity results for PassPreferenceActivity. */
public final class PassPreferenceHandler
    implements androidx.fragment.app.FragmentResultListener, androidx.activity.result.ActivityResultCallback {
  public final com.velrelix.app.mymoney.ui.activity.PassPreferenceActivity activity;

  public PassPreferenceHandler(
      com.velrelix.app.mymoney.ui.activity.PassPreferenceActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object obj) {
    androidx.activity.result.ActivityResult activitResult = (androidx.activity.result.ActivityResult) obj;
    int num = com.velrelix.app.mymoney.ui.activity.PassPreferenceActivity.DEFAULT_ZERO;
    android.app.Activity activity = this.activity;
    int code = activitResult.getResultCode();
    android.content.SharedPreferences pin = null;
    switch (code) {
      // Result 48 carries the new PIN under key_np. The PIN is saved, the lock is switched on, and
      // the activity is recreated so the screen reflects the new state. A missing intent or extra
      // does nothing.
      case 48:
        android.content.Intent intent = activitResult.getData();
        if (intent == null) break;
        String str = intent.getStringExtra("key_np");
        if (str != null) {
          pin =
              (android.content.SharedPreferences)
                  com.velrelix.app.mymoney.application.App.settings.preferences;
          // Two separate edits are applied one after the other; apply updates memory at once and
          // writes to disk asynchronously.
          pin.edit().putString("key_saved_pin", str).apply();
          pin.edit().putBoolean("key_pin_lock", true).apply();
          android.widget.Toast.makeText(
                  activity,
                  2131952054,
                  0)
              .show();
          activity.recreate();
          break;
        }
        break;
      // Result 49 only shows a toast and stores nothing.
      case 49:
        android.widget.Toast.makeText(
                activity, 2131952051, 0)
            .show();
        break;
    }
  }

  @Override
  public final void onFragmentResult(String s, android.os.Bundle bundle) {
    int num = com.velrelix.app.mymoney.ui.activity.PassPreferenceActivity.DEFAULT_ZERO;
    com.velrelix.app.mymoney.ui.activity.PassPreferenceActivity activity = this.activity;
    // s is the request key, so each case handles a different click or dialog event.
    switch (s) {
      case "e.f_pass_pref.click_change":
        // Changing the PIN is allowed only while key_pin_lock is on; otherwise the click does
        // nothing.
        if (((android.content.SharedPreferences)
                com.velrelix.app.mymoney.application.App.settings.preferences)
                    .getBoolean("key_pin_lock", false)) {
          android.content.Intent intent =
              new android.content.Intent(
                  activity, com.velrelix.app.mymoney.ui.activity.PassActivity.class);
          intent.putExtra("key_pm", 2);
          androidx.activity.result.ActivityResultLauncher<android.content.Intent> launcher = activity.passLauncher2;
          // Without a launcher, the click is dropped with no feedback.
          if (launcher != null) {
            intent.putExtra("key_internal_call", true);
            launcher.launch(intent);
          }
        }
        break;
      case "e.f_pass_pref.click_set":
        // Setting a PIN first asks for confirmation with mode 55. The positive button comes back
        // under e.box_msg.press_pos below.
        androidx.fragment.app.DialogFragment dlg35 =
            app.budget.dialog.MessageDialog.newInstance(
                new app.budget.dialog.MessageData(
                    activity.getString(2131951708),
                    activity.getString(2131951926),
                    activity.getString(2131952130),
                    activity.getString(2131951702),
                    55),
                null);
        if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
          dlg35.show(activity.getSupportFragmentManager(), "tag.box_msg");
        }
        break;
      case "e.f_pass_pref.click_remove":
        ((android.content.SharedPreferences)
                com.velrelix.app.mymoney.application.App.settings.preferences)
            .edit()
            .putString("key_saved_pin", null)
            .apply();
        android.widget.Toast.makeText(
                activity,
                2131952053,
                0)
            .show();
        break;
      case "e.box_msg.press_pos":
        app.budget.dialog.MessageData openboxData = (app.budget.dialog.MessageData)
            com.velrelix.app.mymoney.util.AppUtils.getParcelableFromBundle(
                bundle, "ed.box_msg.data", app.budget.dialog.MessageData.class);
        // Only the mode-55 confirmation launches PassActivity, in the same way as the change path.
        // Positive presses from other dialogs are ignored.
        if (openboxData != null && openboxData.mode == 55) {
          android.content.Intent intent =
              new android.content.Intent(
                  activity, com.velrelix.app.mymoney.ui.activity.PassActivity.class);
          intent.putExtra("key_pm", 2);
          androidx.activity.result.ActivityResultLauncher<android.content.Intent> launcher = activity.passLauncher2;
          if (launcher != null) {
            intent.putExtra("key_internal_call", true);
            launcher.launch(intent);
          }
        }
        break;
    }
  }
}
