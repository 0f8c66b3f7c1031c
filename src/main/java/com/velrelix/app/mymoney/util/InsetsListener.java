package com.velrelix.app.mymoney.util;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;

/**
 * Receives the view, its WindowInsetsCompat insets and the initial padding passed in.
 */
public interface InsetsListener {

    void applyInsets(View view, WindowInsetsCompat insets, Insets initialPadding);
}
