/*
 * Stand-in for Firebase's FirebaseInstallationsRegistrar (not served here): its component factory.
 * Installations are a server service that is not served here, so there is nothing to make.
 */
package com.google.firebase.installations;

public class FirebaseInstallationsRegistrar {

    public static Object a(L.e_2 container) {
        return null;
    }
}
