/*
 * Builds the app's store links from App.packageName and a multi-line device description from Build
 * fields; all three strings are computed once, when the class is initialized.
 */
package com.velrelix.app.mymoney.util;

import android.os.Build;

import com.velrelix.app.mymoney.application.App;

public abstract class AppConstants {

    public static final String marketUrl = "market://details?id=" + App.packageName;
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=" + App.packageName;
    /**
     * Every line has the form "label: value" and ends with a newline, so the string always ends
     * with a newline; the first line is fixed text.
     */
    public static final String deviceInfo = "name:5.8-free" + '\n' +
            "board: " + Build.BOARD + '\n' +
            "brand: " + Build.BRAND + '\n' +
            "device: " + Build.DEVICE + '\n' +
            "model: " + Build.MODEL + '\n' +
            "hardware: " + Build.HARDWARE + '\n';
}
