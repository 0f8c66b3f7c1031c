/*
 * Stand-in for crash reporting's file store (the code names it b2.c_2): its directory c.
 */
package b2;

import java.io.File;

public final class c_2 {

    public final Object c;

    public c_2(File dir) {
        this.c = dir;
    }
}
