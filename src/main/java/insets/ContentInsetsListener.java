/*
 * Pads a view by the left, right and bottom system-window insets added to the padding it stored,
 * and keeps the top padding as stored. The kind is kept and switched on, but every kind, listed or
 * not, takes the same branch.
 */
package insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.velrelix.app.mymoney.util.Insets;

/**
 * Insets of a screen's content area below its top bar: 18 the widget configuration, 19 backup and
 * restore, 20 the export screen. The content keeps clear of the navigation bar and the sides, so
 * its bottom buttons stay reachable when the window draws behind the system bars. The top bar
 * takes the status bar inset itself.
 */
public final class ContentInsetsListener implements com.velrelix.app.mymoney.util.InsetsListener {

    public final int kind;

    public ContentInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void applyInsets(View view, WindowInsetsCompat insets, Insets padding) {
        // Starting from the padding saved at registration keeps repeated passes from stacking.
        switch (kind) {
            case 18:
            case 19:
            case 20:
            default:
                // Example: a stored padding of 16 on every side, with insets left 0, right 0 and
                // bottom 48, gives padding 16, 16, 16, 64.
                view.setPadding(padding.left + insets.getSystemWindowInsetLeft(), padding.top,
                        padding.right + insets.getSystemWindowInsetRight(),
                        padding.bottom + insets.getSystemWindowInsetBottom());
                break;
        }
    }
}
