/*
 * Stand-in for lifecycle's CreationExtras.Empty (the code names it m0.a_2; its instance is b).
 */
package m0;

import J0.j_2;

public final class a_2 extends j_2 {

    public static final a_2 b = new a_2();
}
