/*
 * Stand-in for kotlinx.coroutines' shared-flow slot (the code names it s3.P_2): a field type only.
 */
package s3;

public class P_2 {
}
