/*
 * Stand-in for core's ViewCompat as EdgeScrollTouchListener reads it (the code names it
 * app.view.ViewCompat2): its static map of views (private there), which the caller only reads.
 */
package app.view;

import java.util.WeakHashMap;

public final class ViewCompat2 {

    public static final WeakHashMap weakViewMap = new WeakHashMap();
}
