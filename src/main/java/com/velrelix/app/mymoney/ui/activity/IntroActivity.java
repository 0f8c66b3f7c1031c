/*
 * Runs first-launch setup as three pages in one container: currency choice, reminder switch and
 * crash-report policy. The tag of the current page is stored in LaunchViewModel.currencyTag, so
 * the buttons can be restored after recreation. The action button moves forward by replacing the
 * page through FragmentResultHandler. The button with id intro_next_button pops the back stack to
 * return to the previous page. Dialog and reminder-page results go to dialogListener, while
 * activity and permission results go to the two launchers set up in initLayout. From the last
 * page, finishIntro saves the choices, schedules the reminder and sync, and opens MainActivity.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.event.IntroActivityListener;
import app.event.ObserverHolder;
import app.event.PinLockActivity;

import app.report.LaunchViewModel;

import app.budget.dialog.MessageData;
import app.budget.dialog.MessageDialog;

import app.ui.CrSwitchFragment;
import app.ui.NotifySwitchFragment;
import app.ui.StatusFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.AppConstants;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.FragmentResultHandler;
import com.velrelix.app.mymoney.util.ReminderScheduler;


public class IntroActivity extends PinLockActivity implements View.OnClickListener {
   public static final int unusedCode;
   public final IntroActivityListener dialogListener = new IntroActivityListener(this, 0);
   public final ObserverHolder backCallback
         = new ObserverHolder(this, 3);
   public MaterialButton nextButton, actionButton;
   public TextView policyLinkText;
   public View policyLinkContainer;
   public LaunchViewModel viewModel;
   public FragmentResultHandler fragmentHandler;
   public ActivityResultLauncher<Intent> migrationLauncher;
   public ActivityResultLauncher<String> permissionLauncher;

   static {
      unusedCode = 0;
   }

   @Override
   public final int getThemeResId() {
      return ComponentDelegate.themeStyleRes;
   }

   @Override
   public final void initLayout() {
      // registerForActivityResult has to be called before the activity is started.
      // migrationLauncher receives activity results, and permissionLauncher receives the outcome
      // of a single permission request.
      migrationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new IntroActivityListener(this, 1));
      permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), new IntroActivityListener(this, 2));
   }

   /**
    * The three choices are written before App.settings.loadPreferences(). apply() updates the in-memory
    * preferences at once, so the reload already sees them. Scheduling and applySettings run only
    * after all writes.
    */
   public final void finishIntro() {
      LaunchViewModel model = viewModel;
      Context applicationContext = getApplicationContext();
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            applicationContext);
      sharedPreferences.edit().putString("key_currency_sign", model.selectedValue).apply();
      sharedPreferences.edit().putBoolean("key_reminder_on", model.roundOn).apply();
      sharedPreferences.edit().putBoolean("key_crash_report", model.creditOn).apply();
      App.settings.loadPreferences();
      ((SharedPreferences) App.settings.prefs).edit().putBoolean("key_first_time_launch", false).apply();
      ((SharedPreferences) App.settings.prefs).edit().putBoolean("key_ftl_20", false).apply();
      ((SharedPreferences) App.settings.prefs).edit().putBoolean("key_qguide_visited", false).apply();
      // The three flags above and the changelog entry below are written to App.settings.prefs
      // after the reload, each through its own editor.
      SharedPreferences.Editor editor = ((SharedPreferences) App.settings.prefs).edit();
      String marketUrl = AppConstants.marketUrl;
      editor.putString("key_changelog_shown", "5.8-free").apply();
      // Crash reporting is only ever switched on here. A false choice leaves the current setting
      // as it is.
      if (model.creditOn) {
         App.setCrashReportEnabled(true);
      }
      ReminderScheduler.setDailyReminder(applicationContext);
      AppUtils.scheduleSync(applicationContext);
      // finish() after startActivity takes the intro out of the task, so pressing back in
      // MainActivity does not return here.
      Intent goToMain = new Intent(this, MainActivity.class);
      goToMain.putExtra("key_internal_call", true);
      startActivity(goToMain);
      finish();
   }

   public final void hidePolicyViews() {
      policyLinkText.setVisibility(View.GONE);
      policyLinkContainer.setVisibility(View.GONE);
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.intro_next_button) {
         FragmentResultHandler fHandler = fragmentHandler;
         // The back stack size before popping decides which page becomes current. A size of 2 or
         // more leads to the reminder page. A size of 1 leads to the currency page, which hides
         // and disables this button. A size of 0 changes nothing. popBackStack only queues the
         // pop, so the stored tag and button state are set before the pop actually runs.
         int size = fHandler.fragmentManager.getBackStackEntryCount();
         if (size > 0) {
            FragmentManager fragmentManager = fHandler.fragmentManager;
            // pop the top back stack entry
            fragmentManager.popBackStack();
         }
         if (size > 1) {
            viewModel.setCurrencyTag("tag.f_intro_notify");
            actionButton.setText(getString(R.string.intro_next));
            hidePolicyViews();
         } else if (size > 0) {
            viewModel.setCurrencyTag("tag.f_intro_currency");
            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setEnabled(false);
            actionButton.setText(getString(R.string.intro_next));
            hidePolicyViews();
         }
      } else if (id == R.id.intro_action_button) {
         FragmentManager fm = fragmentHandler.fragmentManager;
         // Pages are detected by tag. The reminder page is added if it is missing, then the policy
         // page, and only when both exist does the press finish setup. Example: on the currency
         // page neither tag exists, so the first press shows the reminder page and enables the
         // other button.
         if (fm.findFragmentByTag("tag.f_intro_notify") == null) {
            viewModel.setCurrencyTag("tag.f_intro_notify");
            actionButton.setText(getString(R.string.intro_next));
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            hidePolicyViews();
            fragmentHandler.replaceFragment(new NotifySwitchFragment(),
                  "tag.f_intro_notify", true);
         } else if (fm.findFragmentByTag("tag.f_intro_policy") == null) {
            viewModel.setCurrencyTag("tag.f_intro_policy");
            actionButton.setText(getString(R.string.button_ok));
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            policyLinkText.setVisibility(View.VISIBLE);
            policyLinkContainer.setVisibility(View.VISIBLE);
            fragmentHandler.replaceFragment(new CrSwitchFragment(),
                  "tag.f_intro_policy", true);
         } else {
            String freeUri = AppConstants.marketUrl;
            // When the package name ends in .pro and the free package has a launch intent, a
            // message dialog is shown instead of finishing. Its buttons report back through the
            // e.box_msg results registered in onCreate.
            if (App.packageName.endsWith(".pro")
                  && getPackageManager().getLaunchIntentForPackage("com.velrelix.app.mymoney.free") != null) {
               MessageData dialogData = new MessageData(
                     getString(R.string.settings_dialog_old_version),
                     getString(R.string.text_ok),
                     getString(R.string.message_ok),
                     getString(R.string.button_back), 5);
               DialogFragment msgBox = MessageDialog.newInstance(dialogData, null);
               // The dialog is shown only when none with that tag is open, so repeated presses do
               // not stack dialogs.
               if (getSupportFragmentManager().findFragmentByTag("tag.box_msg") == null) msgBox.show(
                     getSupportFragmentManager(), "tag.box_msg");
            } else {
               finishIntro();
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent startIntent = getIntent();
      // Non-internal starts finish before any setup, so viewModel stays null for them.
      if (!AppUtils.isInternalCall(startIntent)) {
         finish();
         return;
      }

      viewModel = new ComponentDelegate(this, new SavedStateViewModelFactory(getApplication(), this, null))
            .createViewModel(LaunchViewModel.class);

      // The currency lists are filled only on a fresh start, since the view model keeps them
      // across recreation.
      if (savedInstanceState == null) {
         String[] allCurrencies = getResources().getStringArray(R.array.currency_color_names);
         String[] allCurrencySigns = getResources().getStringArray(R.array.currency_color_signs);
         viewModel.setCurrencies(allCurrencies, allCurrencySigns, false);
      }

      fragmentHandler = new FragmentResultHandler(getSupportFragmentManager(), 0);
      FragmentManager fm = getSupportFragmentManager();
      IntroActivityListener callBack = dialogListener;
      fm.setFragmentResultListener("e.box_msg.press_pos", this, callBack);
      fm.setFragmentResultListener("e.box_msg.press_neg", this, callBack);
      fm.setFragmentResultListener("e.f_intro_notify.check_notify", this, callBack);
      fm.setFragmentResultListener("e.f_intro_notify.click_settings", this, callBack);
      getOnBackPressedDispatcher().addCallback(this, backCallback);

      setContentView(R.layout.activity_intro);

      nextButton = findViewById(R.id.intro_next_button);
      actionButton = findViewById(R.id.intro_action_button);
      policyLinkText = findViewById(R.id.intro_policy_link_text);
      policyLinkText.setMovementMethod(LinkMovementMethod.getInstance());
      policyLinkContainer = findViewById(R.id.intro_policy_link_container);

      nextButton.setOnClickListener(this);
      actionButton.setOnClickListener(this);

      // On recreation the manager restores the current page and its back stack, so only the stored
      // tag is applied to the buttons below.
      if (savedInstanceState == null) {
         // On first launch show currency picker
         fragmentHandler.replaceFragment(new StatusFragment(), "tag.f_intro_currency", false);
         viewModel.setCurrencyTag("tag.f_intro_currency");
      }
      String tag = viewModel.currencyTag;
      // The default branch covers the currency page. Each branch sets the action label, the other
      // button's state and the policy views to match the page, just as onClick does when moving
      // between pages.
      switch (tag) {
         default:
            // Only action button "Next" visible
            actionButton.setText(getString(R.string.intro_next));
            nextButton.setVisibility(View.INVISIBLE);
            nextButton.setEnabled(false);
            hidePolicyViews();
            break;
         case "tag.f_intro_notify":
            // Next and action buttons visible
            actionButton.setText(getString(R.string.intro_next));
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            hidePolicyViews();
            break;
         case "tag.f_intro_policy":
            // Next and action buttons visible
            actionButton.setText(getString(R.string.button_ok));
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            policyLinkText.setVisibility(View.VISIBLE);
            policyLinkContainer.setVisibility(View.VISIBLE);
            break;
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      // The notice is rechecked on every resume, so it follows permission changes made outside the
      // app, for example in system settings. It is true only when the reminder is on and
      // POST_NOTIFICATIONS is not granted.
      if (viewModel != null) {
         if (viewModel.roundOn && ContextCompat.checkSelfPermission(
               this, "android.permission.POST_NOTIFICATIONS") !=
               PackageManager.PERMISSION_GRANTED) {
            viewModel.setNotice(true);
         } else {
            viewModel.setNotice(false);
         }
      }
   }

   @Override
   public final boolean shouldRequirePin() {
      return false;
   }
}
