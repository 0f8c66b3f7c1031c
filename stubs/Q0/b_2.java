/*
 * Stand-in for Datatransport's dependency provider interface (a javax.inject Provider, which the
 * code names Q0.b_2).
 */
package Q0;

public interface b_2 {

    Object get();
}
