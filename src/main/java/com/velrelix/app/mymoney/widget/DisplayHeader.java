/*
 * Drives a header that shows income, expense, balance and remaining amounts and a period title
 * with previous and next buttons, laid out per view mode. bind stores the mode, period times,
 * flags and time unit, fills any missing summary with zeros, and then runs each text and
 * visibility update; the setters update single parts afterwards. Previous and next shift endTime
 * by a month in budget mode, or startTime by the time unit in analysis mode. They then report the
 * new range through the callback, which must be a TaggedAdapter. The whole state round-trips
 * through BudgetSavedState.
 */
package com.velrelix.app.mymoney.widget;

import app.budget.view.BudgetHeaderListener;
import app.budget.view.BudgetSavedState;
import app.budget.view.ViewMode;
import app.budget.dialog.DisplayOptions;
import app.budget.dialog.DisplayOptionsDialog;
import app.core.TaggedAdapter;
import app.parcel.AmountSummary;
import app.parcel.Dimensions;
import app.parcel.MonthlySummary;
import app.parcel.RecordSummary;
import app.report.ReportViewModel2;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.ui.activity.MainActivity;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ClickCounterListener;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Calendar;

public class DisplayHeader extends ConstraintLayout implements View.OnClickListener {
    /**
     * Receives period changes and supplies the owner used to open the options dialog. Both uses
     * cast it to TaggedAdapter.
     */
    @Nullable
    public BudgetHeaderListener callback;
    /**
     * Start of the analysis period, moved by the previous and next buttons in analysis mode.
     */
    public long startTime;
    /**
     * Reference time for budget mode. It moves one month at a time and is always passed to the
     * callback as the third argument.
     */
    public long endTime;
    public boolean showTotal;
    public boolean carryOver;
    public ViewMode headerMode;
    /**
     * Period unit code. h, y, q, m, w and d select steps of six months, a year, three months, a
     * month, a week and a day; any other code makes previous and next do nothing in analysis mode.
     */
    public String timeUnit = "m";
    /**
     * The four summaries stay null until bind or a restore sets them. The update methods read them
     * without null checks, so those methods must not run before then.
     */
    public AmountSummary totalSummary;
    public RecordSummary budgetSummary;
    public MonthlySummary detailSummary;
    public Dimensions headerExtra;

    public final ImageButton previousButton;
    public final ImageButton nextButton;
    public final ImageButton optionsButton;
    public final TextView periodLabel;
    public final TextView leftLabel;
    public final TextView leftValue;
    public final TextView rightLabel;
    public final TextView rightValue;
    public final TextView balanceLabel;
    public final TextView balanceValue;
    public final TextView remainingLabel;
    public final TextView upperValue;
    public final TextView lowerValue;
    public final TextView headerStartValue;
    public final TextView headerEndValue;
    public final Guideline firstGuideline;
    public final Guideline secondGuideline;
    public final Group primaryGroup;
    public final Group secondaryGroup;

