/*
 * Stand-in for androidx.core.view.WindowInsetsControllerCompat.Impl20 (core 1.12+, named O.C0_2 in
 * the code). Below API 23 the bar icons cannot be made dark, so both setters change nothing, as in
 * the library.
 */
package O;

import android.view.View;
import android.view.Window;

import n2.d_2;

public class C0_2 extends a.a_2 {
    public final Window a;
    public final d_2 c;

    public C0_2(Window window, d_2 keyboardController) {
        this.a = window;
        this.c = keyboardController;
    }

    // setSystemUiFlag
    protected final void setSystemUiFlag(int flag) {
        View decorView = a.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    // unsetSystemUiFlag
    protected final void unsetSystemUiFlag(int flag) {
        View decorView = a.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }

    @Override
    public void l0(boolean isLight) {
    }

    @Override
    public void m0(boolean isLight) {
    }
}
