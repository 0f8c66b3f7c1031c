/*
 * Shows one budget as a card. setBudget reads the limit, the amount spent and the time from a
 * Budget, fills the month, limit, amount and remaining texts, colors them, and toggles the past
 * and over-budget flags. It then hands the fill level to a BudgetBarUpdate posted on the view. The
 * constructor inflates the layout and caches its text views and the clip and gradient layers of
 * the progress fill's layered background, so the layout must supply those ids and a LayerDrawable
 * background.
 */
package com.velrelix.app.mymoney.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.budget.view.BudgetBarUpdate;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.model.Budget;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Date;

public class BudgetBar extends LinearLayout {
    public final TextView limitLabel;
    public final TextView monthLabel;
    public final TextView limitValue;
    public final TextView amountValue;
    public final TextView remainingValue;
    public final TextView overBudgetIndicator;
    public final TextView pastIndicator;
    public final ClipDrawable progressClip;
    public final GradientDrawable progressGradient;

    public BudgetBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.box_budget, this, true);
        limitLabel = findViewById(R.id.budget_limit_label);
        monthLabel = findViewById(R.id.budget_month_label);
        limitValue = findViewById(R.id.budget_limit_value);
        amountValue = findViewById(R.id.budget_amount_value);
        remainingValue = findViewById(R.id.budget_remaining_value);
        overBudgetIndicator = findViewById(R.id.budget_over_indicator);
        pastIndicator = findViewById(R.id.budget_old_indicator);
        // The cast throws ClassCastException unless the background of budget_progress_fill is a
        // LayerDrawable. Its two layers are looked up by id and cast to ClipDrawable and
        // GradientDrawable in the same way.
        LayerDrawable progressBackground = (LayerDrawable) findViewById(R.id.budget_progress_fill)
                .getBackground();
        progressClip = (ClipDrawable) progressBackground.findDrawableByLayerId(R.id.clip_budget_progress);
        progressGradient = (GradientDrawable) progressBackground.findDrawableByLayerId(R.id.grad_budget_bar);
    }

    public void setBudget(Budget budget) {
        // Ratio is the spent amount as a percent of the limit. A zero limit yields 0 instead of
        // dividing by zero, so such a budget is never flagged as over. Example: a limit of 200 and
        // an amount of 150 give 75.
        float ratio =
                budget.getLimit().signum() == 0
                        ? 0F
                        : 100F * budget.getAmount().floatValue() / budget.getLimit().floatValue();
        monthLabel.setText(
                "("
                        + AppUtils.formatDate(budget.getTime(), "MMM, yyyy", ComponentDelegate.locale)
                        + ")");
        limitLabel.setText(CurrencyFormatter.formatAmount(budget.getLimit(), false));
        limitValue.setText(CurrencyFormatter.formatAmount(budget.getLimit(), false));
        amountValue.setText(CurrencyFormatter.formatAmount(budget.getAmount(), false));
        // Once spending passes the limit, the remaining figure shows zero rather than a negative
        // number. At exactly 100 percent it shows limit minus amount, which is also zero.
        remainingValue.setText(
                CurrencyFormatter.formatAmount(
                        ratio > 100F ? BigDecimal.ZERO : budget.getLimit().subtract(budget.getAmount()), false));
        amountValue.setTextColor(ratio > 100F ? AppUtils.colorExpense : AppUtils.colorIncome);
        remainingValue.setTextColor(ratio > 100F ? AppUtils.colorExpense : AppUtils.colorIncome);
        long day = AppUtils.startOfMonth(new Date().getTime());
        // A budget is flagged as past when its time falls before the start of this month.
        pastIndicator.setVisibility(budget.getTime() < day ? VISIBLE : INVISIBLE);
        overBudgetIndicator.setVisibility(ratio > 100F ? VISIBLE : INVISIBLE);
        // clip level ranges up to 10000
        int clipLevel = Math.min((int) (100F * ratio), 10000);
        // The clip level and ratio go to BudgetBarUpdate, which post runs later on the UI thread
        // rather than during this call.
        post(new BudgetBarUpdate(this, clipLevel, ratio));
    }
}
