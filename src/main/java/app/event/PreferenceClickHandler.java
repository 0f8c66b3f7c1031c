/*
 * Reacts to preference-screen fragment results in one of two modes chosen at construction. Mode 0
 * reads the clicked key and opens a system screen, an internal screen, a browser page or the tips
 * dialog. Any other mode maps a changed setting key to a result code in the view model (40, 45 or
 * 47). It then posts 16 to the presenter's status when a presenter exists and saves the code under
 * res_cod in the view model's saved state.
 */
package app.event;

/** Handles preference clicks and setting changes for PreferenceActivity. */
public final class PreferenceClickHandler
    implements androidx.fragment.app.FragmentResultListener {
  public final int mode;
  public final com.velrelix.app.mymoney.ui.activity.PreferenceActivity activity;

  public PreferenceClickHandler(com.velrelix.app.mymoney.ui.activity.PreferenceActivity activity, int type) {
    this.mode = type;
    this.activity = activity;
  }

  @Override
  public final void onFragmentResult(String s, android.os.Bundle bundle) {
    int num = com.velrelix.app.mymoney.ui.activity.PreferenceActivity.defaultFlag;
    com.velrelix.app.mymoney.ui.activity.PreferenceActivity activity = this.activity;
    switch (mode) {
      case 0:
        // The empty default keeps equalsIgnoreCase from failing when the key is absent. Keys match
        // case-insensitively here but exactly in the other mode.
        String mkey1 = bundle.getString("ed.f_pref.pref_key", "");
        if (mkey1.equalsIgnoreCase("key_notification_settings")) {
          // The per-app notification settings screen exists only from API 26; on older versions
          // the click does nothing.
          if (android.os.Build.VERSION.SDK_INT >= 26) {
            android.content.Intent intent =
                new android.content.Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                com.velrelix.app.mymoney.application.App.packageName);
            activity.startActivity(intent);
          }
        } else if (mkey1.equalsIgnoreCase("key_pin_screen")) {
          android.content.Intent intent =
              new android.content.Intent(
                  activity,
                  com.velrelix.app.mymoney.ui.activity.PassPreferenceActivity.class);
          intent.putExtra("key_internal_call", true);
          activity.startActivity(intent);
        } else if (mkey1.equalsIgnoreCase("key_privacy_policy")) {
          String website =
              com.velrelix.app.mymoney.util.AppConstants.marketUrl;
          android.net.Uri uri =
              android.net.Uri.parse(
                  "https://apps.example/mymoney/privacy.html");
          // If no app can open the link, ActivityNotFoundException is caught and a toast is shown
          // instead.
          android.content.Intent intent =
              new android.content.Intent("android.intent.action.VIEW", uri);
          try {
            activity.startActivity(intent);
          } catch (android.content.ActivityNotFoundException noApp) {
            android.widget.Toast.makeText(
                    activity,
                    2131951937,
                    0)
                .show();
          }
        } else if (mkey1.equalsIgnoreCase("key_about_the_app")) {
          androidx.fragment.app.DialogFragment dlg2 = new app.budget.dialog.TipsDialog();
          // The tips dialog is shown only if one tagged tag.box_changelog is not already present.
          if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_changelog") == null) {
            dlg2.show(activity.getSupportFragmentManager(), "tag.box_changelog");
          }
        }
        break;
      default:
        String mkey = bundle.getString("ed.f_pref.pref_key", null);
        if (mkey != null) {
          app.report.PreferenceViewModel config = activity.viewModel;
          // The key is first mapped to a small index. An unknown key stays -1 and changes nothing,
          // but the current code is still saved.
          int key = -1;
          switch (mkey) {
            case "key_theme":
              key = 0;
              break;
            case "key_locale":
              key = 1;
              break;
            case "key_currency_sign":
              key = 2;
              break;
            case "key_currency_position":
              key = 3;
              break;
            case "key_decimal_place":
              key = 4;
              break;
          }
          switch (key) {
            case 0:
              {
                int currentfg = config.resultCode;
                boolean pro = com.velrelix.app.mymoney.application.App.resourceFlag;
                // Theme records 47 only when App.resourceFlag is set and a locale change (40) is
                // not already pending, so 40 wins over 47.
                if (pro && currentfg != 40) {
                  config.resultCode = 47;
                }
                break;
              }
            case 1:
              {
                // Locale always sets 40, overriding any earlier code.
                config.resultCode = 40;
                app.database.AnalysisPresenter ftsManager = config.presenter;
                if (ftsManager != null) {
                  Integer value = 16;
                  ((androidx.lifecycle.MutableLiveData) ftsManager.status).postValue(value);
                }
                break;
              }
            case 2:
            case 3:
            case 4:
              {
                int currentState = config.resultCode;
                // Currency and decimal changes record 45 only if neither 40 nor 47 is set, so the
                // priority is 40, then 47, then 45. For example, with App.resourceFlag set,
                // changing the theme and then the currency leaves 47.
                if (currentState != 40 && currentState != 47) {
                  config.resultCode = 45;
                }
                app.database.AnalysisPresenter ftsManager = config.presenter;
                if (ftsManager != null) {
                  Integer value = 16;
                  ((androidx.lifecycle.MutableLiveData) ftsManager.status).postValue(value);
                }
                break;
              }
          }
          Integer state = config.resultCode;
          // The latest code is kept in the view model's saved state under res_cod after every
          // recognised or unrecognised key.
          config.savedState.set("res_cod", state);
        }
        break;
    }
  }
}
