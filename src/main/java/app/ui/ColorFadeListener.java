/*
 * Animator callbacks that tint the calculator fragment's display during an animation. On start it
 * marks the fragment as animating, saves the display's current default text color in operatorIndex
 * and, when show is true, switches the text to the expense color. On end it restores the saved
 * color. On cancel it only clears the flag; the framework's Animator still calls onAnimationEnd
 * after a cancel, which restores the color.
 */
package app.ui;

import android.animation.Animator;

import com.velrelix.app.mymoney.ui.fragment.CalculatorFragment;
import com.velrelix.app.mymoney.util.AppUtils;

public final class ColorFadeListener implements Animator.AnimatorListener {

    public final CalculatorFragment fragment;
    public final boolean show;

    public ColorFadeListener(CalculatorFragment fragment, boolean show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator a) {
        fragment.animating = true;
        if (fragment.displayView != null) {
            fragment.operatorIndex = fragment.displayView.getTextColors().getDefaultColor();
            // With show false, the text is set to the color it already had, so nothing visibly
            // changes.
            fragment.displayView.setTextColor(show ? AppUtils.colorExpense : fragment.operatorIndex);
        }
    }

    @Override
    public void onAnimationEnd(Animator a) {
        fragment.animating = false;
        if (fragment.displayView != null) {
            fragment.displayView.setTextColor(fragment.operatorIndex);
        }
    }

    @Override
    public void onAnimationCancel(Animator a) {
        fragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator a) {
        // not used
    }
}
