/*
 * Stand-in for appcompat's ActionBarDrawerToggle as MainActivity's inlined syncState() reads it
 * (named app.drawer.DrawerToggle in the code): the real toggle, with its private drawer layout,
 * arrow drawable, toolbar delegate, warning flag and setPosition(float) opened up under the names
 * the code uses. The open and close descriptions are 0, as the inlined body passes them.
 */
package app.drawer;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggle extends ActionBarDrawerToggle {

    public final DrawerLayout drawerLayout;

    public final DrawerArrowDrawable arrowDrawable;

    public final ToggleDelegate delegate;

    public boolean warnedIndicator;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, 0, 0);
        this.drawerLayout = drawerLayout;
        this.arrowDrawable = getDrawerArrowDrawable();
        this.delegate = new ToggleDelegate(toolbar);
    }

    // Position 1 draws the open state (arrow), 0 the closed one (hamburger).
    public void setPosition(float position) {
        if (position == 1f) {
            arrowDrawable.setVerticalMirror(true);
        } else if (position == 0f) {
            arrowDrawable.setVerticalMirror(false);
        }
        arrowDrawable.setProgress(position);
    }
}
