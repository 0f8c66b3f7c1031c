/*
 * Stand-in for DataStore's DataStore interface (androidx.datastore, not served here; the code names
 * it Y.g_2): the stored data as a flow and its update with a transform.
 */
package Y;

import app.flow.Transformer;

public interface g_2 {

    // updateData(transform, continuation)
    Object k(j3.p_2 transform, d3.c_2 continuation);

    Transformer getData();
}
