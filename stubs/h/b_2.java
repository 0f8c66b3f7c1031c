/*
 * Stand-in for material's MaterialColors (the code names it h.b_2): a theme colour of a view, and one
 * colour laid over another with an alpha, done with the real class.
 */
package h;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class b_2 {

    // MaterialColors.getColor(view, attr)
    public static int h(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    // MaterialColors.layer(background, overlay, overlayAlpha)
    public static int s(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
