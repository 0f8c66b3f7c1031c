/*
 * Stand-in for Firebase's TransportRegistrar (not served here): its component factories. Crash
 * reports go to a server service that is not served here, so there is no transport to make.
 */
package com.google.firebase.datatransport;

public class TransportRegistrar {

    public static Object a(L.e_2 container) {
        return null;
    }

    public static Object b(L.e_2 container) {
        return null;
    }

    public static Object c(L.e_2 container) {
        return null;
    }
}
