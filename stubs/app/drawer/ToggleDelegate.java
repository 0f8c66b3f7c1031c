/*
 * Stand-in for ActionBarDrawerToggle's toolbar delegate (appcompat's package-private
 * ToolbarCompatDelegate, named app.drawer.ToggleDelegate in the code): it puts the indicator on
 * the toolbar's navigation button, with the toolbar's own description for description 0.
 */
package app.drawer;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public final class ToggleDelegate {

    public final Toolbar toolbar;

    public final CharSequence defaultContentDescription;

    public ToggleDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
        this.defaultContentDescription = toolbar.getNavigationContentDescription();
    }

    // A toolbar always shows its navigation button.
    public boolean isNavigationVisible() {
        return true;
    }

    public void setUpIndicator(Drawable upDrawable, int contentDescRes) {
        toolbar.setNavigationIcon(upDrawable);
        if (contentDescRes == 0) {
            toolbar.setNavigationContentDescription(defaultContentDescription);
        } else {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
