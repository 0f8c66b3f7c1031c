/*
 * Stand-in for core's ContentInfoCompat (the code names it O.f_2 and builds it from its
 * platform-backed implementation, which it keeps).
 */
package O;

public final class f_2 {

    public final Object compat;

    public f_2(Object compat) {
        this.compat = compat;
    }
}
