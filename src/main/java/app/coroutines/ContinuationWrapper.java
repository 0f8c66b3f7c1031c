/*
 * Forwards every continuation call unchanged to a wrapped s3.f_2, except j. On j it passes a
 * CancellationHandler of kind 1, bound to the lock, in place of the handler given. It also clears
 * the lock's d_2.g field whenever a non-null token comes back.
 */
package app.coroutines;

import A3.d_2;

import V1.w_2;

import j3.l_2;

import s3.l0_2;

import x3.t_2;

public final class ContinuationWrapper implements s3.e_2, l0_2 {

    public final d_2 lock;

    public final s3.f_2 continuation;

    public ContinuationWrapper(d_2 lock, s3.f_2 continuation) {
        this.lock = lock;
        this.continuation = continuation;
    }

    @Override
    public final void a(t_2 segment, int index) {
        this.continuation.a(segment, index);
    }

    @Override
    public final b3.i e() {
        return this.continuation.j;
    }

    @Override
    public final void f(Object obj) {
        this.continuation.f(obj);
    }

    @Override
    public final w_2 j(Object obj, l_2 onCancellation) {
        Z2.h_2 value = (Z2.h_2) obj;
        w_2 token = this.continuation.j(value, new CancellationHandler(this.lock, 1, this));
        if (token != null) {
            d_2.g.set(this.lock, null);
        }
        return token;
    }

    @Override
    public final void k(Object obj) {
        this.continuation.k(obj);
    }
}
