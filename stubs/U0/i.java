/*
 * Stand-in for Datatransport's Uploader (not served here; the code names it U0.i): its event store
 * c and its client-health store i.
 */
package U0;

public class i {

    public final Object c;

    public final Object i;

    public i(Object eventStore, Object clientHealthStore) {
        this.c = eventStore;
        this.i = clientHealthStore;
    }
}
