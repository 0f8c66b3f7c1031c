/*
 * Stand-in for DataStore's update message (androidx.datastore, not served here; the code names it
 * Y.l_2): its pending answer b, which the update fails with a cause.
 */
package Y;

public class l_2 extends m_2 {

    public final Answer b = new Answer();

    // CompletableDeferred: completed once, here with a failure (P = completeExceptionally)
    public static final class Answer {

        public Throwable failure;

        public synchronized boolean P(Throwable cause) {
            if (failure != null) return false;
            failure = cause;
            return true;
        }
    }
}
