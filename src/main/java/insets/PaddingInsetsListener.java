/*
 * Stateless InsetsListener that sets the view's padding to the stored padding plus the bottom
 * system-window inset. For example, a stored bottom of 8 and an inset of 48 give 56; left, top and
 * right stay as stored.
 */
package insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.velrelix.app.mymoney.util.Insets;

/**
 * Bottom inset of a list that scrolls behind the navigation bar: only the bottom padding grows, so
 * the last row can scroll clear of the bar.
 */
public final class PaddingInsetsListener implements com.velrelix.app.mymoney.util.InsetsListener {

    @Override
    public void applyInsets(View view, WindowInsetsCompat insets, Insets padding) {
        view.setPadding(padding.left, padding.top, padding.right,
                padding.bottom + insets.getSystemWindowInsetBottom());
    }
}
