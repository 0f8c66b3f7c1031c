/*
 * Drives the migration screen through three callbacks that share the activity and its view model.
 * onActivityResult takes a picked file under result code 20, opens it read-only and queues an
 * AnalysisPresenter job on the app's shared thread pool with a status callback and a count
 * callback; other codes show a message dialog. onChanged follows the job's Integer status: 1 and 2
 * show a loading dialog, and 3 and 4 hide it and then finish or report, with texts and results
 * that depend on whether the view model's selectedTab is 100. onFragmentResult finishes the
 * activity when a message dialog of mode 5 to 9 reports back.
 */
package app.event;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

/** Handles file selection, status updates, and dialog events for MigrationActivity. */
public final class MigrationHandler
    implements androidx.lifecycle.Observer, androidx.activity.result.ActivityResultCallback, androidx.fragment.app.FragmentResultListener {
  public final com.velrelix.app.mymoney.ui.activity.MigrationActivity activity;

  public MigrationHandler(com.velrelix.app.mymoney.ui.activity.MigrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onActivityResult(Object obj) {
    androidx.activity.result.ActivityResult activitResult = (androidx.activity.result.ActivityResult) obj;
    int num = com.velrelix.app.mymoney.ui.activity.MigrationActivity.DEFAULT_ZERO;
    com.velrelix.app.mymoney.ui.activity.MigrationActivity activity = this.activity;
    int code = activitResult.getResultCode();
    // The import runs only for code 20 with a non-null intent. Code 20 without an intent falls
    // through to the final else and shows the mode-7 error.
    if (code == 20) {
      android.content.Intent intent = activitResult.getData();
      if (intent != null) {
        try {
          if (intent.getData() == null) throw new FileNotFoundException();
          android.net.Uri uri = intent.getData();
          // The file is opened read-only and handed to the job, which closes it after reading. A
          // missing URI and a null descriptor both end in the FileNotFoundException branch, which
          // shows the same error as code 22.
          android.os.ParcelFileDescriptor pfd =
              activity.getContentResolver().openFileDescriptor(uri, "r");
          android.util.Log.e("Uri", "path=" + uri.toString());
          if (pfd == null) throw new FileNotFoundException();
          app.report.MigrationViewModel reportbaseviewmodel = activity.viewModel;
          // App.executor supplies the pool. A new job is built each time from the view model's
          // dataService and the descriptor.
          app.database.AnalysisPresenter executor = com.velrelix.app.mymoney.application.App.executor;
          app.database.AnalysisPresenter pres =
              new app.database.AnalysisPresenter(reportbaseviewmodel.dataService, pfd);
          // Both callbacks are given the same view model and the value 1.
          app.report.StatusCallback rcallback =
              new app.report.StatusCallback(reportbaseviewmodel, 1);
          app.report.CountCallback cback = new app.report.CountCallback(reportbaseviewmodel, 1);
          ((ThreadPoolExecutor) executor.pool)
              .execute(new app.task.TaskRunnable(executor, rcallback, pres, cback));
          return;
        } catch (FileNotFoundException e) {
          // Mode 7 is one of the modes for which onFragmentResult finishes the activity once the
          // dialog reports back.
          activity.showMessageDialog(activity.getString(2131951909), 7);
          return;
        }
      }
    }
    if (code == 21) {
      // Code 21 shows a different message with mode 8, which also finishes the activity when the
      // dialog reports back.
      activity.showMessageDialog(activity.getString(2131951908), 8);
    } else if (code == 22) {
      activity.showMessageDialog(activity.getString(2131951909), 7);
    } else {
      activity.showMessageDialog(activity.getString(2131951909), 7);
    }
  }

  @Override
  public final void onFragmentResult(String s, android.os.Bundle bundle) {
    int num = com.velrelix.app.mymoney.ui.activity.MigrationActivity.DEFAULT_ZERO;
    android.app.Activity activity = this.activity;
    // The MessageData is read back from the result bundle under ed.box_msg.data. If the entry is
    // missing, the activity stays open.
    app.budget.dialog.MessageData openboxData = (app.budget.dialog.MessageData)
        com.velrelix.app.mymoney.util.AppUtils.getParcelableFromBundle(
            bundle, "ed.box_msg.data", app.budget.dialog.MessageData.class);
    if (openboxData != null) {
      // The request key s is not checked; only the dialog's mode decides. Every mode this class
      // shows (7, 8 and 9) is in this list, so a result from any of them closes the screen, while
      // other modes are ignored.
      switch (openboxData.mode) {
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          activity.finish();
          break;
        default:
      }
    }
  }

  @Override
  public final void onChanged(Object obj) {
    Integer integer = (Integer) obj;
    com.velrelix.app.mymoney.ui.activity.MigrationActivity activity = this.activity;
    // A null status is ignored.
    if (integer != null) {
      int state = integer;
      int selectedTab = activity.viewModel.selectedTab;
      // selectedTab 100 picks the branch that, on success, hands a file back to the caller. Any
      // other value picks the branch that ends in a dialog.
      if (selectedTab == 100) {
        switch (state) {
          case 1:
            String s = activity.getString(2131951905);
            app.budget.dialog.LoadingDialog.showLoading(activity.getSupportFragmentManager(), s);
            return;
          case 2:
            String s1 = activity.getString(2131951913);
            app.budget.dialog.LoadingDialog.showLoading(activity.getSupportFragmentManager(), s1);
            return;
          case 3:
            app.budget.dialog.LoadingDialog.hide(activity.getSupportFragmentManager());
            android.content.Intent intent = new android.content.Intent();
            // The file is expected at temp/mymoney.data inside the app's files directory.
            java.io.File file = new java.io.File(
                new java.io.File(activity.getFilesDir(), "temp").getAbsolutePath(),
                "mymoney.data");
            java.io.File fileLoc = new java.io.File(file.getAbsolutePath());
            // The steps below build a content URI for that file the way a FileProvider does. They
            // find the configured root whose path contains the file, preferring the longest match,
            // then encode the root name and the path relative to that root.
            provider.RootMapping mapsFile =
                provider.FileProviderUtil.getPathStrategy(
                    0, activity, "com.example.mymoney.free.fileprovider");
            java.lang.String path;
            try {
              // The canonical path resolves links and dot segments, so the prefix test against
              // root paths is exact. A failure is rethrown unchecked and ends the callback with an
              // exception.
              path = fileLoc.getCanonicalPath();
            } catch (IOException e) {
              throw new IllegalArgumentException("Failed to resolve canonical path for "
                  + fileLoc);
            }
            java.util.Map.Entry root = null;
            java.util.Iterator it = mapsFile.roots.entrySet().iterator();
            while (it.hasNext()) {
              java.util.Map.Entry currentRoot = (java.util.Map.Entry) it.next();
              java.lang.String rootPath =
                  ((java.io.File) currentRoot.getValue()).getPath();
              if (provider.RootMapping.belongsToRoot(path, rootPath)) {
                // The longer root path wins. For a file under files/temp, a root at files/temp
                // beats a root at files.
                if (root == null || rootPath.length() > ((java.io.File) root.getValue()).getPath()
                    .length()) {
                  root = currentRoot;
                }
              }
            }
            if (root == null) {
              throw new IllegalArgumentException(
                  app.common.StringBuilderUtil.concat(
                      "Failed to find configured root that contains ", path));
            }
            java.lang.String rootPathToMap = ((java.io.File) root.getValue()).getPath();
            // Strip the root prefix and its separator. For example, root /a/files and path
            // /a/files/temp/mymoney.data give temp/mymoney.data; a root that already ends in / has
            // no separator left to skip.
            java.lang.String pathRelativeToRoot =
                rootPathToMap.endsWith("/") ? path.substring(rootPathToMap.length()) : path.substring(rootPathToMap.length() + 1);
            // Slashes in the relative path are kept and other characters are percent-encoded,
            // giving a path such as rootName/temp/mymoney.data.
            java.lang.String str4 = android.net.Uri.encode((java.lang.String) root.getKey())
                + '/' + android.net.Uri.encode(pathRelativeToRoot, "/");
            android.net.Uri.Builder uri =
                new android.net.Uri.Builder().scheme("content").authority(mapsFile.authority)
                    .encodedPath(str4);
            android.net.Uri fileUri = uri.build();
            intent.setData(fileUri);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving activity
            // read the URI.
            intent.setFlags(1);
            // Result code 20 carries the URI back to whatever launched this activity.
            activity.setResult(20, intent);
            activity.finish();
            return;
          case 4:
            app.budget.dialog.LoadingDialog.hide(activity.getSupportFragmentManager());
            // On failure in this branch the result is set to 22, but the activity is not finished
            // and stays open.
            activity.setResult(22);
            return;
          default:
            app.budget.dialog.LoadingDialog.hide(activity.getSupportFragmentManager());
            return;
        }
      }
      switch (state) {
        case 1:
          String s2 = activity.getString(2131951912);
          app.budget.dialog.LoadingDialog.showLoading(activity.getSupportFragmentManager(), s2);
          return;
        case 2:
          String s3 = activity.getString(2131951907);
          app.budget.dialog.LoadingDialog.showLoading(activity.getSupportFragmentManager(), s3);
          return;
        case 3:
          app.budget.dialog.LoadingDialog.hide(activity.getSupportFragmentManager());
          // Result 23 is set first. The activity finishes only when the mode-9 dialog below
          // reports back through onFragmentResult.
          activity.setResult(23, null);
          androidx.fragment.app.DialogFragment dlg10 =
              app.budget.dialog.MessageDialog.newInstance(
                  new app.budget.dialog.MessageData(
                      activity.getString(2131952069),
                      activity.getString(2131951906),
                      activity.getString(2131952043),
                      9),
                  null);
          // The dialog is shown only when no tag.box_msg dialog exists, so a repeated status 3
          // does not stack dialogs.
          if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) {
            dlg10.show(activity.getSupportFragmentManager(), "tag.box_msg");
          }
          return;
        case 4:
          app.budget.dialog.LoadingDialog.hide(activity.getSupportFragmentManager());
          // On failure in this branch the result is set to 25 and the mode-7 dialog is shown; its
          // report back finishes the activity.
          activity.setResult(25, null);
          activity.showMessageDialog(activity.getString(2131951909), 7);
          return;
        default:
          app.budget.dialog.LoadingDialog.hide(activity.getSupportFragmentManager());
          return;
      }
    }
    int num2 = com.velrelix.app.mymoney.ui.activity.MigrationActivity.DEFAULT_ZERO;
  }
}
