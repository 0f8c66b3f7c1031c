/*
 * Stand-in for Firebase's Provider (not served here; the code names it o2.b_2): gives a value.
 */
package o2;

public interface b_2 {

    Object get();
}
