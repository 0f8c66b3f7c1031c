package com.velrelix.app.mymoney.ui.activity;

import observer.LiveDataObserver;

import app.event.ObserverHolder;
import app.event.PinLockActivity;

import app.help.HelpContent;

import ui.DetailFragment;
import ui.ListFragment;

import app.report.HelpViewModel;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.S_2;
import androidx.lifecycle.z_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

import j0.E_2;
import j0.a_2;
import j0.p_2;

import java.util.Stack;

public class HelpActivity extends PinLockActivity {
   public static final int defaultCode;
   public final LiveDataObserver resultListener = new LiveDataObserver(7, this);
   public final ObserverHolder backCallback = new ObserverHolder(this, 1);
   public HelpViewModel viewModel;

   static {
      defaultCode = 0;
   }

   @Override
   public final void initLayout() {}

   /**
    * Consumes back while the history has entries or the message state holds a value. It returns
    * false only when both are empty, so the system handles back.
    */
   public final boolean handleBack() {
      // The size is read before the pop below, so a history of one entry still counts as
      // navigating inside help.
      int before = viewModel.history.size();
      Stack<HelpContent> history = viewModel.history;
      HelpContent previous = history.empty() ? null : history.pop();
      z_2 messageState = viewModel.messageState;
      boolean navigated;
      if (messageState != null && messageState.d() != null) {
         // When the history was empty, previous is null and the state is cleared.
         messageState.i(previous);
         navigated = true;
      } else {
         navigated = false;
      }
      // With an empty history but a state that was set, the state is cleared and then the list
      // screen is brought back.
      if (before == 0) {
         if (!navigated) return false;
         showHelpScreen();
      }
      return true;
   }

   /**
    * Hides the help detail fragment if it is shown and shows the help list,
    * adding the list fragment first if it does not exist yet.
    */
   public final void showHelpScreen() {
      // The detail fragment is hidden first, then the list fragment is added if missing, then it
      // is made visible. Each step is its own transaction.
      E_2 fragmentManager = n();

      p_2 detailFragment = fragmentManager.D("tag.f_help_detail");
      if (detailFragment instanceof DetailFragment && detailFragment.y()) {
         a_2 removeTransaction = new a_2(fragmentManager);
         // fade transition
         removeTransaction.f = 4099;
         removeTransaction.g(detailFragment);
         removeTransaction.d(false);
         fragmentManager.B();
      }

      // The list fragment is found by its tag, so repeated calls reuse one instance.
      p_2 listFragment = fragmentManager.D("tag.f_help_list");
      if (listFragment == null) {
         listFragment = new ListFragment();
         a_2 addTransaction = new a_2(fragmentManager);
         addTransaction.e(R.id.help_fragment_container, listFragment, "tag.f_help_list", 1);
         addTransaction.d(false);
         fragmentManager.B();
      }

      if (!listFragment.y()) {
         a_2 showTransaction = new a_2(fragmentManager);
         // fade transition
         showTransaction.f = 4099;
         showTransaction.h(listFragment);
         showTransaction.d(false);
         fragmentManager.B();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Intent intent = getIntent();
      // This check runs before the view model and layout exist, so a rejected start ends with
      // nothing set up.
      if (!AppUtils.isInternalCall(intent)) {
         finish();
         return;
      }

      viewModel = new ComponentDelegate(this, new S_2(getApplication()))
            .createViewModel(HelpViewModel.class);

      setContentView(R.layout.activity_help);

      MaterialToolbar toolbar = findViewById(R.id.help_toolbar);
      w(toolbar);
      if (m() != null) m().F(true);

      E_2 fragmentManager = n();
      // Result listeners are registered on every creation, including recreation. The initial
      // screen is only built when there is no saved state.
      fragmentManager.a0("e.f_help_list.click_cont",
            this, resultListener);
      fragmentManager.a0("e.f_help_detail.click_img",
            this, resultListener);
      fragmentManager.a0("e.f_help_detail.click_ref",
            this, resultListener);
      fragmentManager.a0("e.f_help_detail.click_close",
            this, resultListener);

      if (savedInstanceState == null) {
         showHelpScreen();
      }
      j().a(this, backCallback);
   }

   @Override
   public final boolean v() {
      finish();
      return super.v();
   }

   @Override
   public final int getThemeResId() {
      return ComponentDelegate.themeStyleRes;
   }

   @Override
   public final boolean shouldRequirePin() {
      return false;
   }
}
