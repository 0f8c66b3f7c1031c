/*
 * Drives the search screen under Robolectric against a small seeded database: four records over
 * two accounts and two categories, one of them a transfer. One test starts at the main screen's
 * search item and picks a result. It then hands the search screen's result intent back to the main
 * screen, which must show that record's card. The other test types a series of queries and checks
 * the ids returned, their order, and the empty and hint states. Both rely on the search helper,
 * which sets the query text and blocks until the adapter holds the view model's current result
 * list.
 */
package com.velrelix.app.mymoney.search;

import com.velrelix.app.mymoney.TestApp;
import static com.velrelix.app.mymoney.TestApp.save;
import static com.velrelix.app.mymoney.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.parcel.RecordItem;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.model.Account;
import com.velrelix.app.mymoney.model.Category;
import com.velrelix.app.mymoney.model.Record;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.ui.activity.SearchActivity;
import com.velrelix.app.mymoney.util.DefaultCategories;
import com.velrelix.app.mymoney.util.MyMoneyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Job J11: the main screen's search item, the search screen, and a result opened on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Seeded again before each test; the ids 901 to 904 are the ones the search assertions expect.
     */
    private MyMoneyDatabase db;

    @Before
    public void setUp() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_ftl_20", false).commit();
        TestApp.reset();
        db = MyMoneyDatabase.getInstance(app);
        int icon = DefaultCategories.getResIdByName("account_cash");
        Account cash = save(db, new Account(901, "Wallet", BigDecimal.ZERO, BigDecimal.ZERO, icon));
        Account bank = save(db, new Account(902, "Savings", BigDecimal.ZERO, BigDecimal.ZERO, icon));
        Category food = save(db, new Category(901, "Groceries", 2, icon));
        Category pay = save(db, new Category(902, "Payroll", 1, icon));
        // Times 1000 to 4000 set the newest-first order the assertions rely on: 904, 903, 902,
        // 901. Records 901 and 903 both mention coffee, in different case.
        save(db, new Record(901, 1000L, 2, new BigDecimal("12.50"), "coffee beans", cash, food, null, null));
        save(db, new Record(902, 2000L, 1, new BigDecimal("900"), "march", bank, pay, null, null));
        save(db, new Record(903, 3000L, 2, new BigDecimal("4"), "Coffee to go", bank, food, null, null));
        // The only record with no account or category: its last two slots name the accounts it
        // moves between, so it matches both wallet and savings.
        save(db, new Record(904, 4000L, 3, new BigDecimal("50"), "top up", null, null, cash, bank));
    }

    /**
     * Marks the launch as coming from inside the app; the last assertion of the second test shows
     * that a SearchActivity started without this extra finishes at once.
     */
    private static Intent internal(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("key_internal_call", true);
    }

    /** Types the query and waits until the results for it are shown. */
    private static List<Long> search(SearchActivity search, String query) throws InterruptedException {
        // The query is set straight on the input view, and the test relies on the activity
        // reacting to the text change; nothing is submitted.
        search.searchInput.setText(query);
        // Waits until the adapter holds the very list object the view model published, an identity
        // check, so an equal copy or an older list does not count.
        waitFor(() -> search.viewModel.searchResults.getValue() != null
                && search.resultAdapter.items == ((app.parcel.NamedList) search.viewModel.searchResults.getValue()).items);
        List<Long> ids = new ArrayList<>();
        // Each adapter item is cast to RecordItem and reduced to its record id, keeping the
        // adapter's order.
        for (Object item : search.resultAdapter.items) ids.add(((RecordItem) item).record.getId());
        return ids;
    }

    @Test
    public void searchFromMainScreenOpensTheTappedRecord() throws Exception {
        // The main screen is built with the internal extra and set up fully, so its options menu
        // exists for the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, internal(MainActivity.class)).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        // The search item starts the search screen for a result; the started intent is used both
        // to build the SearchActivity and later to route its result back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();

        // Newest first: 903, at time 3000, comes before 901, at time 1000.
        assertEquals(List.of(903L, 901L), search(search, "coffee"));
        // The list must be measured and laid out at a fixed 1080 by 1920 before it has child rows;
        // without this, getChildAt would find no view.
        search.resultList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        search.resultList.layout(0, 0, 1080, 1920);
        // Child 1 is the second row, record 901, so the card must show that record rather than the
        // first hit.
        search.resultList.getChildAt(1).performClick();
        assertTrue(search.isFinishing());
        // Tapping a row finishes the search screen with result code 53 and an intent carrying the
        // choice.
        assertEquals(53, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();

        // Hands the result to the main screen as if the search screen had returned; the card
        // fragment is added afterwards, hence the wait on its tag.
        shadowOf(main).receiveResult(started.intent, 53, result);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tag.card_rec") != null);
        Fragment card = main.getSupportFragmentManager().findFragmentByTag("tag.card_rec");
        // The card receives the record as a Parcelable under the key arg.
        Record shown = card.requireArguments().getParcelable("arg");
        assertEquals(901L, shown.getId());
        assertEquals("coffee beans", shown.getNote());
    }

    /** SearchHandler's rule: a blank query matches nothing; otherwise note, category, account and
     *  transfer account names are searched, ignoring case, newest first. */
    @Test
    public void queryMatchesNoteCategoryAndAccountNamesAndShowsTheEmptyStates() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, internal(SearchActivity.class)).setup().get();
        // A fresh screen has an empty query; once its first, empty result arrives, the no-results
        // text stays hidden and the loading view shows the search hint instead.
        waitFor(() -> search.viewModel.searchResults.getValue() != null);
        assertEquals(View.INVISIBLE, search.emptyText.getVisibility());
        assertEquals(View.VISIBLE, search.loadingAnim.getVisibility());
        assertEquals(search.getString(R.string.search_hint_empty), search.loadingAnim.titleView.getText().toString());

        // An upper-case query still finds both coffee notes.
        assertEquals(List.of(903L, 901L), search(search, "COFFEE"));
        assertEquals("2 records found", search.emptyText.getText().toString());
        // A partial category name matches every record filed under Groceries: 903 and 901.
        assertEquals(List.of(903L, 901L), search(search, "grocer"));
        assertEquals(List.of(902L), search(search, "payroll"));
        // savings matches 903 and 902 by account and 904 by its transfer account, in time order
        // 4000, 3000, 2000.
        assertEquals(List.of(904L, 903L, 902L), search(search, "savings"));
        assertEquals(List.of(904L, 901L), search(search, "wallet"));
        assertEquals("2 records found", search.emptyText.getText().toString());

        // A query with no match shows the no-results text rather than the hint.
        assertEquals(List.of(), search(search, "rent"));
        assertEquals(View.VISIBLE, search.emptyText.getVisibility());
        assertEquals(search.getString(R.string.search_no_results), search.emptyText.getText().toString());

        // Whitespace alone counts as blank: no results, and the hint view returns in place of the
        // no-results text.
        assertEquals(List.of(), search(search, "   "));
        assertEquals(View.INVISIBLE, search.emptyText.getVisibility());
        assertEquals(View.VISIBLE, search.loadingAnim.getVisibility());

        // A launch from outside the app is refused.
        assertTrue(Robolectric.buildActivity(SearchActivity.class).setup().get().isFinishing());
    }
}
