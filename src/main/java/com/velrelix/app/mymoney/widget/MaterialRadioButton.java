/*
 * Lets the radio button's circle take its tint from the theme. setUseMaterialThemeColors stores
 * the flag and then either applies a four-state ColorStateList or clears the tint.
 * getMaterialThemeColorsTintList builds that list from the view's theme on first use and keeps it
 * in themeTintList. onAttachedToWindow applies it again when the flag is on but the button has no
 * tint list yet.
 */
package com.velrelix.app.mymoney.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Row order must match the colors indices filled below: enabled+checked, enabled+unchecked,
     * disabled+checked, disabled+unchecked.
     */
    public static final int[][] TINT_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Null until getMaterialThemeColorsTintList fills it; while it is non-null, that method
     * returns it as is instead of building a new list.
     */
    public ColorStateList themeTintList;
    /**
     * Read in onAttachedToWindow to decide whether the theme tint must be applied again once the
     * view is in a window.
     */
    public boolean useMaterialThemeColors;

    /**
     * Built once and cached in themeTintList, so later calls return the same list even if the
     * theme colors change afterwards.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        int[] colors;
        if (this.themeTintList == null) {
            colors = new int[TINT_STATES.length];
            // The three colours are resolved against this view's theme from attributes given by
            // resource id; the first is used only for the enabled+checked row.
            int checkedColor = MaterialColors.getColor(this, 2130968845);
            int uncheckedColor = MaterialColors.getColor(this, 2130968867);
            int baseColor = MaterialColors.getColor(this, 2130968892);
            // The third argument is 1 for enabled+checked, 0.54 for enabled+unchecked and 0.38 for
            // both disabled rows.
            colors[0] = MaterialColors.layer(baseColor, checkedColor, 1f);
            colors[1] = MaterialColors.layer(baseColor, uncheckedColor, 0.54f);
            colors[2] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
            colors[3] = MaterialColors.layer(baseColor, uncheckedColor, 0.38f);
            this.themeTintList = new ColorStateList(TINT_STATES, colors);
        }
        return this.themeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null check keeps a tint list set before attach from being overwritten; when a tint
        // is already present, the flag alone does nothing here.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Turning this off passes null to setButtonTintList; the cached list is kept and reused if
     * turned on again.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
