/*
 * Stand-in for Crashlytics' report JSON encoder (not served here; the code names it Z1.a_2, shared
 * instance a). Crash reports go to a server service that is not served here: q only gives the
 * report's text form.
 */
package Z1;

import Y1.O0_2;

public final class a_2 {

    public static final a_2 a = new a_2();

    // encode
    public String q(O0_2 report) {
        return String.valueOf(report);
    }
}
