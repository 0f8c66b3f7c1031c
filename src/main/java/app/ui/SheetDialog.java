/*
 * A bottom sheet dialog whose window fills the screen area and which always opens fully expanded.
 * onCreate sets the window layout, builds two API-level specific controllers on the decor view,
 * and hands the decor view to AppUtils.applyWindowInsets. Each onStart configures the behavior and
 * registers a new SheetSlideCallback, and the matching onStop removes it, so starts and stops must
 * pair.
 */
package app.ui;

import O.C0_2;
import O.D0_2;
import O.E0_2;
import O.F0_2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrelix.app.mymoney.application.App;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import app.observer.LiveDataObserver;

import java.lang.ref.WeakReference;

public final class SheetDialog extends BottomSheetDialog {
    
    /**
     * Set only between onStart and onStop, and null otherwise.
     */
    public SheetSlideCallback sheetCallback;
    public ComponentDelegate handler;
    // the theme's enableEdgeToEdge, read when the dialog is created
    public boolean themeFlag;

    public SheetDialog(Context context, int themeResId) {
    	super(context, themeResId);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window dialogWindow = getWindow();
		if (dialogWindow != null) {
			
			// MATCH_PARENT in both directions makes the dialog window take the full size available
			// instead of wrapping the sheet.
			dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// status bar icon appearance follows the night mode
			final n2.d_2 statusKeyboardController = new n2.d_2(dialogWindow.getDecorView());
			final a.a_2 controller;
			// One of four controller classes is chosen by API level: 30 and above gets the
			// window's insets controller, with its field b set to the window; 26 to 29, 23 to 25
			// and below 23 each get the window directly.
			if (Build.VERSION.SDK_INT >= 30) {
				final F0_2 controller30 = new F0_2(dialogWindow.getInsetsController(), statusKeyboardController);
				controller = controller30;
				controller30.b = dialogWindow;
			} else if (Build.VERSION.SDK_INT >= 26) {
				controller = new E0_2(dialogWindow, statusKeyboardController);
			} else if (Build.VERSION.SDK_INT >= 23) {
				controller = new D0_2(dialogWindow, statusKeyboardController);
			} else {
				controller = new C0_2(dialogWindow, statusKeyboardController);
			}
			final ComponentDelegate settings = App.settings;
			// The night bits are masked out of uiMode; for example uiMode 0x21 gives 0x21 & 0x30 =
			// 0x20, which equals UI_MODE_NIGHT_YES, so isNight is true.
			final boolean isNight = (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

			// Receives true in light mode and false in night mode.
			controller.l0(!isNight);

			// A second controller is built on the same decor view with the same API-level choice,
			// used only for the call below.
			final n2.d_2 navKeyboardController = new n2.d_2(dialogWindow.getDecorView());
			final a.a_2 navController;
			if (Build.VERSION.SDK_INT >= 30) {
				final F0_2 navController30 = new F0_2(dialogWindow.getInsetsController(), navKeyboardController);
				navController = navController30;
				navController30.b = dialogWindow;
			} else if (Build.VERSION.SDK_INT >= 26) {
				navController = new E0_2(dialogWindow, navKeyboardController);
			} else if (Build.VERSION.SDK_INT >= 23) {
				navController = new D0_2(dialogWindow, navKeyboardController);
			} else {
				navController = new C0_2(dialogWindow, navKeyboardController);
			}

			navController.m0(false);
			
			AppUtils.applyWindowInsets(dialogWindow.getDecorView(), new LiveDataObserver(12, this), true);
		}
	}

	@Override
    public final void onStart()
    {
        super.onStart();
        // Peek height 0 gives the collapsed state no visible height, and hideable allows the
        // hidden state; SheetSlideCallback turns a collapse into either expanded or hidden.
        getBehavior().setHideable(true);
		getBehavior().setSkipCollapsed(false);
        getBehavior().setPeekHeight(0);
		getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetCallback = new SheetSlideCallback();
        // Starts at 1, matching the expanded state set above, so a collapse reported before any
        // slide leads back to expanded.
        sheetCallback.slideOffset = 1f;
        // Only a weak reference to the behavior is kept, so this callback alone does not keep the
        // behavior reachable.
        sheetCallback.sheet = new WeakReference<>(getBehavior());
        // The behavior adds the callback only if it is not in its list yet.
        getBehavior().addBottomSheetCallback(sheetCallback);
    }

	@Override
	public final void onStop() {
		super.onStop();
		// Each onStart adds a fresh callback instance, and removing it here keeps one registered
		// callback per start.
		getBehavior().removeBottomSheetCallback(sheetCallback);
		sheetCallback = null;
		
	}
}
