package app.callbacks;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.velrelix.app.mymoney.util.Insets;
import com.velrelix.app.mymoney.util.InsetsListener;

/**
 * Insets of the PIN settings screen (kind 21): the subtitle at the bottom of the screen grows by
 * the navigation bar height, so its text stays above the bar.
 */
public final class AttachStateListener implements InsetsListener {

    public final int kind;

    public AttachStateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void applyInsets(View view, WindowInsetsCompat insets, Insets padding) {
        switch (kind) {
            case 21:
            default:
                view.setPadding(padding.left, padding.top, padding.right,
                        padding.bottom + insets.getSystemWindowInsetBottom());
                break;
        }
    }
}
