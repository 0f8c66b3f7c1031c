/*
 * Stand-in for Datatransport's EventStoreConfig (not served here; the code names it V0.a_2): b is
 * the most events loaded at once.
 */
package V0;

public class a_2 {

    public final int b;

    public a_2(int loadBatchSize) {
        this.b = loadBatchSize;
    }
}
