/*
 * Stand-in for Kotlin's Function1 (the code names it j3.l_2).
 */
package j3;

public interface l_2 {

    Object h(Object value);
}
