/*
 * A month picker row with the current month's title between a previous button and a next button.
 * bind sets the month, the visibility and an optional upper limit. Each click moves the month by
 * one calendar month, rebuilds the title and refreshes the next button. When a callback is set,
 * the click also starts a budget load from the new month's start through the view model of the
 * callback's CopyBudgetDialog. month, visibility, rangeEnabled and rangeEnd are saved in a
 * TimeSavedState and come back through bind.
 */
package com.velrelix.app.mymoney.widget;

import app.report.BudgetLoader;
import app.report.ChangeListener;
import app.report.ReportViewModel2;

import app.budget.view.MonthSwitchListener;
import app.budget.view.TimeSavedState;

import app.budget.dialog.CopyBudgetDialog;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;

import java.util.Calendar;

public class MonthSwitcher extends ConstraintLayout implements View.OnClickListener {
    public final TextView monthText;
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    /**
     * Starts as GONE, which setVisibility never stores because it maps GONE to INVISIBLE, so the
     * first setVisibility call always reaches the children.
     */
    public int visibility = View.GONE;
    public MonthSwitchListener callback;
    public long month;
    public boolean rangeEnabled = false;
    /**
     * Read only while rangeEnabled is true. bind leaves it unchanged when the range is off, so an
     * earlier limit is kept.
     */
    public long rangeEnd = 0L;

    public MonthSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_month_switcher, this, true);

        monthText = findViewById(R.id.tv_month);
        prevButton = findViewById(R.id.ib_prev);
        nextButton = findViewById(R.id.ib_next);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public final void refreshNextButton() {
        if (rangeEnabled) {
            // End-of-month values ignore the day, so any moment in the range-end month counts
            // as the limit. INVISIBLE keeps the button's layout space.
            boolean atLimit = AppUtils.endOfMonth(month) >= AppUtils.endOfMonth(rangeEnd);
            nextButton.setVisibility(atLimit ? View.INVISIBLE : View.VISIBLE);
            nextButton.setEnabled(!atLimit);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
        }
    }

    /**
     * refreshNextButton runs after setVisibility, so the next button's visibility follows the
     * range limit rather than vis. The title is built from the start and end of the "m" period
     * that contains time.
     */
    public final void bind(long time, int vis, boolean rangeEnabled, long rangeEndTime) {
        this.month = time;
        setVisibility(vis);
        this.rangeEnabled = rangeEnabled;
        if (rangeEnabled) {
            this.rangeEnd = rangeEndTime;
        }
        Pair<Long, Long> boundary = AppUtils.getPeriodRange("m", time);
        monthText.setText(AppUtils.formatPeriodTitle(boundary.first, boundary.second, "m"));
        refreshNextButton();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ib_next || view.getId() == R.id.ib_prev) {
            // Stepping back stops once the current month starts at or before 0 ms.
            if (view.getId() == R.id.ib_prev && AppUtils.startOfMonth(month) <= 0L)
                return;

            // Calendar.add clamps the day. Jan 31 plus one month gives the last day of February,
            // and one more step gives Mar 28, not Mar 31. Any day still lands in the intended
            // month, so the month range is unaffected.
            int time = view.getId() == R.id.ib_next ? 1 : -1;

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(month);
            calendar.add(Calendar.MONTH, time);

            month = calendar.getTimeInMillis();
            // The limit is checked against the new month, so stepping into the range-end month
            // hides and disables next at once.
            refreshNextButton();
            final Pair<Long, Long> boundary = AppUtils.getPeriodRange("m", month);
            monthText.setText(AppUtils.formatPeriodTitle(boundary.first, boundary.second, "m"));
            if (callback != null) {
                // The load starts at the first moment of the new month, not at the stored moment
                // inside it.
                final long start = boundary.first;
                // The callback must be a ComponentDelegate whose target is a CopyBudgetDialog,
                // or this cast throws ClassCastException.
                final ReportViewModel2 viewModel = ((CopyBudgetDialog) ((ComponentDelegate) callback).target).viewModel;
                if (viewModel != null) {
                    App.executor.execute(new BudgetLoader(viewModel.repository, start, 1), new ChangeListener(viewModel, 4));
                }
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof TimeSavedState) {
            TimeSavedState savedState = (TimeSavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Goes through bind so the title and the next button are rebuilt, not only the fields.
            bind(savedState.timestamp, savedState.count, savedState.flag, savedState.otherTimestamp);
        } else
            super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        final TimeSavedState savedState = new TimeSavedState(parcelable);
        savedState.timestamp = month;
        // The stored field is already mapped, so a view set to GONE is restored as INVISIBLE.
        savedState.count = visibility;
        savedState.flag = rangeEnabled;
        savedState.otherTimestamp = rangeEnd;
        return savedState;
    }

    public void setCallback(MonthSwitchListener callback) {
        this.callback = callback;
    }

    @Override
    public void setVisibility(int visibility) {
        // Only the three children change; super.setVisibility is never called, so the container
        // keeps its own visibility. Turning GONE into INVISIBLE keeps the children's layout space.
        if(visibility == View.GONE) {
            visibility = View.INVISIBLE;
        }
        // An unchanged value is skipped. refreshNextButton sets the next button separately, so
        // that button can differ from this field.
        if(this.visibility != visibility) {
            this.visibility = visibility;
            prevButton.setVisibility(visibility);
            nextButton.setVisibility(visibility);
            monthText.setVisibility(visibility);
        }
    }
}
