/*
 * Functional interface that decides whether a given CheckerButton meets some condition.
 */
package app.budget.view;

import com.velrelix.app.mymoney.widget.CheckerButton;

public interface CheckerButtonPredicate
{
    boolean test(CheckerButton button);
}
