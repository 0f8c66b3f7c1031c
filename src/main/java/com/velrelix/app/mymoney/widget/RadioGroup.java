/*
 * Three checkable buttons that act as one single-choice group numbered 1 to 3. A click maps each
 * button to its number and goes through select. select checks that button, gives it the done icon
 * and the teal color, clears the other two and reports the number to the listener. The choice is
 * saved in a CounterSavedState and replayed through select on restore.
 */
package com.velrelix.app.mymoney.widget;

import app.event.InputActivityListener;

import app.budget.view.RadioGroupCallback;
import app.budget.view.CounterSavedState;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.AppUtils;

public class RadioGroup extends LinearLayout implements View.OnClickListener {
    /**
     * Stays 0 until the first select. A value other than 1 to 3 can be stored but changes no
     * button.
     */
    public int selected;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    /**
     * Must be an InputActivityListener, because select casts it to one.
     */
    public RadioGroupCallback listener;

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_radio_group, this, true);

        firstButton = findViewById(R.id.btn_1);
        secondButton = findViewById(R.id.btn_2);
        thirdButton = findViewById(R.id.btn_3);

        // MaterialButton ignores setChecked unless the button is checkable.
        firstButton.setCheckable(true);
        secondButton.setCheckable(true);
        thirdButton.setCheckable(true);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
    }

    public final void select(int item) {
        // selected is assigned before the switch, so an unknown item such as 4 is still stored and
        // saved. The buttons keep their previous look and the listener is not told.
        switch (selected = item) {
            case 1:
                firstButton.setChecked(true);
                firstButton.setIconResource(R.drawable.ic_done);
                firstButton.setTextColor(AppUtils.colorTeal);

                secondButton.setChecked(false);
                // Icon resource 0 removes the icon.
                secondButton.setIconResource(0);
                secondButton.setTextColor(AppUtils.colorShadow);

                thirdButton.setChecked(false);
                thirdButton.setIconResource(0);
                thirdButton.setTextColor(AppUtils.colorShadow);
                // Reached on every select, including a repeat click on the checked button and a
                // restore.
                if (listener != null) {
                    ((InputActivityListener) listener).onTypeSelected(1);
                }
                break;
            case 2:
                secondButton.setChecked(true);
                secondButton.setIconResource(R.drawable.ic_done);
                secondButton.setTextColor(AppUtils.colorTeal);

                firstButton.setChecked(false);
                firstButton.setIconResource(0);
                firstButton.setTextColor(AppUtils.colorShadow);

                thirdButton.setChecked(false);
                thirdButton.setIconResource(0);
                thirdButton.setTextColor(AppUtils.colorShadow);
                if (listener != null) {
                    ((InputActivityListener) listener).onTypeSelected(2);
                }
                break;
            case 3:
                thirdButton.setChecked(true);
                thirdButton.setIconResource(R.drawable.ic_done);
                thirdButton.setTextColor(AppUtils.colorTeal);

                secondButton.setChecked(false);
                secondButton.setIconResource(0);
                secondButton.setTextColor(AppUtils.colorShadow);

                firstButton.setChecked(false);
                firstButton.setIconResource(0);
                firstButton.setTextColor(AppUtils.colorShadow);
                if (listener != null) {
                    ((InputActivityListener) listener).onTypeSelected(3);
                }
        }
    }

    @Override
    public final void onClick(View v) {
        // Matches by view id, and only the three buttons use this click listener.
        switch (v.getId()) {
            case R.id.btn_1:
                select(1);
                break;
            case R.id.btn_2:
                select(2);
                break;
            case R.id.btn_3:
                select(3);
                break;
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof CounterSavedState) {
            CounterSavedState savedState = (CounterSavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            selected = savedState.position;
            // Replaying select also notifies the listener during restore, if one is set by then.
            select(selected);
        } else
            super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();
        final CounterSavedState savedState = new CounterSavedState(parcelable);
        // Only the number is saved; check state, icons and colors are rebuilt by select.
        savedState.position = selected;
        return savedState;
    }

    public void setRadioGroupCallback(RadioGroupCallback listener) {
        this.listener = listener;
    }
}
