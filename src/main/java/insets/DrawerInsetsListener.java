/*
 * Window-inset listener that replaces a view's padding with the left, top and bottom system-window
 * insets and sets the right padding to 0.
 */
package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets of the main screen's navigation drawer (kind 5). The drawer sheet pads its header
 * and menu clear of the status bar, the navigation bar and the start edge, and passes the insets
 * on unchanged.
 */
public final class DrawerInsetsListener implements OnApplyWindowInsetsListener {

    public final int kind;

    public DrawerInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 5:
            default:
                // No stored padding is added, so any padding the view had before is lost on the
                // first pass; every kind takes this branch.
                view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                        0, insets.getSystemWindowInsetBottom());
                return insets;
        }
    }
}
