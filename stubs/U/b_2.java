/*
 * Stand-in for core's CompoundButtonCompat (the code names it U.b_2): the button tint list, got and
 * set with the real class.
 */
package U;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

public final class b_2 {

    public static ColorStateList a(CompoundButton button) {
        return CompoundButtonCompat.getButtonTintList(button);
    }

    public static void c(CompoundButton button, ColorStateList tint) {
        CompoundButtonCompat.setButtonTintList(button, tint);
    }
}
