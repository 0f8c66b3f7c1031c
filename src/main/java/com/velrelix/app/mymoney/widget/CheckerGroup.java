/*
 * Turns the CheckerButton children of a LinearLayout into a single-choice group. After inflation
 * the group registers itself as each such child's click listener. A click either checks the
 * clicked button and unchecks all others or, when the optional predicate rejects the button, just
 * unchecks that one. Only direct children present when inflation finishes are wired.
 */
package com.velrelix.app.mymoney.widget;

import app.budget.view.CheckerButtonPredicate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public final class CheckerGroup extends LinearLayout implements View.OnClickListener {
    /**
     * Optional gate for clicks; when it is null, every click is accepted.
     */
    @Nullable
    public CheckerButtonPredicate listener;

    public CheckerGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
    }

    /**
     * Checks every CheckerButton child whose id equals id and unchecks the rest. An id that no
     * child has unchecks all of them, and other child views are left alone.
     */
    public final void setCheckedById(@IdRes int id) {
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View button = getChildAt(index);
            if (button instanceof CheckerButton) {
                ((CheckerButton) button).setChecked(button.getId() == id);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view instanceof CheckerButton) {
            CheckerButton button = (CheckerButton) view;
            if (listener == null || listener.test(button)) {
                setCheckedById(view.getId());
            } else {
                // The rejected button, and any other CheckerButton sharing its id, is unchecked.
                // The other buttons keep their state.
                int id = view.getId();
                int count = getChildCount();
                for (int index = 0; index < count; index++) {
                    View child = getChildAt(index);
                    if (child instanceof CheckerButton && child.getId() == id) {
                        ((CheckerButton) child).setChecked(false);
                    }
                }
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child instanceof CheckerButton) {
                child.setOnClickListener(this);
            }
        }
    }

    public void setListener(@Nullable CheckerButtonPredicate listener) {
        this.listener = listener;
    }
}
