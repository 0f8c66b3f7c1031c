/*
 * One-shot attach listener that asks for window insets to be dispatched again once the view
 * reaches a window. The mode given at construction picks which insets request is made. Detaching
 * does nothing.
 */
package com.velrelix.app.mymoney.util;

import androidx.core.view.ViewCompat;

import android.view.View;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    public final int mode;

    /**
     * The mode is fixed per instance. Only 0 is treated specially, and every other value takes the
     * ViewCompat path.
     */
    public ViewAttachListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Mode 0 calls View.requestApplyInsets directly. Any other value goes through ViewCompat.
        switch (mode) {
            case 0:
                attachView(view);
                return;
            default:
                attachView2(view);
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (mode) {
            case 0:
                detachView(view);
                return;
            default:
                detachView2(view);
                return;
        }
    }

    private void attachView(View view) {
        // The listener removes itself before requesting insets, so the request happens on the
        // first attach only, and later attach cycles of the same view are ignored.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    /**
     * Intentionally empty: by the time a detach can occur after an attach, the listener has
     * already removed itself.
     */
    private void detachView(View view) {

    }

    private void attachView2(View view) {
        view.removeOnAttachStateChangeListener(this);
        // Performs the same one-shot removal as the mode 0 path, with the insets request sent
        // through ViewCompat instead.
        ViewCompat.requestApplyInsets(view);
    }

    private void detachView2(View view) {

    }
}
