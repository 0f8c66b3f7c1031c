/*
 * Drives the home-screen action widget under Robolectric. place acts as the launcher: it sends the
 * enabled broadcast, creates a widget through the shadow AppWidgetManager and applies its
 * configuration screen. The tests then read the widget's rendered views. The first test stores an
 * account and a category, presses the expense button, types an amount in the record editor and
 * follows the editor to the main screen until both the balance and the widget show 75. The second
 * configures a last-record widget, checks the extras its editor intent carries, checks the toast
 * shown while key_ftl_20 is set, and checks that onDeleted drops the stored config.
 */
package com.velrelix.app.mymoney.extra;

import static com.velrelix.app.mymoney.TestApp.byText;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;

import app.database.AccountDeleteTask;
import app.database.CategoryDeleteTask;
import app.database.WidgetConfigDatabase;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.ActionWidgetProvider;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.ActionWidgetConfigActivity;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.CurrencyFormatter;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** J17: place and configure the action widget, add a record from it, see it on the widget. */
public class ActionWidgetTest extends AppTestBase {

    private ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(app));
    }

    /** Places a widget as the launcher does: enabled, created, then configured on its screen. */
    private int place(boolean showTotal) {
        // The enabled broadcast goes out before createWidget, in the order a launcher uses, so the
        // provider has handled enabling before any widget exists.
        new ActionWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        int id = widgets().createWidget(ActionWidgetProvider.class, R.layout.widget_design);
        ActionWidgetConfigActivity config = start(ActionWidgetConfigActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                config.getSupportFragmentManager().getFragments().get(0);
        // The last-record widget also stays in the app after a save (smart) and asks for the PIN (pass).
        if (!showTotal) {
            // Each click flips one switch. The total switch goes off, which the later
            // getConfig(id).showTotal check confirms. The smart and pass switches go on, which the
            // transfer button's ACTION_ADD_RECORD_START action and its ex_pass extra confirm.
            for (String key : new String[] {"key_wc_total", "key_wc_smart", "key_wc_pass"}) {
                fragment.findPreference(key).performClick();
            }
        }
        // Apply must finish with RESULT_OK and echo the same widget id, because that result is
        // what tells the launcher the widget is configured.
        config.findViewById(R.id.aw_c_apply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        return id;
    }

    private String rightText(int id) {
        // This is only read inside assertions and waitFor lambdas, so each poll looks the view up
        // again instead of holding an earlier one.
        return ((TextView) widgets().getViewFor(id).findViewById(R.id.widgetRightText)).getText().toString();
    }

    @Test
    public void addARecordFromTheWidget() throws Exception {
        MyMoneyDatabase db = MyMoneyDatabase.getInstance(app);
        int icon = DefaultCategories.getResIdByName("account_cash");
        // With mode 0 the task stores the account. The later db.getAccount(1) lookups depend on
        // it, and the widget's total starts from its 100.
        new AccountDeleteTask(db, new Account(1, "Cash", new BigDecimal("100"), new BigDecimal("100"), icon), 0).call();
        Category food = new Category(5, "Food", 2, icon);
        new CategoryDeleteTask(db, food, 0).call();
        // The total switch stays on, so the left label must read met_stt and the right text must
        // be 100 in CurrencyFormatter's format.
        int id = place(true);
        // The App observes the data service; the saves below redraw the widget through it.
        waitFor(() -> widgets().getViewFor(id).findViewById(R.id.widgetLeftText).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.met_stt),
                ((TextView) widgets().getViewFor(id).findViewById(R.id.widgetLeftText)).getText().toString());
        assertEquals(CurrencyFormatter.formatAmount(new BigDecimal("100"), false), rightText(id));

        // The expense button opens the record editor.
        widgets().getViewFor(id).findViewById(R.id.widgetButton0).performClick();
        // Idling the paused main looper lets the click's pending work start the editor before
        // getNextStartedActivity reads it.
        ShadowLooper.idleMainLooper();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(InputActivity.class.getName(), editor.getComponent().getClassName());
        // This widget was not set to smart, so the editor gets the EXIT action. The main screen it
        // hands the record to therefore finishes after saving.
        assertEquals(InputActivity.ACTION_ADD_RECORD_EXIT, editor.getAction());
        InputActivity input = start(InputActivity.class, editor);
        assertFalse(input.isFinishing());
        // Button 0 opens the editor with a record of type 2, the same type as the food category
        // stored above.
        assertEquals(2, input.viewModel.newRecord.getType());
        input.viewModel.newRecord.setAccount(db.getAccount(1));
        input.viewModel.newRecord.setCategory(food);
        // Keys 2 then 5 type 25, so the balance becomes 100 - 25 = 75, which the waits below
        // expect.
        input.findViewById(R.id.keyboard2).performClick();
        input.findViewById(R.id.keyboard5).performClick();
        byText(input.getWindow().getDecorView(), app.getString(R.string.save)).performClick();
        ShadowLooper.idleMainLooper();
        // No toast means the editor accepted the amount, account and category and did not report a
        // missing field.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The editor hands the record to the main screen, which saves it and closes.
        MainActivity main = follow(input, MainActivity.class);
        // The test polls because the balance changes only after the main screen has saved the
        // record.
        waitFor(() -> db.getAccount(1).getAmount().compareTo(new BigDecimal("75")) == 0);
        assertTrue(main.isFinishing());
        // The widget redraws through the App's observer after the save, so its text is polled
        // separately from the balance.
        waitFor(() -> rightText(id).equals(CurrencyFormatter.formatAmount(new BigDecimal("75"), false)));
    }

    @Test
    public void lastRecordWidgetAndItsRemoval() throws Exception {
        int id = place(false);
        waitFor(() -> widgets().getViewFor(id).findViewById(R.id.widgetLeftText).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.met_lrt),
                ((TextView) widgets().getViewFor(id).findViewById(R.id.widgetLeftText)).getText().toString());
        // No record exists yet, so a last-record widget shows empty_label on its right.
        assertEquals(app.getString(R.string.empty_label), rightText(id));
        assertFalse(WidgetConfigDatabase.getInstance(app).getConfig(id).showTotal);
        // A record saved elsewhere shows by its date.
        int icon = DefaultCategories.getResIdByName("account_cash");
        Record rec = new Record(2, new BigDecimal("3"), new Account(1, "Cash", BigDecimal.TEN, BigDecimal.TEN, icon),
                new Category(5, "Food", 2, icon));
        // Mode 0 stores the account, the category and then the record, in that order, so the
        // record refers to rows that already exist.
        new AccountDeleteTask(MyMoneyDatabase.getInstance(app), rec.getAccount(), 0).call();
        new CategoryDeleteTask(MyMoneyDatabase.getInstance(app), rec.getCategory(), 0).call();
        new app.database.RecordDeleteTask(MyMoneyDatabase.getInstance(app), rec, 0).call();
        // The widget's right text is only expected to change after AppUtils.scheduleSync, hence
        // the wait that follows.
        AppUtils.scheduleSync(app);
        // The expected text formats rec.getId() with this pattern and ComponentDelegate.locale. It
        // matches only if the widget formats the same value the same way.
        String date = AppUtils.formatDate(rec.getId(), "MMM dd, h:mm a", com.velrelix.app.mymoney.util.ComponentDelegate.locale);
        waitFor(() -> rightText(id).equals(date));
        // Its transfer button keeps the main screen after the save and has the editor ask for the PIN.
        widgets().getViewFor(id).findViewById(R.id.widgetButton2).performClick();
        ShadowLooper.idleMainLooper();
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(InputActivity.ACTION_ADD_RECORD_START, editor.getAction());
        assertTrue(editor.getBooleanExtra("ex_pass", false));
        // Button 2 opens the editor with a record of type 3, and ex_pass is true because the pass
        // switch was turned on in place.
        assertEquals(3, ((Record) editor.getParcelableExtra("ex_rec")).getType());
        // Before the intro is done the add buttons only explain why nothing opens.
        prefs.edit().putBoolean("key_ftl_20", true).commit();
        widgets().getViewFor(id).findViewById(R.id.widgetButton1).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.lbl_wgt00), ShadowToast.getTextOfLatestToast());
        // Deleting the widget removes its row.
        new ActionWidgetProvider().onDeleted(app, new int[] {id});
        // The config row is removed after onDeleted returns rather than at once, so the check
        // polls until getConfig gives null.
        waitFor(() -> WidgetConfigDatabase.getInstance(app).getConfig(id) == null);
    }
}
