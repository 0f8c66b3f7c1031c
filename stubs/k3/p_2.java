/*
 * Stand-in for Kotlin's TypeIntrinsics (the code names it k3.p_2): the check that a value is a
 * function of the given arity before it is cast.
 */
package k3;

public final class p_2 {

    public static void a(int arity, Object function) {
        // Only Lambda, Function1 and Function2 get an arity here, while TypeIntrinsics also counts
        // Function0 through Function22.
        int actual = function instanceof h_2 ? ((h_2) function).arity
                : function instanceof j3.p_2 ? 2 : function instanceof j3.l_2 ? 1 : -1;
        if (function != null && actual != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + arity);
        }
    }
}
