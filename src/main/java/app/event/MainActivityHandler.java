/*
 * Routes MainActivity callbacks by a mode number fixed at construction, so one class serves as
 * activity-result callback, LiveData observer, bottom-bar listener and drawer listener. Activity
 * results go to MainActivity.handleActivityResult with a request code picked by mode: 0 gives 21,
 * 3 gives 22, 4 gives 24, 5 gives 23 and any other mode gives 28. Observed values update the
 * activity's header only while it exists. Modes 7 to 10 each push one summary, and any other mode
 * reads a Boolean and, when it is true, reloads all four summaries from the view model. Navigation
 * either switches tabs in mode 1 or closes the drawer and opens a screen or a message dialog.
 */
package app.event;

import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.ui.activity.BackupRestoreActivity;
import com.velrelix.app.mymoney.ui.activity.ExportActivity;
import com.velrelix.app.mymoney.ui.activity.HelpActivity;
import com.velrelix.app.mymoney.ui.activity.PreferenceActivity;
import com.velrelix.app.mymoney.ui.activity.ResetActivity;

import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;

/** Handles activity results, state updates and the navigation items for MainActivity. */
public final class MainActivityHandler
    implements androidx.activity.result.ActivityResultCallback, androidx.lifecycle.Observer,
        NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
  /**
   * Selects the branch taken in onActivityResult, onChanged and onNavigationItemSelected; it is
   * fixed at construction.
   */
  public final int mode;
  public final com.velrelix.app.mymoney.ui.activity.MainActivity activity;

  /**
   * type is stored unchanged and nothing checks it. A value outside the listed cases falls to the
   * default branch of each callback: request 28 for results, the Boolean refresh for observed
   * values, and the drawer path for navigation.
   */
  public MainActivityHandler(com.velrelix.app.mymoney.ui.activity.MainActivity activity, int type) {
    this.mode = type;
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object obj) {
    com.velrelix.app.mymoney.ui.activity.MainActivity mainactivity = activity;
    int mode = this.mode;
    // The cast needs the handler to be registered with a launcher whose result type is
    // ActivityResult; any other type throws ClassCastException here.
    androidx.activity.result.ActivityResult activitIntentMap = (androidx.activity.result.ActivityResult) obj;
    switch (mode) {
      case 0:
        int num = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        // The request code tells handleActivityResult which launcher fired. For example, a handler
        // built with type 4 reports request 24 together with the returned result code and intent.
        mainactivity.handleActivityResult(21, activitIntentMap.getResultCode(), activitIntentMap.getData());
        return;
      case 3:
        int num2 = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        mainactivity.handleActivityResult(22, activitIntentMap.getResultCode(), activitIntentMap.getData());
        return;
      case 4:
        int num3 = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        mainactivity.handleActivityResult(24, activitIntentMap.getResultCode(), activitIntentMap.getData());
        return;
      case 5:
        int num4 = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        mainactivity.handleActivityResult(23, activitIntentMap.getResultCode(), activitIntentMap.getData());
        return;
      default:
        int num5 = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        // Every mode not listed above ends here with request 28, including the navigation modes 1
        // and 2.
        mainactivity.handleActivityResult(28, activitIntentMap.getResultCode(), activitIntentMap.getData());
        return;
    }
  }

  @Override
  public final void onChanged(Object obj) {
    com.velrelix.app.mymoney.ui.activity.MainActivity mainactivity = activity;
    switch (mode) {
      case 7:
        // The value is cast to the summary type this mode observes. If the header is still null,
        // the update is dropped, not queued.
        app.parcel.RecordSummary ksumobj = (app.parcel.RecordSummary) obj;
        if (mainactivity.header != null) {
          mainactivity.header.setBudgetSummary(ksumobj);
          return;
        }
        return;
      case 8:
        app.parcel.AmountSummary kamtobj = (app.parcel.AmountSummary) obj;
        if (mainactivity.header != null) {
          mainactivity.header.setTotalSummary(kamtobj);
          return;
        }
        return;
      case 9:
        app.parcel.MonthlySummary kmonobj = (app.parcel.MonthlySummary) obj;
        if (mainactivity.header != null) {
          mainactivity.header.setDetailSummary(kmonobj);
          return;
        }
        return;
      case 10:
        {
          app.parcel.Dimensions kdimobj = (app.parcel.Dimensions) obj;
          com.velrelix.app.mymoney.widget.DisplayHeader header = mainactivity.header;
          if (header != null) {
            // Unlike the other three summaries, this is a plain field write, so
            // updateRemainingLabel() is called after it.
            header.headerExtra = kdimobj;
            header.updateRemainingLabel();
            return;
          }
          return;
        }
      default:
        // The default mode observes a Boolean, so a posted null would throw NullPointerException
        // while unboxing.
        boolean isPinOk = (Boolean) obj;
        int num = com.velrelix.app.mymoney.ui.activity.MainActivity.DEFAULT_ZERO;
        // When the flag is true, the header is rebuilt from whatever the four view-model LiveData
        // hold now, so it shows the latest cached values without waiting for new posts. Each
        // summary is skipped if its LiveData or its value is null.
        if (isPinOk && mainactivity.header != null) {
          if (mainactivity.viewModel.accountData != null
              && mainactivity.viewModel.accountData.getValue() != null) {
            mainactivity.header.setBudgetSummary(
                (app.parcel.RecordSummary)
                    mainactivity.viewModel.accountData.getValue());
          }
          if (mainactivity.viewModel.trendData != null
              && mainactivity.viewModel.trendData.getValue() != null) {
            mainactivity.header.setTotalSummary(
                (app.parcel.AmountSummary)
                    mainactivity.viewModel.trendData.getValue());
          }
          if (mainactivity.viewModel.summaryData != null
              && mainactivity.viewModel.summaryData.getValue() != null) {
            mainactivity.header.setDetailSummary(
                (app.parcel.MonthlySummary)
                    mainactivity.viewModel.summaryData.getValue());
          }
          if (mainactivity.viewModel.totalsData != null
              && mainactivity.viewModel.totalsData.getValue() != null) {
            com.velrelix.app.mymoney.widget.DisplayHeader header = mainactivity.header;
            // Same field write followed by updateRemainingLabel as in mode 10.
            header.headerExtra =
                (app.parcel.Dimensions)
                    mainactivity.viewModel.totalsData.getValue();
            header.updateRemainingLabel();
          }
        }
        return;
    }
  }

  /**
   * Mode 1 is the bottom navigation: each item shows its tab and stays selected. Mode 2 is the
   * drawer: each item opens a screen or a dialog, the drawer closes and no item stays checked.
   */
  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    com.velrelix.app.mymoney.ui.activity.MainActivity mainactivity = activity;
    int id = item.getItemId();
    // Returning true lets the bottom bar show the item as selected. An unknown id returns false
    // and leaves the selection as it was.
    if (mode == 1) {
      if (id == R.id.nav_transactions) {
        mainactivity.showTransactionsTab();
      } else if (id == R.id.nav_analysis) {
        mainactivity.showAnalysisTab();
      } else if (id == R.id.nav_accounts) {
        mainactivity.showAccountsTab();
      } else if (id == R.id.nav_categories) {
        mainactivity.showCategoriesTab();
      } else if (id == R.id.nav_budgets) {
        mainactivity.showBudgetsTab();
      } else {
        return false;
      }
      return true;
    }
    // The drawer closes before any action, even for an id that matches no branch.
    DrawerLayout drawer = mainactivity.findViewById(R.id.drawer_layout);
    if (drawer != null) {
      drawer.closeDrawer(GravityCompat.START);
    }
    if (id == R.id.nav_settings) {
      // Request 22: the settings result code tells whether to restart or recreate.
      launch(mainactivity.settingsLauncher, new Intent(mainactivity, PreferenceActivity.class));
    } else if (id == R.id.nav_backup) {
      launch(mainactivity.backupLauncher, new Intent(mainactivity, BackupRestoreActivity.class));
    } else if (id == R.id.nav_reset) {
      launch(mainactivity.resetLauncher, new Intent(mainactivity, ResetActivity.class));
    } else if (id == R.id.nav_export) {
      // Export and help are started directly with no result callback, so MainActivity gets no
      // request code when they finish.
      Intent intent = new Intent(mainactivity, ExportActivity.class);
      // Every activity launch from this handler sets key_internal_call, both here and inside
      // launch().
      intent.putExtra("key_internal_call", true);
      mainactivity.startActivity(intent);
    } else if (id == R.id.nav_help) {
      Intent intent = new Intent(mainactivity, HelpActivity.class);
      intent.putExtra("key_internal_call", true);
      mainactivity.startActivity(intent);
    } else if (id == R.id.nav_share) {
      // Mode 7: the positive button shares the store link, the negative one opens the app page.
      showMessage(new MessageData(
          mainactivity.getString(R.string.nav_share),
          mainactivity.getString(R.string.msg_share_app),
          mainactivity.getString(R.string.button_share),
          mainactivity.getString(R.string.rating_rate),
          7));
    } else if (id == R.id.nav_feedback) {
      // Mode 8: the positive button writes an email to the developer.
      showMessage(new MessageData(
          mainactivity.getString(R.string.nav_feedback),
          mainactivity.getString(R.string.msg_feedback),
          mainactivity.getString(R.string.button_send),
          mainactivity.getString(R.string.button_cancel),
          8));
    }
    return false;
  }

  // With no launcher the item does nothing, like the other launch sites of MainActivity.
  private static void launch(
      androidx.activity.result.ActivityResultLauncher<Intent> launcher, Intent intent) {
    if (launcher != null) {
      intent.putExtra("key_internal_call", true);
      launcher.launch(intent);
    }
  }

  private void showMessage(MessageData data) {
    // The dialog is built before the tag check. If a dialog tagged tag.box_msg is already showing,
    // the new one is discarded, so rapid taps show only one message.
    DialogFragment box = MessageDialog.newInstance(data, null);
    if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
      box.show(activity.getSupportFragmentManager(), "tag.box_msg");
    }
  }
}
