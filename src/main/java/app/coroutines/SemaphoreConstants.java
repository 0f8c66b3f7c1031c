/*
 * Keeps one shared w_2 marker instance labelled NO_OWNER.
 */
package app.coroutines;

import V1.w_2;

public abstract class SemaphoreConstants {
    public static final w_2 noOwnerMarker = new w_2("NO_OWNER", 3);
}
