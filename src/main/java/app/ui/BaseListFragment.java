/*
 * Provides the shared bottom-sheet setup for list screens. onCreateDialog builds a SheetDialog and
 * gives it the dismiss delegate as its handler. onViewCreated finds the list and the top fade
 * view, paints the fade with a gradient, and records the list's padding as inflated. onDestroyView
 * drops the view references, and onDestroy detaches the delegate and drops the dialog. Subclasses
 * override onViewCreated and onDestroyView and call super first.
 */
package app.ui;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.elevation.ElevationOverlayProvider;

import com.velrelix.app.mymoney.R;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.Insets;

/**
 * Base for sheet-style list fragments. Subclasses must call super.onViewCreated before using recyclerView,
 * fadeView or padding, because only onViewCreated sets those fields.
 */
public abstract class BaseListFragment extends BottomSheetDialogFragment {

    public SheetDialog dialog;
    /**
     * Attached to the dialog as its handler in onCreateDialog and detached again in onDestroy.
     */
    public final ComponentDelegate dismissListener = new ComponentDelegate(14, this);

    public RecyclerView recyclerView;
    public View fadeView;
    /**
     * The list's padding as inflated, captured in onViewCreated before anything else changes it;
     * null once the view is destroyed.
     */
    public Insets padding;
    public int fadeHeight = 0;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unhooks the delegate before dropping the dialog, so the dialog no longer holds a path
        // back to this fragment.
        dialog.handler = null;
        dialog = null;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        fadeView = null;
        padding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle s) {
        // 32 dp in pixels, truncated to int: at density 2.0 this gives 64 px, and at 2.625 it
        // gives 84 px.
        fadeHeight = (int) (32.0f * getResources().getDisplayMetrics().density);

        fadeView = view.findViewById(R.id.f_shadow_top);

        // Vertical gradient from 0 (fully transparent) at the top to the theme surface color with
        // the 24 dp elevation overlay at the bottom, so content under this view fades into the
        // surface.
        GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0, new ElevationOverlayProvider(requireContext()).compositeOverlayWithThemeSurfaceColorIfNeeded(24.0f)});
        shadow.setShape(GradientDrawable.RECTANGLE);
        shadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        fadeView.setBackground(shadow);

        recyclerView = view.findViewById(R.id.list);
        // Lets rows draw into the list's padding area, so content scrolls through the padding
        // instead of being clipped at its edge.
        recyclerView.setClipToPadding(false);
        padding = new Insets(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new SheetDialog(requireContext(), 0);
        // boolean flag read from the dialog's theme
        TypedArray attributes = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{2130969038});
        dialog.themeFlag = attributes.getBoolean(0, false);
        // Returns the TypedArray to the pool; it must not be read after this.
        attributes.recycle();
        dialog.handler = dismissListener;
        return dialog;
    }
}
