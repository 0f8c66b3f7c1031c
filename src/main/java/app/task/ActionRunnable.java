/*
 * Small dispatch Runnable that runs one action on target, chosen by kind. Kinds other than 5 do
 * nothing.
 */
package app.task;

import app.adapter.BudgetAdapter;

/**
 * Runnable whose work is chosen by kind. Kind 5 is the commit callback of BudgetAdapter's list
 * update: the header and the copy footer are rebound, since their texts and visibility come from
 * the adapter's flags and not from the diffed list.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // For kind 5, target must be a BudgetAdapter, or the cast throws.
                BudgetAdapter adapter = (BudgetAdapter) target;
                // Position 1 is the header, the last position the copy footer.
                adapter.notifyItemChanged(1);
                // With a count of 10 this rebinds position 9. With a count of 2, both calls hit
                // position 1.
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                break;
            }
            default:
                break;
        }
    }
}
