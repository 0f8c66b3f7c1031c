/*
 * Stand-in for Firebase's FirebaseCommonRegistrar (not served here): a makes a package name safe
 * for a library-version value.
 */
package com.google.firebase;

public class FirebaseCommonRegistrar {

    // safeValue: spaces and slashes become underscores
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
