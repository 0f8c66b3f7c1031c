/*
 * Stand-in for Kotlin's Function2 (kotlin-stdlib is not served here; the code names it j3.p_2): a
 * function of two arguments.
 */
package j3;

public interface p_2 {

    // invoke
    Object g(Object first, Object second);
}
