/*
 * Stand-in for Firebase's ComponentContainer (not served here; the code names it L.e_2): looks up
 * a component by its class.
 */
package L;

public interface e_2 {

    // get
    Object a(Class type);

    // setOf: every component registered for the type
    java.util.Set i(Class type);
}
