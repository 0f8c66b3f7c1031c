/*
 * Checks the main screen's engagement flows: the changelog and quick guide dialogs on the first
 * start, the rating dialog driven by the key_rate_count preference and
 * ComponentDelegate.rateCount, and the share and feedback intents from the drawer. AppTestBase
 * leaves the guide visited and the changelog marker current, so each test first changes the
 * preferences to reach the state it needs.
 */
package com.velrelix.app.mymoney.extra;

import static com.velrelix.app.mymoney.TestApp.tap;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.database.AccountDeleteTask;
import app.database.CategoryDeleteTask;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.AppConstants;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;

/** J21: the quick guide, what's new, the rating request, share and feedback from the main screen. */
public class EngagementTest extends AppTestBase {

    @Test
    public void guideAndWhatsNewShowOnTheFirstMainScreenOnly() {
        // The intro leaves the guide unvisited; an update finds an older changelog marker.
        prefs.edit().putBoolean("key_qguide_visited", false).putString("key_changelog_shown", "5.7-free").commit();
        // The older marker makes the changelog show, and the marker is updated to 5.8-free as soon
        // as it shows, before the guide is dismissed.
        MainActivity main = startMain(app);
        assertNotNull(dialog(main, "tag.box_changelog"));
        assertEquals("5.8-free", prefs.getString("key_changelog_shown", null));
        assertNotNull(dialog(main, "tag.box_q_guide"));
        dialog(main, "tag.box_q_guide").requireView().findViewById(R.id.btn_skip).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("key_qguide_visited", false));
        // With the marker current and the guide marked visited, a second start shows neither
        // dialog.
        main = startMain(app);
        assertNull(dialog(main, "tag.box_q_guide"));
        assertNull(dialog(main, "tag.box_changelog"));
    }

    @Test
    public void ratingAfterTheTenthSavedRecord() throws Exception {
        MyMoneyDatabase db = MyMoneyDatabase.getInstance(app);
        int icon = DefaultCategories.getResIdByName("account_cash");
        Account cash = new Account(1, "Cash", BigDecimal.TEN, BigDecimal.TEN, icon);
        Category food = new Category(5, "Food", 2, icon);
        new AccountDeleteTask(db, cash, 0).call();
        new CategoryDeleteTask(db, food, 0).call();
        // The count is set to 9 and reloaded into settings, so the next saved record brings it to
        // 10 and triggers the rating request.
        prefs.edit().putInt("key_rate_count", 9).commit();
        com.velrelix.app.mymoney.application.App.settings.loadPreferences();
        MainActivity main = startMain(app);
        main.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        // The add button starts the editor for a result, and the same intent is kept so the result
        // can be delivered against it.
        Intent launched = shadowOf(main).getNextStartedActivityForResult().intent;
        InputActivity input = start(InputActivity.class, launched);
        input.viewModel.newRecord.setAccount(cash);
        input.viewModel.newRecord.setCategory(food);
        // Key 4 types 4, so cash goes from 10 to 6, which the wait below expects.
        input.findViewById(R.id.keyboard4).performClick();
        tap(input.getWindow().getDecorView(), app.getString(R.string.save));
        assertTrue(input.isFinishing());
        // The editor's result is handed back to the main screen as the system would. That delivery
        // is what saves the record and counts it.
        shadowOf(main).receiveResult(launched, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitFor(() -> db.getAccount(1).getAmount().compareTo(new BigDecimal("6")) == 0);
        assertEquals(10, prefs.getInt("key_rate_count", 0));
        dialog(main, "tag.box_rating").requireView().findViewById(R.id.btn_pos).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Uri.parse(AppConstants.marketUrl), shadowOf(main).getNextStartedActivity().getData());
        // The positive button opens AppConstants.marketUrl and sets the count to -30. With one
        // added per result, as the next test shows, it would take 40 more results to reach 10
        // again.
        assertEquals(-30, prefs.getInt("key_rate_count", 0));
    }

    @Test
    public void ratingCountAndRefusal() {
        MainActivity main = startMain(app);
        // Every result of the record editor counts; the tenth asks, the eleventh starts over.
        for (int i = 1; i <= 11; i++) {
            // Calling handleActivityResult directly feeds the same request and result codes each
            // round without opening the editor.
            main.handleActivityResult(21, 44, null);
            ShadowLooper.idleMainLooper();
            // The message carries the round number, and the rating dialog must appear on round 10
            // only.
            assertEquals(i + "", i == 10, dialog(main, "tag.box_rating") != null);
            if (i == 10) {
                dialog(main, "tag.box_rating").requireView().findViewById(R.id.btn_neutral).performClick();
                // The neutral button sets the count to -2, and round 11 adds one, which gives the
                // -1 asserted after the loop.
                assertEquals(-2, ComponentDelegate.rateCount);
            }
        }
        assertEquals(-1, ComponentDelegate.rateCount);
        // "No" stops the counting for good.
        ComponentDelegate.rateCount = 9;
        main.handleActivityResult(21, 44, null);
        dialog(main, "tag.box_rating").requireView().findViewById(R.id.btn_neg).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("key_rate_allowed", true));
        for (int i = 0; i < 20; i++) main.handleActivityResult(21, 44, null);
        // After the refusal the count stays at the 10 the asking round reached: 9 + 1 = 10, and
        // the 20 further results change nothing.
        assertEquals(10, ComponentDelegate.rateCount);
    }

    @Test
    public void shareAndFeedback() {
        MainActivity main = startMain(app);
        drawer(main, R.id.nav_share);
        // Each of these drawer items first shows a MessageDialog, and the intent starts only after
        // its positive button.
        pressPositive(main);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in EXTRA_INTENT, so the test unwraps it before
        // checking type and text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        drawer(main, R.id.nav_feedback);
        pressPositive(main);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback: MyMoney", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body must begin with AppConstants.deviceInfo, then a newline, then the
        // greeting.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(AppConstants.deviceInfo + "\nHello,"));
    }
}
