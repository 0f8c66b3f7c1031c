package com.velrelix.app.mymoney.util;

import O.B0_2;

import android.view.View;

/**
 * Receives the view, its B0_2 insets and the initial padding passed in.
 */
public interface InsetsListener {

    void applyInsets(View view, B0_2 insets, Insets initialPadding);
}
