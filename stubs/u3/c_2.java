/*
 * Stand-in for kotlinx.coroutines' BufferedChannel constants (the code names them u3.c_2): the
 * segment size b and the cell and state markers.
 */
package u3;

import V1.w_2;

public final class c_2 {

    public static final long b = 32;

    public static final w_2 k = new w_2("SUSPEND_NO_WAITER", 0);

    public static final w_2 m = new w_2("SUSPEND", 0);

    public static final w_2 n = new w_2("RESUMED", 0);

    public static final w_2 o = new w_2("FAILED", 0);

    public static final w_2 p = new w_2("CLOSE_HANDLER_CLOSED", 0);

    public static final w_2 q = new w_2("CLOSE_HANDLER_INVOKED", 0);

    public static final w_2 r = new w_2("NO_CLOSE_CAUSE", 0);
}
