/*
 * Stand-in for material's BottomSheetDialog (named m1.e_2 in the code) with the fields that
 * ViewClickDispatcher kind 5 (its touch-outside click) reads: cancelable, canceledOnTouchOutside and
 * canceledOnTouchOutsideSet (package-private and private in the library).
 */
package m1;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class e_2 extends BottomSheetDialog {

    // cancelable, canceledOnTouchOutside, canceledOnTouchOutsideSet
    public boolean o = true, p = true, q;

    public e_2(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        o = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Unlike BottomSheetDialog, o is not switched on when cancel is true while o is false.
        p = cancel;
        q = true;
    }
}
