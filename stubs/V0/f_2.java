/*
 * Stand-in for Datatransport's SQLiteEventStore.Function (not served here; the code names it
 * V0.f_2): work done with a database.
 */
package V0;

public interface f_2 {

    // apply
    Object a(Object input);
}
