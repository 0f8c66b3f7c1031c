/*
 * Stand-in for Kotlin's ContinuationImpl (kotlin-stdlib is not served here; the code names it
 * d3.c_2): the state of a suspended call.
 */
package d3;

public abstract class c_2 {

    // The continuation to resume when this call completes
    public final Object completion;

    public c_2() {
        this.completion = null;
    }

    public c_2(b3.d_2 completion) {
        this.completion = completion;
    }

    public c_2(c_2 completion) {
        this.completion = completion;
    }

    // invokeSuspend: resumes the call with a result
    public abstract Object m(Object result);
}
