/*
 * Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (the code names it k3.n_2.a).
 */
package k3;

public final class n_2 {

    public static d_2 a(Class jClass) {
        return new d_2(jClass);
    }
}
