/*
 * Stand-in for Kotlin's ContinuationImpl (kotlin-stdlib is not served here; the code names it
 * d3.c_2): the state of a suspended call.
 */
package d3;

public abstract class c_2 {
}
