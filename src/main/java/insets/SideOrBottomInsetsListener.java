/*
 * Chooses between two padding rules by kind: either the side insets are added to the stored left
 * and right, or the bottom inset is added to the stored bottom. Both rules start from the stored
 * padding, so repeated passes give the same result.
 */
package insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.velrelix.app.mymoney.util.Insets;
import com.velrelix.app.mymoney.util.InsetsListener;

/**
 * Insets of the search screen's results and the PIN settings screen. Kind 22 is the result
 * container (list, empty view and progress): it keeps clear of the sides. Kind 23 is the result
 * list and kind 21 the PIN settings subtitle: only the bottom padding grows, so the rows and the
 * text stay clear of the navigation bar.
 */
public final class SideOrBottomInsetsListener implements InsetsListener {

    public final int kind;

    public SideOrBottomInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void applyInsets(View view, WindowInsetsCompat insets, Insets padding) {
        // Any kind other than 22, including kinds not listed, falls through to the bottom-only
        // rule.
        switch (kind) {
            case 22:
                // Top and bottom stay at their stored values, so this view does not shift for the
                // status bar or navigation bar height.
                view.setPadding(padding.left + insets.getSystemWindowInsetLeft(), padding.top,
                        padding.right + insets.getSystemWindowInsetRight(), padding.bottom);
                break;
            case 21:
            case 23:
            default:
                view.setPadding(padding.left, padding.top, padding.right,
                        padding.bottom + insets.getSystemWindowInsetBottom());
                break;
        }
    }
}
