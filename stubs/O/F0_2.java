/*
 * Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl30 (core 1.12+, named O.F0_2 in
 * the code): the bar icon appearance through the platform WindowInsetsController (API 30+). b is the
 * window, whose system UI flags are kept in step as the library does.
 */
package O;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import n2.d_2;

public class F0_2 extends a.a_2 {
    public final WindowInsetsController a;
    public final d_2 c;
    public Window b;

    public F0_2(WindowInsetsController insetsController, d_2 keyboardController) {
        this.a = insetsController;
        this.c = keyboardController;
    }

    private void setSystemUiFlag(int flag, boolean set) {
        if (b == null) return;
        View decorView = b.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(set ? flags | flag : flags & ~flag);
    }

    @Override
    public void l0(boolean isLight) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, isLight);
        a.setSystemBarsAppearance(isLight ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void m0(boolean isLight) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, isLight);
        a.setSystemBarsAppearance(isLight ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
