/*
 * Stand-in for Datatransport's PriorityMapping (not served here; the code names it Y0.a_2): the
 * priority stored under a number.
 */
package Y0;

import L0.c_2;

public final class a_2 {

    // valueOf
    public static c_2 b(int value) {
        return c_2.values()[value];
    }
}
