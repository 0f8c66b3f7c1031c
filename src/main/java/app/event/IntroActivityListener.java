/*
 * Reacts to what the intro screen gets back: activity results, a Boolean answer, and fragment
 * results from the intro notification page and message dialogs. Each outcome is one of four
 * things: a setNotice call on the LaunchViewModel, opening system settings, launching migration,
 * or finishIntro. Message dialogs carry a mode that ties a dialog to what its buttons do. In mode
 * 4 the positive button ends the intro. In mode 5 the negative button ends the intro and the
 * positive button starts migration.
 */
package app.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.ui.activity.IntroActivity;
import com.velrelix.app.mymoney.util.AppUtils;

import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;
import app.report.LaunchViewModel;

/**
 * Handles activity results and fragment results for {@link IntroActivity}.
 */
public final class IntroActivityListener implements FragmentResultListener, ActivityResultCallback {
    /**
     * 1 means onActivityResult receives an ActivityResult; any other value means it receives a
     * Boolean, and the cast there fails if this does not match the result actually delivered.
     */
    public final int kind;
    public final IntroActivity activity;

    public IntroActivityListener(IntroActivity introactivity, int type) {
        this.kind = type;
        this.activity = introactivity;
    }


    /**
     * For kind 1, result code 23 ends the intro at once. Any other code shows a notice in mode 4,
     * and that notice's positive button also calls finishIntro through onFragmentResult.
     */
    @Override
    public void onActivityResult(Object result) {
        IntroActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                ActivityResult result1 = (ActivityResult) result;
                int tag = IntroActivity.unusedCode;
                if (result1.getResultCode() == 23) {
                    activity.finishIntro();
                } else {

                    String message = activity.getString(R.string.message_intro_external);
                    String title = activity.getString(R.string.text_notice);
                    String positive = activity.getString(R.string.text_release_note);
                    DialogFragment box = MessageDialog.newInstance(new MessageData(message, title, positive, 4), null);

                    FragmentManager fm = activity.getSupportFragmentManager();

                    String tag2 = "tag.box_msg";
                    // Skips the dialog if one with the same tag is already showing.
                    if (fm.findFragmentByTag(tag2) == null) {
                        box.show(activity.getSupportFragmentManager(), tag2);
                    }
                }
                return;
            default:
                // A null Boolean would fail on unboxing. true leads to setNotice(false) and false
                // to setNotice(true), the same mapping used below when the permission is already
                // granted or cannot be requested.
                Boolean boolValue = (Boolean) result;
                tag = IntroActivity.unusedCode;
                LaunchViewModel vm;
                if (boolValue) {
                    vm = activity.viewModel;
                    if (vm != null) {
                        vm.setNotice(false);
                    }
                } else {

                    vm = activity.viewModel;
                    if (vm != null) {
                        vm.setNotice(true);
                    }
                }
        }
    }

    @Override
    public void onFragmentResult(String host, Bundle args) {
        MessageData content;
        LaunchViewModel model;
        String name1 = "ed.box_msg.data";
        String name0 = "ed.f_intro_notify.check_notify";
        int tag = IntroActivity.unusedCode;
        IntroActivity activity = this.activity;
        switch (host) {

            case "e.f_intro_notify.check_notify":
                // checkSelfPermission returns 0 when the permission is granted. Granted, or the
                // box left unchecked, gives setNotice(false). Not granted before API 33 gives
                // setNotice(true). From API 33 a request is launched instead.
                boolean check = args.getBoolean(name0, false);
                if (check) {
                    String name2 = "android.permission.POST_NOTIFICATIONS";
                    int permission = ContextCompat.checkSelfPermission(activity, name2);
                    if (permission == 0) {
                        model = activity.viewModel;
                        if (model != null) {
                            model.setNotice(false);
                        }
                    } else {

                        // before API 33 the notification permission cannot be requested at runtime
                        if (Build.VERSION.SDK_INT < 33) {
                            model = activity.viewModel;
                            if (model != null) {
                                model.setNotice(true);
                            }
                        } else {

                            // From API 33 on, the permission name is passed to permissionLauncher as
                            // the request.
                            activity.permissionLauncher.launch(name2);
                        }
                    }
                } else {
                    model = activity.viewModel;
                    if (model != null) {
                        model.setNotice(false);
                        break;
                    }
                }
                break;

            case "e.f_intro_notify.click_settings":
                String scheme = "package";
                Intent localIntent = null;
                String name3 = "android.provider.extra.APP_PACKAGE";
                String name4 = "android.settings.APP_NOTIFICATION_SETTINGS";
                String name5 = "android.settings.APPLICATION_DETAILS_SETTINGS";
                String packageName = App.packageName;
                // Below API 26 the app details screen is opened with a package URI. From API 26
                // the app notification settings screen is opened with the package name as an
                // extra. Both intents get flag 268435456 and are started from the activity.
                if (Build.VERSION.SDK_INT < 26) {
                    localIntent = new Intent(name5);
                    localIntent.addFlags(268435456);
                    Uri uri = Uri.fromParts(scheme, packageName, null);
                    localIntent.setData(uri);
                } else {

                    localIntent = new Intent(name4);
                    localIntent.addFlags(268435456);
                    localIntent.putExtra(name3, packageName);
                }
                activity.startActivity(localIntent);
                return;
            case "e.box_msg.press_neg":
                content = (MessageData) AppUtils.getParcelableFromBundle(args, name1, MessageData.class);
                if (content != null && content.mode == 5) {
                    activity.finishIntro();
                }
                break;
            case "e.box_msg.press_pos":
                content = (MessageData) AppUtils.getParcelableFromBundle(args, name1, MessageData.class);
                if (content != null) {
                    int mode = content.mode;
                    if (mode == 4) {
                        activity.finishIntro();
                        break;
                    }
                    // Only mode 5 goes on to migration. The intent carries key_internal_call set
                    // to true, and it is not sent when migrationLauncher is null.
                    if (mode != 5) break;
                    ActivityResultLauncher<Intent> launcher = activity.migrationLauncher;
                    if (launcher != null) {
                        Intent intent = new Intent("com.velrelix.app.mymoney.MIGRATION_CLIENT");
                        intent.putExtra("key_internal_call", true);
                        launcher.launch(intent);

                    }
                }
                break;
            default:
                break;
        }
    }
}
