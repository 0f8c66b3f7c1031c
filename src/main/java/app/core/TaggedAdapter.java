/*
 * Lets one class serve as many unrelated callbacks. Each constructor fixes type and target, and
 * most methods cast target to the one kind of object they expect, so calling a method on an
 * instance built for another purpose throws ClassCastException. Chart touches are resolved to pie
 * slices, a content provider client is queried and released, ContentInfo calls are forwarded,
 * drawer, scroll-view and dialog events are handled, and task callbacks post status codes to view
 * models. Only the constructor, toString, onStarted and onSuccess switch on type; elsewhere the
 * target alone decides behavior.
 */
package app.core;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.IHighlighter;
import com.github.mikephil.charting.utils.Utils;

import O.e_2;

import P.v_2;

import V1.k_2;

import Y.F_2;
import Y.g_2;

import Y1.u0_2;

import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.ViewConfigurationCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.MutableLiveData;

import app.budget.dialog.LoadingDialog;
import app.budget.view.BudgetHeaderListener;
import app.callback.Listener;
import app.flow.Transformer;
import app.help.HelpContent;
import app.parcel.CategoryTotal;
import app.report.BackupPickerViewModel;
import app.report.BudgetLoader;
import app.report.HelpViewModel;
import app.report.ItemListener;
import app.report.RecordEditViewModel;
import app.report.ExportViewModel;
import app.report.ReportViewModel2;
import app.ui.AccountListFragment;
import app.ui.CategoryListFragment;
import app.ui.BudgetListFragment;
import app.ui.ItemMenuListener;
import app.report.ResetViewModel;

import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.ui.activity.MainActivity;

import e1.q_2;

