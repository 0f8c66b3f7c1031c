/*
 * Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl23 (core 1.12+, named O.D0_2 in
 * the code): dark status-bar icons through the decor view's system UI flags (API 23+).
 */
package O;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import n2.d_2;

public class D0_2 extends C0_2 {

    public D0_2(Window window, d_2 keyboardController) {
        super(window, keyboardController);
    }

    @Override
    public void l0(boolean isLight) {
        if (isLight) {
            a.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            a.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            unsetSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
