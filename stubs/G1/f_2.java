/*
 * Stand-in for Datatransport's instance factory (the code names it G1.f_2): it holds one instance.
 */
package G1;

public final class f_2 {

    public final Object f;

    public f_2(Object instance) {
        this.f = instance;
    }
}
