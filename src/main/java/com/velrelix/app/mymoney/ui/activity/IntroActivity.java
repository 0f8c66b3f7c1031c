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

import androidx.lifecycle.O_2;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.AppConstants;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.FragmentResultHandler;
import com.velrelix.app.mymoney.util.ReminderScheduler;

import e.e_2;

import f.a_2;

import j0.D_2;
import j0.E_2;
import j0.l_2;

import java.util.ArrayList;

import p0.y_2;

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
   public e_2 notifyPermissionLauncher;
   public e_2 settingsLauncher;

   static {
      unusedCode = 0;
   }

   @Override
   public final int getThemeResId() {
      return ComponentDelegate.themeStyleRes;
   }

   @Override
   public final void initLayout() {
      notifyPermissionLauncher = k(
            new a_2(2), new IntroActivityListener(this, 1));
      settingsLauncher = k(
            new a_2(1), new IntroActivityListener(this, 2));
   }

   /**
    * The three choices are written before App.settings.load(). apply() updates the in-memory
    * preferences at once, so the reload already sees them. Scheduling and applySettings run only
    * after all writes.
    */
   public final void finishIntro() {
      LaunchViewModel model = viewModel;
      Context applicationContext = getApplicationContext();
      SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(
            y_2.a(applicationContext), 0);
      sharedPreferences.edit().putString("key_currency_sign", model.currencySign).apply();
      sharedPreferences.edit().putBoolean("key_reminder_on", model.roundOn).apply();
      sharedPreferences.edit().putBoolean("key_crash_report", model.crashReport).apply();
      App.settings.load();
      ((SharedPreferences) App.settings.prefs).edit().putBoolean("key_first_time_launch", false).apply();
      ((SharedPreferences) App.settings.prefs).edit().putBoolean("key_ftl_20", false).apply();
      ((SharedPreferences) App.settings.prefs).edit().putBoolean("key_qguide_visited", false).apply();
      SharedPreferences.Editor editor = ((SharedPreferences) App.settings.prefs).edit();
      String marketUrl = AppConstants.marketUrl;
      editor.putString("key_changelog_shown", "5.8-free").apply();
      // Crash reporting is only switched on here. A false choice leaves it as it was.
      if (model.crashReport) {
         App.setCrashReportEnabled(true);
      }
      ReminderScheduler.update(applicationContext);
      AppUtils.applySettings(applicationContext);
      // MainActivity is started with key_internal_call, and this activity then finishes.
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
         // The size is read before the pop. For example, 2 entries means the notify page is on top
         // after the pop, and 1 means the currency page is. With 0 entries the button does
         // nothing.
         ArrayList backStack = fHandler.fragmentManager.d;
         int size = backStack != null ? backStack.size() : 0;
         if (size > 0) {
            E_2 fragmentManager = fHandler.fragmentManager;
            // pop the top back stack entry
            fragmentManager.x(new D_2(fragmentManager, -1, 0), false);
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
         // Each press adds the next missing page in order: notify, then policy. Once both exist,
         // the intro is finished.
         E_2 fm = fragmentHandler.fragmentManager;
         if (fm.D("tag.f_intro_notify") == null) {
            viewModel.setCurrencyTag("tag.f_intro_notify");
            actionButton.setText(getString(R.string.intro_next));
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            hidePolicyViews();
            fragmentHandler.replaceFragment(new NotifySwitchFragment(),
                  "tag.f_intro_notify", true);
         } else if (fm.D("tag.f_intro_policy") == null) {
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
            // On a ".pro" package with the free package installed, a message dialog is shown
            // instead of finishing. It is added only if no dialog with that tag is present.
            if (App.packageName.endsWith(".pro")
                  && getPackageManager().getLaunchIntentForPackage("com.velrelix.app.mymoney.free") != null) {
               MessageData dialogData = new MessageData(
                     getString(R.string.settings_dialog_old_version),
                     getString(R.string.text_ok),
                     getString(R.string.message_ok),
                     getString(R.string.button_back), 5);
               l_2 msgBox = MessageDialog.newInstance(dialogData, null);
               if (n().D("tag.box_msg") == null) msgBox.Y(
                     n(), "tag.box_msg");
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
      if (!AppUtils.isInternalCall(startIntent)) {
         finish();
         return;
      }

      viewModel = new ComponentDelegate(this, new O_2(getApplication(), this, null))
            .createViewModel(LaunchViewModel.class);

      // The currency lists are loaded only on first creation. After recreation the view model's
      // copy is used.
      if (savedInstanceState == null) {
         String[] allCurrencies = getResources().getStringArray(R.array.currency_color_names);
         String[] allCurrencySigns = getResources().getStringArray(R.array.currency_color_signs);
         viewModel.setCurrencies(allCurrencies, allCurrencySigns, false);
      }

      fragmentHandler = new FragmentResultHandler(n(), 0);
      E_2 fm = n();
      IntroActivityListener callBack = dialogListener;
      fm.a0("e.box_msg.press_pos", this, callBack);
      fm.a0("e.box_msg.press_neg", this, callBack);
      fm.a0("e.f_intro_notify.check_notify", this, callBack);
      fm.a0("e.f_intro_notify.click_settings", this, callBack);
      j().a(this, backCallback);

      setContentView(R.layout.activity_intro);

      nextButton = findViewById(R.id.intro_next_button);
      actionButton = findViewById(R.id.intro_action_button);
      policyLinkText = findViewById(R.id.intro_policy_link_text);
      policyLinkText.setMovementMethod(LinkMovementMethod.getInstance());
      policyLinkContainer = findViewById(R.id.intro_policy_link_container);

      nextButton.setOnClickListener(this);
      actionButton.setOnClickListener(this);

      // The first page is added only on first creation. On restore, the page and button state come
      // from currencyTag.
      if (savedInstanceState == null) {
         // On first launch show currency picker
         fragmentHandler.replaceFragment(new StatusFragment(), "tag.f_intro_currency", false);
         viewModel.setCurrencyTag("tag.f_intro_currency");
      }
      String tag = viewModel.currencyTag;
      // Reapplies the button and policy-link state for the current page. The default branch covers
      // the currency page and any other tag.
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
      // viewModel stays null if onCreate returned early.
      if (viewModel != null) {
         // This runs on every resume, so the notice updates after returning from settings. It is
         // shown only when reminders are on and the POST_NOTIFICATIONS check does not give
         // PERMISSION_GRANTED.
         if (viewModel.roundOn && a.a_2.i(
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
