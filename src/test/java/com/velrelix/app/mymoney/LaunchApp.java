/*
 * Boots the app under Robolectric, follows the chain of activities that launching opens, and
 * renders the last one to a PNG. start resolves the launcher intent, then calls next repeatedly;
 * next can click through the intro and returns the intent the current activity started. Each such
 * intent is built and set up in turn until no further activity is started. After letting posted
 * work run, the decor view is laid out at 1080 by 1920 and drawn into a bitmap.
 */
package com.velrelix.app.mymoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velrelix.app.mymoney.ui.activity.IntroActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric creates the application from the manifest, this starts
 * the manifest's launcher activity, follows the activities it opens and writes the last screen to
 * target/screen.png. With -Dintro=finish it accepts the intro's pages, which opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application started: " + context.getClass().getName());
        // The launch intent comes from the manifest's launcher entry; its component gives the
        // class name that is loaded and built.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        boolean finishIntro = "finish".equals(System.getProperty("intro"));
        // Each newly built activity becomes the subject of the next step, and the walk ends when
        // next returns null.
        for (Intent next; (next = next(activity, finishIntro)) != null; ) {
            System.out.println(activity.getClass().getSimpleName() + " opened " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // The screen's data loads on App.executor's threads
        for (int i = 0; i < 50; i++) {
            // Fifty rounds of 20 ms, about one second, give background loads time to post their
            // results, and each idleMainLooper runs what they posted.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // Exact measure specs force the fixed size regardless of the emulated display, so the
        // layout matches the 1080 by 1920 bitmap drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " shown; screen written to " + file.getAbsolutePath());
    }

    /** The activity this one started; with -Dintro=finish the intro's pages are accepted first. */
    private static Intent next(Activity activity, boolean finishIntro) {
        // Up to three clicks on the intro's action button, each followed by running the looper;
        // for any other activity, or without the flag, the condition fails at once and nothing is
        // clicked.
        for (int page = 0; finishIntro && activity instanceof IntroActivity && page < 3; page++) {
            activity.findViewById(R.id.intro_action_button).performClick();
            ShadowLooper.idleMainLooper();
        }
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once; null ends the walk in start.
        return shadowOf(activity).getNextStartedActivity();
    }
}
