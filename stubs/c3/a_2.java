/*
 * Stand-in for Kotlin's CoroutineSingletons (the code names it c3.a_2): the marker a suspended call
 * returns.
 */
package c3;

public enum a_2 {
    COROUTINE_SUSPENDED
}
