/*
 * Hosts the in-app help screen, where a list fragment and a detail fragment share one container
 * and are switched by hiding and showing them under fixed tags rather than by replacing one with
 * the other. Fragment results from both pages are routed to resultListener: content clicks, image
 * and reference clicks, and close. Back presses go to backCallback. Navigation history lives in
 * HelpViewModel as a stack of HelpContent next to the messageState LiveData, so it survives
 * recreation. handleBack pops that stack into messageState and falls back to the list through
 * showHelpScreen once the stack was already empty.
 */
package com.velrelix.app.mymoney.ui.activity;

import app.observer.LiveDataObserver;

import app.event.ObserverHolder;
import app.event.PinLockActivity;

import app.help.HelpContent;

import app.ui.HelpListFragment;
import app.ui.SimpleListFragment;

import app.report.HelpViewModel;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;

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
    * Returns whether the back press was consumed. The size is read before popping, so an already
    * empty stack can be told apart from one that has just been emptied. The popped entry, or null
    * for an empty stack, is written to messageState only while that LiveData holds a value.
    * Example: empty stack with messageState holding a value sets it to null, shows the list and
    * returns true. Empty stack with no value returns false. A stack of 2 pops one entry and
    * returns true.
    */
   public final boolean handleBack() {
      int before = viewModel.history.size();
      Stack<HelpContent> history = viewModel.history;
      HelpContent previous = history.empty() ? null : history.pop();
      MutableLiveData messageState = viewModel.messageState;
      boolean navigated;
      if (messageState != null && messageState.getValue() != null) {
         messageState.setValue(previous);
         navigated = true;
      } else {
         navigated = false;
      }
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
      FragmentManager fragmentManager = getSupportFragmentManager();

      Fragment detailFragment = fragmentManager.findFragmentByTag("tag.f_help_detail");
      // The detail fragment is hidden, not removed, so it stays in the manager under its tag.
      if (detailFragment instanceof SimpleListFragment && detailFragment.isVisible()) {
         FragmentTransaction removeTransaction = fragmentManager.beginTransaction();
         // fade transition
         removeTransaction.setTransition(4099);
         removeTransaction.hide(detailFragment);
         removeTransaction.commit();
         // executePendingTransactions runs the commit at once, so the tag lookup and the isVisible
         // checks below see the updated state rather than a queued one.
         fragmentManager.executePendingTransactions();
      }

      Fragment listFragment = fragmentManager.findFragmentByTag("tag.f_help_list");
      // This is null on a fresh start. After recreation the manager restores the fragment under
      // the same tag, so it is never added twice.
      if (listFragment == null) {
         listFragment = new HelpListFragment();
         FragmentTransaction addTransaction = fragmentManager.beginTransaction();
         addTransaction.add(R.id.help_fragment_container, listFragment, "tag.f_help_list");
         addTransaction.commit();
         fragmentManager.executePendingTransactions();
      }

      // Runs whenever isVisible() reports false, which includes a list fragment that is currently
      // hidden.
      if (!listFragment.isVisible()) {
         FragmentTransaction showTransaction = fragmentManager.beginTransaction();
         // fade transition
         showTransaction.setTransition(4099);
         showTransaction.show(listFragment);
         showTransaction.commit();
         fragmentManager.executePendingTransactions();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      Intent intent = getIntent();
      // Starts that AppUtils.isInternalCall rejects finish here, before the view model or the
      // layout is created.
      if (!AppUtils.isInternalCall(intent)) {
         finish();
         return;
      }

      viewModel = new ComponentDelegate(this, new ViewModelProvider.AndroidViewModelFactory(getApplication()))
            .createViewModel(HelpViewModel.class);

      setContentView(R.layout.activity_help);

      MaterialToolbar toolbar = findViewById(R.id.help_toolbar);
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      FragmentManager fragmentManager = getSupportFragmentManager();
      fragmentManager.setFragmentResultListener("e.f_help_list.click_cont",
            this, resultListener);
      fragmentManager.setFragmentResultListener("e.f_help_detail.click_img",
            this, resultListener);
      fragmentManager.setFragmentResultListener("e.f_help_detail.click_ref",
            this, resultListener);
      fragmentManager.setFragmentResultListener("e.f_help_detail.click_close",
            this, resultListener);

      // Runs only on a fresh start, because after recreation the manager restores the fragments
      // together with their hidden or shown state.
      if (savedInstanceState == null) {
         showHelpScreen();
      }
      // Registered with this activity as lifecycle owner, so the callback is active only while the
      // activity is started and is dropped when it is destroyed.
      getOnBackPressedDispatcher().addCallback(this, backCallback);
   }

   @Override
   public final boolean onSupportNavigateUp() {
      // finish() runs before super, so up navigation always closes this activity whatever super
      // returns.
      finish();
      return super.onSupportNavigateUp();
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
