package listener;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.velrelix.app.mymoney.util.Insets;
import com.velrelix.app.mymoney.util.InsetsListener;

/**
 * Insets of the search screen's results. Kind 22 is the result container (list, empty view and
 * progress): it keeps clear of the sides. Kind 23 is the result list: only its bottom padding
 * grows, so the rows scroll behind the navigation bar and the last one can still scroll clear of
 * it.
 */
public final class AttachStateListener implements InsetsListener {

    public final int kind;

    public AttachStateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void applyInsets(View view, WindowInsetsCompat insets, Insets padding) {
        switch (kind) {
            case 22:
                view.setPadding(padding.left + insets.getSystemWindowInsetLeft(), padding.top,
                        padding.right + insets.getSystemWindowInsetRight(), padding.bottom);
                break;
            case 23:
            default:
                view.setPadding(padding.left, padding.top, padding.right,
                        padding.bottom + insets.getSystemWindowInsetBottom());
                break;
        }
    }
}
