/*
 * Stand-in for lifecycle's CreationExtras (the code names it J0.j_2; lifecycle 2.3.1 has none):
 * extra values handed to a view-model factory. This build hands none.
 */
package J0;

public class j_2 {
}
