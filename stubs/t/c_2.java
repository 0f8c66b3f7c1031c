/*
 * Stand-in for concurrent-futures' failure value (AbstractResolvableFuture.Failure, which the code
 * names t.c_2).
 */
package t;

public final class c_2 {

    public final Throwable exception;

    public c_2(Throwable exception) {
        this.exception = exception;
    }
}
