/*
 * Acts as a one-argument callback whose kind picks the action. Kind 0 calls b() on an i target.
 * Kind 1 reports a non-null error to an F_2 store and then always removes its absolute path from
 * F_2.n while holding F_2.o. Any other kind turns a range into a substring.
 */
package app.coroutines;

import A3.i;

import Y.F_2;

import j3.l_2;

public final class FileStoreCallback extends k3.h_2 implements l_2 {
    public final int kind;
    public final Object target;

    public FileStoreCallback(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable cause = (Throwable) obj;
                ((i) this.target).b();
                return Z2.h_2.a;
            case 1:
                Throwable error = (Throwable) obj;
                if (error != null) {
                    F_2 dataStore = (F_2) this.target;
                    dataStore.k.d(new Y.h_2(error));
                }
                Object lock = F_2.o;
                F_2 closedStore = (F_2) this.target;
                synchronized (lock) {
                    F_2.n.remove(closedStore.b().getAbsolutePath());
                }
                return Z2.h_2.a;
            default:
                n3.a_2 range = (n3.c_2) obj;
                k3.g_2.e(range, "it");
                String text = (String) this.target;
                // The range end is inclusive, hence the g + 1: for text "hello" with f=1 and g=3
                // the result is "ell".
                return text.subSequence(range.f, range.g + 1).toString();
        }
    }
}
