/*
 * Stand-in for kotlinx.coroutines' SemaphoreImpl (the code names it A3.i): its release b().
 * Coroutines are not served here.
 */
package A3;

public class i {

    /**
     * This stub throws, whereas the library's release frees a permit.
     */
    public void b() {
        throw new UnsupportedOperationException("kotlinx.coroutines is not served here");
    }
}
