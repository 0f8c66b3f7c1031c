/*
 * Stand-in for Firebase's ComponentFactory (not served here; the code names it P1.e_2): makes a
 * component from a container.
 */
package P1;

public interface e_2 {

    // create
    Object f(L.e_2 container);
}
