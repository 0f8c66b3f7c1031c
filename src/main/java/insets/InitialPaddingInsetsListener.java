/*
 * Connects the platform's inset callback to the app's InsetsListener. It holds the listener and a
 * fixed padding snapshot, and on each pass calls applyInsets with both, so the listener always
 * works from the same starting padding.
 */
package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.velrelix.app.mymoney.util.Insets;
import com.velrelix.app.mymoney.util.InsetsListener;

/**
 * Hands each inset pass of a view to its InsetsListener with the padding the view had when the
 * listener was set. With ignoreLeft the left system-window inset is left out.
 */
public final class InitialPaddingInsetsListener implements OnApplyWindowInsetsListener {

    public final InsetsListener listener;
    public final Insets padding;
    public final boolean ignoreLeft;

    public InitialPaddingInsetsListener(InsetsListener listener, Insets padding, boolean ignoreLeft) {
        this.listener = listener;
        this.padding = padding;
        this.ignoreLeft = ignoreLeft;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // replaceSystemWindowInsets builds a new insets object with left set to 0 and the other
        // three kept, so a listener that adds the left inset adds nothing; the incoming insets are
        // not changed.
        WindowInsetsCompat handed = ignoreLeft ? insets.replaceSystemWindowInsets(0, insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets;
        listener.applyInsets(view, handed, padding);
        // The unmodified insets are returned, so the left inset still reaches the view's children
        // even when ignoreLeft hid it from the listener.
        return insets;
    }
}
