/*
 * Stand-in for Kotlin's Lambda base class (the code names it k3.h_2): a function of a given arity.
 */
package k3;

import j3.l_2;

public abstract class h_2 implements l_2 {

    public final int arity;

    public h_2(int arity) {
        this.arity = arity;
    }
}
