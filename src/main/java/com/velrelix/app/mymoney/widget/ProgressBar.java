/*
 * A progress bar whose fill is the ClipDrawable layer inside the background of its progress image,
 * with the level set from a percentage through a posted ProgressUpdater.
 */
package com.velrelix.app.mymoney.widget;

import app.task.ProgressUpdater;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velrelix.app.mymoney.R;

public class ProgressBar extends LinearLayout {
    public final ClipDrawable progressDrawable;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_progress, this, true);
        final View progressIndicator = findViewById(R.id.iv_progress);
        // The background must be a LayerDrawable whose progress_image layer is a ClipDrawable, or
        // the casts throw ClassCastException.
        final Drawable drawable = ((LayerDrawable) progressIndicator.getBackground()).findDrawableByLayerId(R.id.progress_image);
        progressDrawable = (ClipDrawable) drawable;
    }

    public void setProgress(double progress) {
        // Scales a percentage to the ClipDrawable level range of 0 to 10000 and caps it at full.
        // For example, 42.5 gives 4250, 12.345 truncates to 1234, and 150 gives 10000.
        final int level = Math.min((int) (progress * 100), 10000);
        post(new ProgressUpdater(level, 2, this));
    }
}
