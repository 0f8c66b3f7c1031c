/*
 * Stand-in for DataStore's flow of preferences (androidx.datastore, not served here; the code names
 * it s0.c_2): its collect q(collector, continuation), resumed by CollectContinuation.
 */
package s0;

public class c_2 {

    public Object q(Object collector, d3.c_2 continuation) {
        // Always throws, where DataStore's flow would suspend and collect.
        throw new UnsupportedOperationException("androidx.datastore is not served here");
    }
}
