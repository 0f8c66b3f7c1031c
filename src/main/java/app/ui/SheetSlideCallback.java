/*
 * Keeps the last slide offset of a bottom sheet and uses it to snap the sheet when it settles or
 * collapses. Above 0.5 it requests state 3 (STATE_EXPANDED). At or below 0.5 a collapse becomes
 * state 5 (STATE_HIDDEN), while settling is left alone.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;


public final class SheetSlideCallback extends BottomSheetBehavior.BottomSheetCallback {

	public float slideOffset;

	public WeakReference sheet;
	
	public SheetSlideCallback(){}

	@Override
	public final void onStateChanged(final View view, final int state) {
		// Does nothing if no behavior was given or it has been collected.
		if (sheet != null && sheet.get() != null) {
			if (state == BottomSheetBehavior.STATE_SETTLING) {
				if (slideOffset > 0.5f) {
					((BottomSheetBehavior) sheet.get()).setState(3);
				}
			} else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
				// A collapse after a last offset of 0.3 hides the sheet, and after 0.7 re-expands
				// it.
				if (slideOffset > 0.5f) {
					((BottomSheetBehavior) sheet.get()).setState(3);
				} else {
					((BottomSheetBehavior) sheet.get()).setState(5);
				}
			}
		}
	}


	@Override
	public final void onSlide(final View view, final float slideOffset) {
		this.slideOffset = slideOffset;
	}
	
}
