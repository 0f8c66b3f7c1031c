/*
 * Stand-in for Kotlin's CoroutineContext (the code names it b3.i): a return type only.
 */
package b3;

public interface i {
}
