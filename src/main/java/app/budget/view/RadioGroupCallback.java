/*
 * Single-method callback that receives the picked record type code.
 */
package app.budget.view;

/**
 * Told by the record type selector which type was picked: 1 income, 2 expense, 3 transfer.
 */
public interface RadioGroupCallback {

    void onTypeSelected(int type);
}
