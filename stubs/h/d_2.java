/*
 * Stand-in for appcompat's ActionBarDrawerToggle as ViewClickDispatcher kind 3 (its toolbar click)
 * reads it: the private drawer layout, and DrawerLayout's package-private findDrawerWithGravity and
 * gravityToString done with public calls.
 */
package h;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class d_2 {

    // mDrawerLayout
    public DrawerLayout b;

    // DrawerLayout.findDrawerWithGravity
    public static View f(DrawerLayout layout, int gravity) {
        int direction = ViewCompat.getLayoutDirection(layout);
        int wanted = GravityCompat.getAbsoluteGravity(gravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (!(child.getLayoutParams() instanceof DrawerLayout.LayoutParams)) continue;
            int childGravity = GravityCompat.getAbsoluteGravity(
                    ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity, direction);
            if ((childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == wanted) return child;
        }
        return null;
    }

    // DrawerLayout.gravityToString
    public static String l(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
        return Integer.toHexString(gravity);
    }
}
