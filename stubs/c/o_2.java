/*
 * Stand-in for androidx.activity.EdgeToEdge (activity 1.8, named c.o_2 in the code), whose
 * enable(ComponentActivity) is not in the served activity 1.2.4. It does the same with platform and
 * core 1.5.0 calls: the window draws behind transparent system bars (a scrim behind the navigation bar
 * where the platform cannot keep its contrast) and the bar icons follow the night mode.
 */
package c;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class o_2 {

    private static final int LIGHT_SCRIM = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);

    private static final int DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private o_2() {
    }

    // enable(activity)
    public static void a(Activity activity) {
        // Any Activity is taken and the bar styles are fixed, whereas EdgeToEdge.enable takes a
        // ComponentActivity and optional SystemBarStyle arguments.
        Window window = activity.getWindow();
        View view = window.getDecorView();
        boolean dark = (view.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        if (Build.VERSION.SDK_INT < 23) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!dark);
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(true);
            controller.setAppearanceLightNavigationBars(!dark);
        } else if (Build.VERSION.SDK_INT >= 26) {
            window.setNavigationBarColor(dark ? DARK_SCRIM : LIGHT_SCRIM);
            controller.setAppearanceLightNavigationBars(!dark);
        } else {
            window.setNavigationBarColor(DARK_SCRIM);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
