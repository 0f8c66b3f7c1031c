/*
 * Stand-in for two library roles the code names n2.d_2: kind 16, crash reporting's settings JSON
 * transform for settings version 3 (crash reports go to a server service that is not served here:
 * the settings it builds only carry their time); and androidx.core.view.SoftwareKeyboardControllerCompat
 * (core 1.12+), built from a View by SheetDialog and handed to its insets controllers.
 */
package n2;

import android.view.View;

import org.json.JSONObject;

import E1.e_2;
import d2.c_2;

public final class d_2 implements d2.d_2 {

    public final int kind;
    public final View view;

    public d_2(int kind) {
        this.kind = kind;
        this.view = null;
    }

    public d_2(View view) {
        this.kind = 0;
        this.view = view;
    }

    @Override
    public c_2 e(e_2 clock, JSONObject json) {
        // Ignores clock and json, while the settings transform parses json and times the settings
        // by the given clock.
        return new c_2(System.currentTimeMillis());
    }
}
