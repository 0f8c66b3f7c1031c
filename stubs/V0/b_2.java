/*
 * Stand-in for Datatransport's PersistedEvent (not served here; the code names it V0.b_2): a
 * stored event's id a, its transport context b and the event c.
 */
package V0;

public class b_2 {

    public final long a;

    public final O0.j_2 b;

    public final O0.i c;

    public b_2(long id, O0.j_2 context, O0.i event) {
        this.a = id;
        this.b = context;
        this.c = event;
    }
}
