/*
 * Runnable that, when run, applies a precomputed fill level and an over-budget tint to a
 * BudgetBar, so a caller can post the change to run later.
 */
package app.budget.view;

import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.widget.BudgetBar;

public final class BudgetBarUpdate implements Runnable
{
    public final BudgetBar bar;
    public final int level;
    public final float percent;

    public BudgetBarUpdate(BudgetBar bar, int level, float percent)
    {
        this.bar = bar;
        this.level = level;
        this.percent = percent;
    }

    @Override
    public final void run()
    {
        BudgetBar barView = bar;
        barView.progressClip.setLevel(level);
        // Above 100 percent the gradient takes the expense colour; at exactly 100 or below it is
        // set to 0.
        barView.progressGradient.setColor(percent > 100.0F ? AppUtils.colorExpense : 0);
    }
}