    public DisplayHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.box_header, this, true);
        previousButton = findViewById(R.id.prev_button);
        nextButton = findViewById(R.id.next_button);
        optionsButton = findViewById(R.id.options_button);
        periodLabel = findViewById(R.id.period_label);
        periodLabel.setOnClickListener(new ClickCounterListener(getContext()));
        leftLabel = findViewById(R.id.left_label);
        leftValue = findViewById(R.id.left_value);
        rightLabel = findViewById(R.id.right_label);
        rightValue = findViewById(R.id.right_value);
        balanceValue = findViewById(R.id.balance_value);
        balanceLabel = findViewById(R.id.balance_label);
        remainingLabel = findViewById(R.id.remaining_label);
        remainingLabel.setOnClickListener(new ClickCounterListener(getContext()));
        upperValue = findViewById(R.id.upper_value);
        lowerValue = findViewById(R.id.lower_value);
        headerStartValue = findViewById(R.id.header_start_value);
        headerEndValue = findViewById(R.id.header_end_value);
        firstGuideline = findViewById(R.id.first_guideline);
        secondGuideline = findViewById(R.id.second_guideline);
        primaryGroup = findViewById(R.id.budget_group);
        secondaryGroup = findViewById(R.id.analysis_group);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        optionsButton.setOnClickListener(this);
    }

    /**
     * Stores the state first because the updates below read it. setBudgetSummary needs carryOver,
     * and updateModeVisibility needs headerMode, which must not be null because its ordinal is
     * read.
     */
    public final void bind(ViewMode mode, long start, long end, boolean total,
                      boolean carry, String unit) {
        headerMode = mode;
        startTime = start;
        endTime = end;
        showTotal = total;
        carryOver = carry;
        timeUnit = unit;
        // Defaults are created only when no summary exists, so summaries that
        // onRestoreInstanceState sets before calling bind are kept. The zero records use start or
        // end as their times.
        if (budgetSummary == null) {
            budgetSummary = new RecordSummary(start, start, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        }
        if (totalSummary == null) {
            totalSummary = new AmountSummary(end, BigDecimal.ZERO, BigDecimal.ZERO);
        }
        if (detailSummary == null) {
            detailSummary = new MonthlySummary(0, 0, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
        }
        if (headerExtra == null) {
            headerExtra = new Dimensions(0, 0);
        }
        setBudgetSummary(budgetSummary);
        setTotalSummary(totalSummary);
        setDetailSummary(detailSummary);
        // updateTotalVisibility runs before updateModeVisibility, so the mode switch has the last
        // say over balance visibility when showTotal is on.
        updateRemainingLabel();
        updateTotalVisibility();
        updateBalance();
        updateModeVisibility();
    }

    /**
     * Upper shows expense and lower shows income. The remaining label is refreshed from the new
     * summary's balance.
     */
    public final void setDetailSummary(@NonNull MonthlySummary monthlySummary) {
        detailSummary = monthlySummary;
        updateRemainingLabel();
        upperValue.setText(CurrencyFormatter.formatAmount(monthlySummary.expense, false));
        lowerValue.setText(CurrencyFormatter.formatAmount(monthlySummary.income, false));
    }

    /**
     * Unlike updateBalance, this leaves the text of balanceLabel alone and only recomputes the
     * value.
     */
    public final void setBudgetSummary(@NonNull RecordSummary dualSummary) {
        budgetSummary = dualSummary;
        leftValue.setText(CurrencyFormatter.formatAmount(dualSummary.expense, false));
        rightValue.setText(CurrencyFormatter.formatAmount(dualSummary.income, false));
        // With carry-over the stored running balance is shown; otherwise it is this period's
        // income minus expense. Income of 500 and expense of 700 give -200, which is colored as an
        // expense because it is below zero.
        BigDecimal balance = carryOver ? dualSummary.balance
                : dualSummary.income.subtract(dualSummary.expense);
        balanceValue.setText(CurrencyFormatter.formatAmount(balance, false));
        balanceValue.setTextColor(balance.compareTo(BigDecimal.ZERO) < 0 ?
          AppUtils.colorExpense : AppUtils.colorIncome);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.options_button) {
            if (callback != null) {
                // Options only open when callback is a TaggedAdapter whose target is a
                // MainActivity. Any other callback throws here. The tag check stops a second
                // dialog opening on repeated taps.
                TaggedAdapter adapter = (TaggedAdapter) callback;
                MainActivity activity = (MainActivity) adapter.target;
                if (activity.getSupportFragmentManager().findFragmentByTag("tag.box_display_options") == null) {
                    ReportViewModel2 viewModel = activity.viewModel;
                    // Dialog values come from the activity's viewModel, not from this view's
                    // fields.
                    String unit = viewModel.viewMode;
                    boolean total = viewModel.showTotal;
                    boolean carry = viewModel.carryOver;
                    Bundle bundle = new Bundle();
                    DisplayOptions options = new DisplayOptions();
                    options.period = unit;
                    options.showTotal = total;
                    options.carryOver = carry;
                    bundle.putParcelable("arg", options);
                    DisplayOptionsDialog dialog = new DisplayOptionsDialog();
                    dialog.setArguments(bundle);
                    dialog.show(activity.getSupportFragmentManager(), "tag.box_display_options");
                }
            }
        } else if (view.getId() == R.id.next_button || view.getId() == R.id.prev_button) {
            // && binds tighter than ||, so going back is refused in analysis mode when startTime's
            // month start is at or before 0, and in budget mode when endTime's is. Other modes are
            // never refused.
            if (view.getId() == R.id.prev_button && (headerMode == ViewMode.MODE_ANALYSIS
              && AppUtils.startOfMonth(startTime) <= 0L
              || headerMode == ViewMode.MODE_BUDGET
              && AppUtils.startOfMonth(endTime) <= 0L)) {
                Toast.makeText(getContext(), "Cannot go before", Toast.LENGTH_SHORT).show();
                return;
            }
            // Next moves forward one unit and previous moves back one. The same step is scaled
            // below for the quarter and half-year units.
            int step = view.getId() == R.id.next_button ? 1 : -1;
            Calendar calendar = Calendar.getInstance(ComponentDelegate.locale);
            // Calendar.add keeps the day within the target month, so 31 January plus one month
            // lands on the last day of February.
            if (headerMode == ViewMode.MODE_BUDGET) {
                calendar.setTimeInMillis(endTime);
                calendar.add(Calendar.MONTH, step);
                endTime = calendar.getTimeInMillis();
            } else if (headerMode == ViewMode.MODE_ANALYSIS) {
                calendar.setTimeInMillis(startTime);
                // Example: with a q unit, previous on 1 April moves startTime back three months to
                // 1 January.
                switch (this.timeUnit) {
                    case "h": {
                        calendar.add(Calendar.MONTH, step * 6);
                        break;
                    }
                    case "y": {
                        calendar.add(Calendar.YEAR, step);
                        break;
                    }
                    case "q": {
                        calendar.add(Calendar.MONTH, step * 3);
                        break;
                    }
                    case "m": {
                        calendar.add(Calendar.MONTH, step);
                        break;
                    }
                    case "w": {
                        calendar.add(Calendar.WEEK_OF_YEAR, step);
                        break;
                    }
                    case "d": {
                        calendar.add(Calendar.DAY_OF_YEAR, step);
                        break;
                    }
                    default:
                        // An unknown unit exits before the label and callback are touched, leaving
                        // startTime unchanged.
                        return;
                }
                startTime = calendar.getTimeInMillis();
            }
            // In any mode other than budget and analysis, neither time moves, yet the label
            // refresh and the callback still run.
            updatePeriodLabel();
            if (callback != null) {
                // The callback gets the start and end of the period containing startTime for the
                // current unit, plus endTime. This happens even in budget mode, where startTime
                // did not change.
                Pair<Long, Long> range = AppUtils.getPeriodRange(timeUnit, startTime);
                ((TaggedAdapter) callback).updateTimes(range.first, range.second, endTime);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable savedState) {
        // State of any other type goes straight to the superclass; only a BudgetSavedState
        // restores the header.
        if (!(savedState instanceof BudgetSavedState)) {
            super.onRestoreInstanceState(savedState);
        } else {
            BudgetSavedState state = (BudgetSavedState) savedState;
            super.onRestoreInstanceState(state.getSuperState());
            // Summaries are set before bind, whose null checks then keep them instead of creating
            // zero defaults. bind also repaints every part.
            budgetSummary = state.chart;
            totalSummary = state.legend;
            detailSummary = state.marker;
            headerExtra = state.overlay;
            // The saved fields map back as in onSaveInstanceState: expanded to showTotal,
            // animating to carryOver, and label to timeUnit.
            bind(state.mode, state.periodStart, state.periodEnd, state.expanded,
              state.animating, state.label);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Every field that bind needs is written here, so the pairings here and in
        // onRestoreInstanceState must change together.
        BudgetSavedState state = new BudgetSavedState(parcelable);
        state.mode = headerMode;
        state.periodStart = startTime;
        state.periodEnd = endTime;
        state.expanded = showTotal;
        state.animating = carryOver;
        state.label = timeUnit;
        state.chart = budgetSummary;
        state.legend = totalSummary;
        state.marker = detailSummary;
        state.overlay = headerExtra;
        return state;
    }

    public final void setTotalSummary(@NonNull AmountSummary amountSummary) {
        totalSummary = amountSummary;
        headerStartValue.setText(CurrencyFormatter.formatAmount(amountSummary.amount, false));
        headerEndValue.setText(CurrencyFormatter.formatAmount(amountSummary.total, false));
    }

    public final void updatePeriodLabel() {
        // Analysis titles use timeUnit around startTime, and budget titles always use the month of
        // endTime. Other modes leave the title as it is.
        if (headerMode == ViewMode.MODE_ANALYSIS) {
            Pair<Long, Long> range = AppUtils.getPeriodRange(timeUnit, startTime);
            String displayText = AppUtils.formatPeriodTitle(range.first, range.second, timeUnit);
            periodLabel.setText(displayText);
        } else if (headerMode == ViewMode.MODE_BUDGET) {
            Pair<Long, Long> range = AppUtils.getPeriodRange("m", endTime);
            periodLabel.setText(AppUtils.formatPeriodTitle(range.first, range.second, "m"));
        }
    }

    public final void updateRemainingLabel() {
        String formattedText = CurrencyFormatter.formatAmount(detailSummary.balance, false);
        remainingLabel.setText(getResources().getString(R.string.status_budget_left_format, formattedText));
    }

    /**
     * Recomputes the balance the same way setBudgetSummary does, but also switches the label
     * between status_balance and status_totals. It must therefore run after carryOver changes.
     */
    public final void updateBalance() {
        BigDecimal balance;
        if (carryOver) {
            balanceLabel.setText(R.string.status_balance);
            balance = budgetSummary.balance;
        } else {
            balanceLabel.setText(R.string.status_totals);
            balance = budgetSummary.income.subtract(budgetSummary.expense);
        }
        balanceValue.setText(CurrencyFormatter.formatAmount(balance, false));
        balanceValue.setTextColor(balance.compareTo(BigDecimal.ZERO) < 0 ? AppUtils.colorExpense : AppUtils.colorIncome);
    }

    /**
     * Only stores the listener; nothing is refreshed.
     */
    public void setCallback(BudgetHeaderListener budgetHeaderListener) {
        callback = budgetHeaderListener;
    }

    /**
     * Each of these setters acts only when the value changes, so repeating a value triggers no
     * redraw.
     */
    public void setCarryOverEnabled(boolean flag) {
        if (carryOver != flag) {
            carryOver = flag;
            updateBalance();
        }
    }

    public void setHeaderMode(ViewMode viewMode) {
        if (headerMode != viewMode) {
            headerMode = viewMode;
            updateModeVisibility();
        }
    }

    public void setShowTotalEnabled(boolean flag) {
        if (showTotal != flag) {
            showTotal = flag;
            updateTotalVisibility();
        }
    }

    public final void updateModeVisibility() {
        // Ordinal 0 shows the navigation, the options button and the income and expense pair.
        // Ordinal 1 shows primaryGroup with navigation but no options button. Ordinal 2 hides
        // navigation and shows secondaryGroup with a refreshed remaining label. Other ordinals
        // change nothing.
        switch (headerMode.ordinal()) {
            case 0:
                primaryGroup.setVisibility(INVISIBLE);
                secondaryGroup.setVisibility(INVISIBLE);
                updatePeriodLabel();
                periodLabel.setVisibility(VISIBLE);
                previousButton.setVisibility(VISIBLE);
                nextButton.setVisibility(VISIBLE);
                optionsButton.setVisibility(VISIBLE);
                rightLabel.setVisibility(VISIBLE);
                rightValue.setVisibility(VISIBLE);
                leftLabel.setVisibility(VISIBLE);
                leftValue.setVisibility(VISIBLE);
                // The balance views are touched only when showTotal is on. When it is off,
                // updateTotalVisibility has already set them to GONE.
                if (showTotal) {
                    balanceLabel.setVisibility(VISIBLE);
                    balanceValue.setVisibility(VISIBLE);
                }
                break;
            case 1:
                rightLabel.setVisibility(INVISIBLE);
                rightValue.setVisibility(INVISIBLE);
                leftLabel.setVisibility(INVISIBLE);
                leftValue.setVisibility(INVISIBLE);
                if (showTotal) {
                    balanceLabel.setVisibility(INVISIBLE);
                    balanceValue.setVisibility(INVISIBLE);
                }
                secondaryGroup.setVisibility(INVISIBLE);
                updatePeriodLabel();
                periodLabel.setVisibility(VISIBLE);
                previousButton.setVisibility(VISIBLE);
                nextButton.setVisibility(VISIBLE);
                optionsButton.setVisibility(INVISIBLE);
                primaryGroup.setVisibility(VISIBLE);
                break;
            case 2:
                rightLabel.setVisibility(INVISIBLE);
                rightValue.setVisibility(INVISIBLE);
                leftLabel.setVisibility(INVISIBLE);
                leftValue.setVisibility(INVISIBLE);
                if (showTotal) {
                    balanceLabel.setVisibility(INVISIBLE);
                    balanceValue.setVisibility(INVISIBLE);
                }
                primaryGroup.setVisibility(INVISIBLE);
                periodLabel.setVisibility(INVISIBLE);
                previousButton.setVisibility(INVISIBLE);
                nextButton.setVisibility(INVISIBLE);
                optionsButton.setVisibility(INVISIBLE);
                updateRemainingLabel();
                secondaryGroup.setVisibility(VISIBLE);
                break;
        }
    }

    public final void updateTotalVisibility() {
        // The guidelines at 0.33 and 0.66 make three columns when totals show. The balance becomes
        // visible here only in analysis mode.
        if (showTotal) {
            firstGuideline.setGuidelinePercent(0.33F);
            secondGuideline.setGuidelinePercent(0.66F);
            if (headerMode == ViewMode.MODE_ANALYSIS) {
                balanceLabel.setVisibility(VISIBLE);
                balanceValue.setVisibility(VISIBLE);
            }
            return;
        }
        // Without totals, the balance views are removed from the layout and the guidelines split
        // the row in half, with the second at the far edge.
        balanceLabel.setVisibility(View.GONE);
        balanceValue.setVisibility(View.GONE);
        firstGuideline.setGuidelinePercent(0.5F);
        secondGuideline.setGuidelinePercent(1.0F);
    }
}
