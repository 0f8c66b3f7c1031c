/*
 * Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl26 (core 1.12+, named O.E0_2 in
 * the code): adds dark navigation-bar icons through the system UI flags (API 26+).
 */
package O;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import n2.d_2;

public class E0_2 extends D0_2 {

    public E0_2(Window window, d_2 keyboardController) {
        super(window, keyboardController);
    }

    @Override
    public void m0(boolean isLight) {
        if (isLight) {
            a.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            a.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            unsetSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
