/*
 * Drives the search screen: a text field and a RecyclerView fed by a MultiTypeAdapter. Text edits,
 * editor actions and list scrolls each go to their own listener object. After the internal-call
 * check, onCreate builds the SearchViewModel, inflates the layout, wires the adapter, listeners
 * and window insets, and observes searchResults through SearchResultHandler. onDestroy undoes that
 * wiring: it removes listeners and nulls the view and adapter fields so they are not held after
 * the activity is gone. The listener fields are set by field initializers, which run at
 * construction, before onCreate uses them.
 */
package com.velrelix.app.mymoney.ui.activity;

import insets.SideOrBottomInsetsListener;

import app.adapter.MultiTypeAdapter;
import app.event.PinLockActivity;
import app.event.SearchEditorActionHandler;
import app.event.SearchResultHandler;
import app.event.SearchScrollListener;
import app.event.SearchTextWatcher;
import app.report.SearchViewModel;

import app.decoration.DividerDecoration;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.widget.LoadingAnim;

public class SearchActivity extends PinLockActivity {

    public static final int defaultFlag = 0;
    public SearchViewModel viewModel;
    public EditText searchInput;
    public LoadingAnim loadingAnim;
    public RecyclerView resultList;
    public MultiTypeAdapter resultAdapter;
    public View emptyView;
    public TextView emptyText;

    @Override
    public final void initLayout() {}

    @Override
    public final boolean shouldRequirePin() { return false; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppUtils.isInternalCall(getIntent()))
            finish();
        else {
            // Unlike the settings screens, the view model here is created only after the
            // internal-call check passes, using a plain application factory with no saved state.
            var viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
            viewModel = new ComponentDelegate(this, viewModelFactory).createViewModel(SearchViewModel.class);

            setContentView(R.layout.activity_search);

            searchInput = findViewById(R.id.searchInput);
            resultList = findViewById(R.id.resultList);
            loadingAnim = findViewById(R.id.progressBar);

            resultAdapter = new MultiTypeAdapter(0, 2);

            emptyView = findViewById(R.id.emptyLayout);
            emptyText = findViewById(R.id.emptyText);

            // Item events from the adapter go to itemListener, a SearchResultHandler like the one
            // that observes results below.
            resultAdapter.presenter = itemListener;

            resultList.setAdapter(resultAdapter);
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
            resultList.setLayoutManager(new LinearLayoutManager(this, 1, false));
            resultList.addItemDecoration(new DividerDecoration(this));
            resultList.addOnScrollListener(recyclerScrollListener);

            searchInput.addTextChangedListener(textWatcher);
            searchInput.setOnEditorActionListener(new SearchEditorActionHandler(this));

            searchInput.requestFocus();

            AppUtils.applyWindowInsets(findViewById(R.id.resultContainer), new SideOrBottomInsetsListener(22), false);
            // With clipping off, rows scroll into the padding added by the insets listener instead
            // of being cut at its edge.
            resultList.setClipToPadding(false);
            AppUtils.applyWindowInsets(resultList, new SideOrBottomInsetsListener(23), true);

            viewModel.searchResults.observe(this, new SearchResultHandler(this));

            // Result code 41 is set up front, so the caller receives it unless a later call sets
            // another result.
            setResult(41, null);
        }
    }

    @Override
    public final void onDestroy() {
        // Each block checks for null because an early finish() in onCreate leaves these fields
        // unset.
        super.onDestroy();

        if (resultAdapter != null) {
            // The presenter is cleared before the adapter is dropped, so the adapter no longer
            // references itemListener, which was built with this activity.
            resultAdapter.presenter = null;
            resultAdapter = null;
        }

        if (resultList != null) {
            resultList.removeOnScrollListener(recyclerScrollListener);
            resultList.setAdapter(null);
            resultList = null;
        }

        if (searchInput != null) {
            searchInput.removeTextChangedListener(textWatcher);
            searchInput.setOnEditorActionListener(null);
            searchInput = null;
        }

        emptyText = null;
        emptyView = null;
        loadingAnim = null;
    }

    public final SearchResultHandler itemListener =
            new SearchResultHandler(this);

    public final SearchTextWatcher textWatcher =
            new SearchTextWatcher(this);

    public final SearchScrollListener recyclerScrollListener =
            new SearchScrollListener(0, this);

    @Override
    public final int getThemeResId() {
        return ComponentDelegate.themeStyleRes;
    }
}
