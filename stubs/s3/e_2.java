/*
 * Stand-in for kotlinx.coroutines' CancellableContinuation (the code names it s3.e_2): its context
 * e(), resumeWith f, tryResume j and completeResume k.
 */
package s3;

public interface e_2 {

    b3.i e();

    void f(Object result);

    V1.w_2 j(Object value, j3.l_2 onCancellation);

    void k(Object token);
}
