/*
 * Stand-in for a kotlinx.coroutines flow collector (the code names it w3.h_2): a field type only.
 */
package w3;

public class h_2 {
}
