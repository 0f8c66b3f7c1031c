/*
 * Stand-in for Kotlin's Intrinsics (the code names it k3.g_2): the null check of a parameter.
 */
package k3;

public final class g_2 {

    public static void e(Object value, String name) {
        // The message leaves out the method that Intrinsics names next to the parameter.
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
