/*
 * Stand-in for DataStore's final state (androidx.datastore, not served here; the code names it
 * Y.h_2): the error that ended the store.
 */
package Y;

public final class h_2 {

    public final Throwable error;

    public h_2(Throwable error) {
        this.error = error;
    }
}
