/*
 * Counts taps on a view to unlock a hidden message. Once twenty taps land within 5 seconds of the
 * first tap in a run, it derives a key from a fixed password and salt, decrypts a fixed ciphertext
 * with AesCbcWithIntegrity and shows the result as a long Toast. Any exception during key
 * derivation or decryption is ignored, so nothing is shown.
 */
package com.velrelix.app.mymoney.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tozny.crypto.android.AesCbcWithIntegrity;

public final class ClickCounterListener implements View.OnClickListener {

    public final Context context;
    public int clickCount;
    public long lastClickTime;

    public ClickCounterListener(Context context) {
        super();
        this.context = context;
        clickCount = 0;
        lastClickTime = 0;
    }

    @Override
    public void onClick(View v) {
        final long now = System.currentTimeMillis();

        // The window is measured from the first tap of a run, not from the previous tap, because
        // lastClickTime is reset only when a run starts. Example: first tap at 1000 ms, then taps
        // at 5900 ms (count 2) and 6100 ms; 6100 - 1000 = 5100, which exceeds 5000, so the count
        // restarts at 1.
        if (lastClickTime != 0 && (now - lastClickTime) <= 5000) clickCount++;
        else {
            lastClickTime = now;
            clickCount = 1;
        }

        // The test is equality, so taps 21 and later in the same run do nothing until the window
        // expires and a new run begins.
        if (clickCount == 20) {
            try {
                AesCbcWithIntegrity.SecretKeys holder = AesCbcWithIntegrity.generateKeyFromPassword("PASSWORD_PLACEHOLDER", "SALT_PLACEHOLDER");
                String decrypted = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(
                        "6V2VJtbluNN8F8/nkAK6mw==:Yy0bOgc1WrbHLB/FAUGMHE8+mS18zvcwR+MoZjIfGBM=:2YxOXF6MPjceKQ8r4UswaHMJ/dbibWJUlsh4wNqUkNG99isnK6St/PfchvsPM6kytp48hAXqrBQb6t72W0a1lw=="
                ), holder);
                Toast.makeText(context, decrypted, Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }
    }
}
