/*
 * A status panel that switches between a spinning indicator with a loading title and an icon with
 * a message for an empty result. The constructor inflates the children and reads the icon from the
 * LoadingAnim styleable. showLoading, hideLoading and setEmptyMessage then move between those
 * states. The title text and color are posted to the title view as LoadingAnimUpdate tasks, so
 * they apply later on the UI thread, in the order they were posted.
 */
package com.velrelix.app.mymoney.widget;


import app.budget.view.LoadingAnimUpdate;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

public class LoadingAnim extends LinearLayout {
    public final ImageView spinner;
    public final TextView titleView;
    public final ImageView iconView;

    public LoadingAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true);

        spinner = findViewById(R.id.spinner);
        titleView = findViewById(R.id.tv_message);
        iconView = findViewById(R.id.iv_icon);

        titleView.setText(R.string.loading);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingAnim, 0, 0);

        // Index 0 is the first attribute of R.styleable.LoadingAnim. If it is not set,
        // ic_category is shown.
        final int resId = a.getResourceId(0, R.drawable.ic_category);
        iconView.setImageResource(resId);

        // A TypedArray must be recycled once its values are read, and it must not be used after
        // that.
        a.recycle();
    }

    private void setTextColor(@ColorInt final int textColor) {
        // The child fields come from findViewById, which gives null when the inflated layout lacks
        // that id, so each use is guarded.
        if (titleView != null)
            titleView.post(new LoadingAnimUpdate(LoadingAnim.this, textColor, 0));
    }

    private void setTitle(@StringRes final int message) {
        if (titleView != null)
            titleView.post(new LoadingAnimUpdate(LoadingAnim.this, message, 1));
    }

    public final void showLoading() {
        if (iconView != null)
            iconView.setVisibility(View.GONE);

        // The title is posted before the color, so both updates run in that order.
        setTitle(R.string.loading);
        setTextColor(AppUtils.colorTeal);
        setVisibility(View.VISIBLE);

        if (spinner != null) {
            spinner.setVisibility(View.VISIBLE);

            // A pivot at 0.5 of the spinner's own width and height turns it about its center. It
            // makes one full turn every 500 ms, repeats without end, and runs at a steady speed
            // because of the linear interpolator.
            final RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(500);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());

            spinner.setAnimation(rotate);
        }
    }

    public final void hideLoading() {
        if (spinner != null) {
            // clearAnimation detaches the endless rotation so it does not stay attached to the
            // hidden spinner.
            spinner.clearAnimation();
            spinner.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the panel's layout space, where GONE would collapse it.
        setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the message in the muted shadow color, with the icon in place of the spinner, and
     * makes the panel visible.
     */
    public void setEmptyMessage(@StringRes int message) {
        setTitle(message);
        setTextColor(AppUtils.colorShadow);

        if (spinner != null) {
            spinner.clearAnimation();
            spinner.setVisibility(View.GONE);
        }

        if (iconView != null)
            iconView.setVisibility(View.VISIBLE);

        setVisibility(View.VISIBLE);
    }



}
