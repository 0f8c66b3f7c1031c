/*
 * Stand-in for a Datatransport metadata row (not served here; the code names it V0.g_2): name a
 * and value b.
 */
package V0;

public class g_2 {

    public final String a;

    public final String b;

    public g_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
