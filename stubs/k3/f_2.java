/*
 * Stand-in for kotlin.jvm.internal.FunctionReferenceImpl (kotlin-stdlib, named k3.f_2 in the code).
 * The tree only declares a field of this type (ObserverHolder.target, the enabled-changed callback of
 * androidx.activity's OnBackPressedCallback); nothing calls it.
 */
package k3;

public class f_2 {

    public f_2() {
    }

    // FunctionReferenceImpl(arity, owner, name, signature, flags)
    public f_2(int arity, Class owner, String name, String signature, int flags) {
    }
}
