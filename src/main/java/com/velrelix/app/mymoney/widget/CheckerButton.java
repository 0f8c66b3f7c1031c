/*
 * A checkable MaterialButton that shows a done icon and teal text when checked, and no icon with
 * shadow-colored text when unchecked. setChecked restyles only on a real change and always passes
 * the state on to the superclass.
 */
package com.velrelix.app.mymoney.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

public final class CheckerButton extends MaterialButton {

    public CheckerButton(Context context, AttributeSet attributeSet) {
        // default style attribute
        super(context, attributeSet, 2130968743);
        // Saves the text in the view's instance state so it survives recreation.
        setFreezesText(true);
        setCheckable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        if (isChecked() != checked) {
            if (checked) {
                setIconResource(R.drawable.ic_done);
                setTextColor(AppUtils.colorTeal);
            } else {
                setIconResource(0);
                setTextColor(AppUtils.colorShadow);
            }
        }
        super.setChecked(checked);
    }
}