import j3.p_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shared implementation of several callbacks; {@link #type} selects which one is active.
 */
public final class TaggedAdapter implements IHighlighter, L.c_2, e_2, BudgetHeaderListener, Listener, AccessibilityViewCommand, FragmentResultListener, e1.h_2, g_2, v_2, e1.f_2 {
   /**
    * Set once in a constructor and never changed.
    */
   public final int type;
   /**
    * The object every handler works on; it is null for type 2, and may be null for type 3.
    */
   public Object target;
   public static volatile TaggedAdapter cachedInstance;

   private void onDetach() {
   }

   private void onAttach() {
   }

   /**
    * Type 2 leaves target null, and type 28 gets a new q_2. Every other id gets an empty HashSet,
    * which is what getItems expects.
    */
   public TaggedAdapter(int id) {
      this.type = id;
      switch(this.type) {
         case 2:
            return;
         case 28:
            this.target = new q_2();
            return;
         default:
            this.target = new HashSet();
            break;
      }
   }

   /**
    * Type 3: target is an unstable client for the uri's provider, or null when no provider serves
    * it; close must be called to release it.
    */
   public TaggedAdapter(Context context, Uri uri) {
      this.type = 3;
      this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
   }

   public TaggedAdapter(ContentInfo contentInfo) {
      this.type = 4;
      // Throws NullPointerException for a null argument now instead of at first use.
      contentInfo.getClass();
      this.target = contentInfo;
   }

   /**
    * Stores any target unchecked; the caller must pair id with the object that later calls will
    * cast to.
    */
   public TaggedAdapter(int id, Object o) {
      this.type = id;
      this.target = o;
   }

   /**
    * Type 22 keeps only the task; the string is not stored.
    */
   public TaggedAdapter(k_2 mTask, String str) {
      this.type = 22;
      this.target = mTask;
   }

   /**
    * Maps a touch point to a pie slice. It takes the point's angle relative to the chart's
    * rotation and matches it against the slices' cumulative end angles.
    */
   @Override
   public final Highlight getHighlight(float xVal, float yVal) {
      PieChart chart = (PieChart) this.target;
      // Touches farther from the center than the radius hit no slice and get null.
      if (!(chart.distanceToCenter(xVal, yVal) > chart.getRadius())) {
         float angle = chart.getAngleForPoint(xVal, yVal);
         chart.getAnimator().getClass();
         float angles = angle / 1.0f;
         float rotationAngle = chart.getRotationAngle();
         float phase = angles - rotationAngle;
         DisplayMetrics metrics = Utils.mMetrics;

         while(true) {
            // Bring the angle into the range [0, 360).
            if (phase < 0.0f) {
               phase += 360.0f;
               continue;
            }

            // Example: touch angle 30 with rotation 270 gives -240, the loop raises it to 120, and
            // 120 % 360 stays 120.
            angles = phase % 360.0f;
            int i = 0;

            // Scans for the first slice whose end angle exceeds the touch angle. With ends {90,
            // 200, 360} and angle 120 it stops at index 1; if no end exceeds the angle, the index
            // becomes -1.
            while(true) {
               float[] mAbsoluteAngles = chart.mAbsoluteAngles;
               if (i >= mAbsoluteAngles.length) {
                  i = -1;
               } else {
                  if (!(mAbsoluteAngles[i] > angles)) {
                     ++i;
                     continue;
                  }
               }

               // The index must also fall inside the entry list of the data set with the most
               // entries, or no highlight is made.
               if (i >= 0 && i < ((DataSet) chart.getData().getMaxEntryCountSet()).mEntries.size()) {
                  Entry entry = ((PieData) chart.getData()).getDataSet().getEntryForIndex(i);
                  // The slice index becomes the highlight's x and the entry's value its y, and the
                  // raw touch coordinates are kept alongside.
                  return new Highlight(i, entry.getY(), xVal, yVal, 0, 1);
               }

               return null;
            }
         }
      }

      return null;
   }

   /**
    * Type 3 only; a null client from an unserved uri needs no release.
    */
   @Override
   public final void close() {
      if (this.target != null) {
         ((ContentProviderClient)this.target).release();
      }

   }

   /**
    * Runs one query with the fixed selection "query = ?" filled from selectionArgs. A null client
    * or a RemoteException both give a null cursor, so callers must handle null.
    */
   @Override
   public final Cursor f(Uri uri, String[] projection, String[] selectionArgs) {
      ContentProviderClient contentProviderClient = (ContentProviderClient)this.target;
      if (contentProviderClient == null) {
         return null;
      } else {
         try {
            Uri ratingsUri = uri;
            String[] myProjection = projection;
            String queryString = "query = ?";
            return contentProviderClient.query(ratingsUri, myProjection, queryString, selectionArgs, null, null);
         } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
         }
      }
   }

   /**
    * Type 4: this getter and the next three forward to the wrapped ContentInfo.
    */
   @Override
   public final int h() {
      return ((ContentInfo)this.target).getSource();
   }

   @Override
   public final ClipData c() {
      return ((ContentInfo)this.target).getClip();
   }

   @Override
   public final int e() {
      return ((ContentInfo)this.target).getFlags();
   }

   @Override
   public ContentInfo g() {
      return (ContentInfo)this.target;
   }

   @Override
   public String toString() {
      switch(this.type) {
         case 4:
            return "ContentInfoCompat{" + (ContentInfo)this.target + "}";
         default:
            return super.toString();
      }
   }

   @Override
   public final void r(Object result) {
      ((e1.i)((e1.a_2)this.target).g).a.k();
   }

   /**
    * Closes the drawer with animation and returns true. A drawer that is shut, or locked open
    * (lock mode 2), is left alone and false is returned.
    */
   @Override
   public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
      DrawerLayout drawerLayout = (DrawerLayout)this.target;
      if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
         drawerLayout.closeDrawer(view, true);
         return true;
      } else {
         return false;
      }
   }

   /**
    * A zero velocity does nothing and returns false. Otherwise any running smooth scroll is halted
    * first so it does not run against the fling, and the velocity is truncated to an int.
    */
   @Override
   public boolean a(float dy) {
      if (dy == 0.0f) {
         return false;
      } else {
         this.o();
         ((NestedScrollView)this.target).fling(((int)dy));
         return true;
      }
   }

   @Override
   public final void onStarted() {
      // Types 17 and 18 do nothing when the task starts. Every other type posts its start code to
      // whichever live fields exist.
      switch(this.type) {
         case 15:
            BackupPickerViewModel backupViewModel = (BackupPickerViewModel)this.target;
            if (backupViewModel.status != null) {
               backupViewModel.status.setValue(22);
            }

            if (backupViewModel.progress != null) {
               backupViewModel.progress.setValue(3);
            }
            break;
         case 16:
            ExportViewModel reportViewModel = (ExportViewModel)this.target;
            if (reportViewModel.selectedTab != null) {
               reportViewModel.selectedTab.setValue(2);
            }
            break;
         case 17:
         case 18:
            break;
         default:
            // Any type other than 15 to 18 must hold a ResetViewModel here, or the cast throws.
            MutableLiveData progress = ((ResetViewModel)this.target).progress;
            if (progress != null) {
               progress.setValue(2);
            }
      }

   }

   @Override
   public final void onSuccess(Object result) {
      // The cast in each case must match what the task delivers, or a ClassCastException is
      // thrown. Types 15 and 16 post the result value before the status code; the default posts
      // fixed codes that hide the loading box.
      switch(this.type) {
         case 15:
            result = (Integer)result;
            BackupPickerViewModel backupViewModel = (BackupPickerViewModel)this.target;
            if (backupViewModel.progress != null) {
               // setValue notifies active observers at once, so they see the result before
               // progress is reset to 1, which is the value left stored.
               backupViewModel.progress.setValue(result);
               backupViewModel.progress.setValue(1);
            }

            if (backupViewModel.status != null) {
               backupViewModel.status.setValue(20);
            }
            break;
         case 16:
            result = (Integer)result;
            ExportViewModel reportViewModel = (ExportViewModel)this.target;
            if (reportViewModel.selectedTab != null) {
               // Same pattern: observers get the result first, then 0 is left as the stored tab.
               reportViewModel.selectedTab.setValue(result);
               reportViewModel.selectedTab.setValue(0);
            }
            break;
         case 17:
            result = (HelpContent)result;
            MutableLiveData messageState = ((HelpViewModel)this.target).messageState;
            if (messageState != null) {
               // postValue, unlike the setValue used in the other cases, may be called off the
               // main thread; observers receive the value later on the main thread.
               messageState.postValue(result);
            }
            break;
         case 18:
            result = (ArrayList)result;
            MutableLiveData accountsLive = ((RecordEditViewModel)this.target).accountsLive;
            if (accountsLive != null) {
               accountsLive.setValue(result);
            }
            break;
         default:
            result = (Boolean)result;
            ResetViewModel taskViewModel = (ResetViewModel)this.target;
            if (taskViewModel.progress != null) {
               // Observers see 3 and then 4, and 4 stays stored.
               taskViewModel.progress.setValue(3);
               taskViewModel.progress.setValue(4);
            }

            if (taskViewModel.status != null) {
               taskViewModel.status.setValue(8);
            }
      }

   }

   /**
    * Wraps the transform in a b0.c_2 and delegates to the target's k with the same continuation,
    * returning its result unchanged.
    */
   @Override
   public final Object k(p_2 transform, d3.c_2 continuation) {
      b0.c_2 update = new b0.c_2(transform, null);
      return ((F_2)this.target).k(update, continuation);
   }

   /**
    * With null settings it logs a warning and returns without touching the controller. Otherwise
    * it passes a two-element list of q_2 values from the controller to u0_2.r0.
    */
   @Override
   public final q_2 m(Object settings) {
      settings = (d2.c_2)settings;
      if (settings == null) {
         Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable)null);
         return u0_2.G(null);
      } else {
         V1.l_2 controller = ((k_2)this.target).e;
         return u0_2.r0(Arrays.asList(new q_2[]{V1.l_2.a(controller), controller.m.i(controller.e.a, null)}));
      }
   }

   @Override
   public final float j() {
      Context context = ((NestedScrollView)this.target).getContext();
      return -ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(context), context);
   }

   @Override
   public final Transformer getData() {
      return ((F_2)this.target).h;
   }

   /**
    * Locks the set only while wrapping it. The returned view is not a copy, so later additions
    * show through, and iterating it is not covered by this lock.
    */
   public final Set getItems() {
      synchronized(((HashSet)this.target)) {
         return Collections.unmodifiableSet((HashSet)this.target);
      }
   }

   @Override
   public final void onFragmentResult(String str, Bundle bundle) {
      // Only the set-text command is handled. Any other key, a missing text or a dialog whose
      // state is already saved is ignored.
      if ("cmd.box_load.set_text".equals(str)) {
         String text = bundle.getString("cmda.box_load.text", (String)null);
         if (text != null) {
            LoadingDialog dialog = (LoadingDialog)this.target;
            if (!dialog.isStateSaved()) {
               // Unchanged text returns early. A changed text is stored in message even when
               // messageView is still null.
               if (!dialog.message.equals(text)) {
                  dialog.message = text;
                  TextView messageView = dialog.messageView;
                  if (messageView != null) {
                     messageView.setText(text);
                  }
               }
            }
         }
      }

   }

   @Override
   public final void o() {
      // A scroll by zero stops the running scroll animation where it is.
      ((NestedScrollView)this.target).smoothScrollBy(0, 0);
   }

   public final void updateTimes(long t1x, long t2x, long bt) {
      // The period and the budget time are checked separately, so a call that changes only bt
      // reloads only the budgets, not the statistics.
      ReportViewModel2 viewModel = ((MainActivity)this.target).viewModel;
      if (viewModel.periodStart != t1x || viewModel.periodEnd != t2x) {
         // New bounds go into both the view model and its saved state before statistics reload,
         // keeping the two in step.
         viewModel.periodStart = t1x;
         viewModel.periodEnd = t2x;
         viewModel.savedState.set("t1", t1x);
         viewModel.savedState.set("t2", t2x);
         viewModel.loadStatistics();
      }

      if (viewModel.budgetTime != bt) {
         viewModel.budgetTime = bt;
         viewModel.savedState.set("b_t", bt);
         // Budgets for the new time load on the shared executor, and ItemListener with code 1
         // receives the result.
         App.executor.execute(new BudgetLoader(viewModel.repository, viewModel.budgetTime, 0), new ItemListener(viewModel, 1));
      }

   }

   public final void showCategoryMenu(Category category, View view) {
      CategoryListFragment fragment = (CategoryListFragment)this.target;
      PopupMenu popupMenu = fragment.popupMenu;
      // An open menu is dismissed and its listener cleared before a new one replaces it, so only
      // the newest menu can act.
      if (popupMenu != null) {
         popupMenu.dismiss();
         fragment.popupMenu.setOnMenuItemClickListener(null);
      }

      fragment.popupMenu = new PopupMenu(fragment.getContext(), view);
      fragment.popupMenu.getMenuInflater().inflate(2131689475, fragment.popupMenu.getMenu());
      popupMenu = fragment.popupMenu;
      Menu menu = popupMenu.getMenu();
      int resId;
      // Exactly one of the two item ids is removed, chosen by whether the category is ignored.
      if (Category.isIgnored(category)) {
         resId = 2131362314;
      } else {
         resId = 2131362325;
      }

      menu.removeItem(resId);
      // The listener gets this adapter, the category and code 2; showAccountMenu passes code 0.
      fragment.popupMenu.setOnMenuItemClickListener(new ItemMenuListener(this, category, 2));
      fragment.popupMenu.show();
   }

   /**
    * Same steps as showCategoryMenu, with the account's ignored flag choosing the item to remove.
    */
   public final void showAccountMenu(Account account, View view) {
      AccountListFragment fragment = (AccountListFragment)this.target;
      if (fragment.popupMenu != null) {
         fragment.popupMenu.dismiss();
         fragment.popupMenu.setOnMenuItemClickListener(null);
      }

      fragment.popupMenu = new PopupMenu(fragment.getContext(), view);
      fragment.popupMenu.getMenuInflater().inflate(2131689475, fragment.popupMenu.getMenu());
      if (Account.isIgnored(account)) {
         fragment.popupMenu.getMenu().removeItem(2131362314);
      } else {
         fragment.popupMenu.getMenu().removeItem(2131362325);
      }

      fragment.popupMenu.setOnMenuItemClickListener(new ItemMenuListener(this, account, 0));
      fragment.popupMenu.show();
   }

   public final void startEditBudget(Budget budget) {
      // A zero amount, whatever its scale, shows the toast.
      boolean isZero = budget.getAmount().signum() == 0;
      BudgetListFragment fragment = (BudgetListFragment)this.target;
      if (isZero) {
         String message = fragment.getString(2131952028, budget.getCategory().getName());
         Toast.makeText(fragment.getContext(), message, 0).show();
      } else {
         // With no selection map, or no entry for the budget's category id, the click does
         // nothing.
         if (fragment.selectionMap != null) {
            CategoryTotal categoryData = (CategoryTotal)fragment.selectionMap.get(budget.getCategory().getId(), null);
            if (categoryData != null) {
               Bundle bundle = new Bundle();
               bundle.putParcelable("ed.f_bud.cat_data", categoryData);
               bundle.putLong("ed.f_bud.bud_time", fragment.selectedId);
               // The parent fragment manager delivers the category data, with the fragment's
               // selectedId as budget time, to listeners of this key.
               fragment.getParentFragmentManager().setFragmentResult("e.f_bud.click_bud", bundle);
            }

         }
      }
   }
}
