/*
 * Chooses the first screen: the intro while the "key_ftl_20" preference is true or unset,
 * otherwise the main screen, with the "key_internal_call" extra set on both paths. getLaunchIntent
 * makes the same choice for callers that supply only a Context, adding task flags, while onCreate
 * starts the chosen screen directly and finishes itself.
 */
package com.velrelix.app.mymoney.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import c.o_2;

import androidx.appcompat.app.AppCompatActivity;

import com.velrelix.app.mymoney.application.App;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public static Intent getLaunchIntent(Context context) {
        Intent intent;

        // The default of true means a missing flag sends the user to the intro.
        if (((SharedPreferences) App.settings.preferences).getBoolean("key_ftl_20", true)) {
            intent = new Intent(context, IntroActivity.class);
            intent.putExtra("key_internal_call", true);
            // The intro path uses CLEAR_TOP while the main path clears the whole task; both then
            // get NEW_TASK, which FLAG_ACTIVITY_CLEAR_TASK needs in order to take effect.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("key_internal_call", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        o_2.a(this);

        Intent intent;

        if (((SharedPreferences) App.settings.preferences).getBoolean("key_ftl_20", true)) {
            intent = new Intent(this, IntroActivity.class);
            intent.putExtra("key_internal_call", true);
        } else {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("key_internal_call", true);
        }

        startActivity(intent);
        // Finishing right after startActivity removes the splash from the back stack.
        finish();
    }
}
