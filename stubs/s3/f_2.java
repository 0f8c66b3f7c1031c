/*
 * Stand-in for kotlinx.coroutines' CancellableContinuationImpl (the code names it s3.f_2): its
 * context j and the calls ContinuationWrapper forwards. Coroutines are not served here.
 */
package s3;

/**
 * Every call but e() throws, whereas CancellableContinuationImpl resumes, tries or completes its
 * waiting coroutine.
 */
public class f_2 implements e_2, l0_2 {

    public b3.i j;

    @Override
    public b3.i e() {
        return j;
    }

    @Override
    public void a(x3.t_2 segment, int index) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    @Override
    public void f(Object result) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    @Override
    public V1.w_2 j(Object value, j3.l_2 onCancellation) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }

    @Override
    public void k(Object token) {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
