/*
 * Stand-in for Firebase's FirebaseSessionsRegistrar (not served here): its component factories.
 * Sessions are a server service that is not served here, so there is nothing to make.
 */
package com.google.firebase.sessions;

public class FirebaseSessionsRegistrar {

    public static Object a(L.e_2 container) {
        return null;
    }

    public static Object c(L.e_2 container) {
        return null;
    }

    public static Object d(L.e_2 container) {
        return null;
    }

    public static Object e(L.e_2 container) {
        return null;
    }

    public static Object f(L.e_2 container) {
        return null;
    }
}
