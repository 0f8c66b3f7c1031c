package com.velrelix.app.mymoney.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import h.b_2;

import o.G_2;

public final class MaterialRadioButton extends G_2 {
    /**
     * Row order must match the colors indices filled below: enabled+checked, enabled+unchecked,
     * disabled+checked, disabled+unchecked.
     */
    public static final int[][] TINT_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList themeTintList;
    public boolean useMaterialThemeColors;

    /**
     * Built once and cached in themeTintList, so later calls return the same list even if the
     * theme colors change afterwards.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        int[] colors;
        if (this.themeTintList == null) {
            colors = new int[TINT_STATES.length];
            int checkedColor = b_2.h(this, 2130968845);
            int uncheckedColor = b_2.h(this, 2130968867);
            int baseColor = b_2.h(this, 2130968892);
            // The third argument is 1 for enabled+checked, 0.54 for enabled+unchecked and 0.38 for
            // both disabled rows.
            colors[0] = b_2.s(baseColor, checkedColor, 1f);
            colors[1] = b_2.s(baseColor, uncheckedColor, 0.54f);
            colors[2] = b_2.s(baseColor, uncheckedColor, 0.38f);
            colors[3] = b_2.s(baseColor, uncheckedColor, 0.38f);
            this.themeTintList = new ColorStateList(TINT_STATES, colors);
        }
        return this.themeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && U.b_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Turning this off passes null to U.b_2.c; the cached list is kept and reused if turned on
     * again.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            U.b_2.c(this, getMaterialThemeColorsTintList());
        } else {
            U.b_2.c(this, null);
        }
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
