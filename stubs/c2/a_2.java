/*
 * Stand-in for Crashlytics' report transform holder (not served here; the code names it c2.a_2 and
 * only reads its shared instance b).
 */
package c2;

public final class a_2 {

    public static final a_2 b = new a_2();
}
