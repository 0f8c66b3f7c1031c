/*
 * Drives the visual state of buttons and a PIN message while an animation runs: on start it
 * presses a button or shows a wrong-PIN message, and on end it releases the button or resets the
 * PIN entry. The kind field picks the branch and also fixes which activity owner must be, since
 * each branch casts owner to InputActivity or PassActivity. For kinds 0 and 1, InputActivity's
 * matching animating flag is true from start until end or cancel.
 */
package app.event;

import android.animation.Animator;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.ui.activity.InputActivity;
import com.velrelix.app.mymoney.ui.activity.PassActivity;
import com.velrelix.app.mymoney.util.AppUtils;

/**
 * Tracks button press animations in {@link InputActivity} and the wrong-pin
 * animation in {@link PassActivity}.
 */
public final class AnimatorCallback implements Animator.AnimatorListener {

    /**
     * 0 for the account button, 1 for the category button, and any other value for the
     * PassActivity wrong-pin animation.
     */
    public final int kind;
    /**
     * Must be an InputActivity when kind is 0 or 1 and a PassActivity for any other kind; a
     * mismatch fails with ClassCastException on the first callback.
     */
    public final PinLockActivity owner;

    public AnimatorCallback(PinLockActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Undoes what onAnimationStart set. For kinds 0 and 1 the button is released and its animating
     * flag cleared. Otherwise the typed PIN is emptied, the message colour goes back to teal, and
     * the dots are redrawn from the now empty PIN.
     */
    @Override
    public final void onAnimationEnd(Animator anim) {
        MaterialButton button;
        switch (this.kind) {
            case 0:
                InputActivity activity = (InputActivity) owner;
                button = activity.accountButton;
                if (button != null) {
                    button.setPressed(false);
                }
                activity.accountAnimating = false;
                return;
            case 1:
                InputActivity activity1 = (InputActivity) owner;
                button = activity1.categoryButton;
                if (button != null) {
                    button.setPressed(false);
                }
                activity1.categoryAnimating = false;
                return;
            default:
                PassActivity activity2 = (PassActivity) owner;
                activity2.typedPin = "";
                TextView camera = activity2.messageView;
                if (camera != null) {
                    camera.setTextColor(AppUtils.colorTeal);
                }

                activity2.refreshPinDots();

        }
    }

    /**
     * The wrong-PIN text is set only here; onAnimationEnd changes only its colour, so the text
     * stays after the animation.
     */
    @Override
    public final void onAnimationStart(Animator anim) {

        switch (this.kind) {
            case 0:
                InputActivity inputActivity = (InputActivity) owner;
                inputActivity.accountAnimating = true;
                MaterialButton accountButton = inputActivity.accountButton;
                if (accountButton != null) {
                    accountButton.setPressed(true);
                }
                return;


            case 1:
                InputActivity inputActivity1 = (InputActivity) owner;
                inputActivity1.categoryAnimating = true;
                MaterialButton categoryButton = inputActivity1.categoryButton;
                if (categoryButton != null) {
                    categoryButton.setPressed(true);
                }
                return;

            default:
                PassActivity activity = (PassActivity) owner;
                TextView camera2 = activity.messageView;
                if (camera2 != null) {
                    camera2.setText(R.string.text_wrong);
                    camera2.setTextColor(AppUtils.colorExpense);
                }
        }
    }

    /**
     * Clears only the animating flags. The pressed state and the PIN reset are left to
     * onAnimationEnd, which Animator.cancel reports after this call, and the PassActivity kind
     * does nothing here.
     */
    @Override
    public final void onAnimationCancel(Animator anim) {

        switch (this.kind) {
            case 0:
                InputActivity activity = (InputActivity) owner;
                activity.accountAnimating = false;

                return;

            case 1:
                InputActivity activity1 = (InputActivity) owner;
                activity1.categoryAnimating = false;
                return;
        }

    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
