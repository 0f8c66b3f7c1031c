/*
 * onClick switches on kind. Kind 3 posts a fragment result through the target fragment's parent
 * manager, and every other kind, not only 4, treats target as a DialogFragment and dismisses it.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * One click listener for several buttons. kind, fixed at construction, says what target is: 3 the
 * page of the reminder intro whose button opens the notification settings, 4 a dialog that the
 * button closes.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                // The activity opens the notification settings on this event. It carries an empty
                // bundle.
                Fragment fragment = (Fragment) target;
                // The parent fragment manager passes the result to the listener registered under
                // this key, and if no listener is set yet it holds the result until one is.
                fragment.getParentFragmentManager().setFragmentResult("e.f_intro_notify.click_settings", new Bundle());
                break;
            }
            default: {
                DialogFragment dialog = (DialogFragment) target;
                dialog.dismiss();
                break;
            }
        }
    }
}
