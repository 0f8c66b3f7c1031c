/*
 * Stand-in for DataStore's single-process store (androidx.datastore, not served here; the code
 * names it Y.F_2): its data flow h and its update, which applies the update's transform to the
 * current value. The stand-in keeps the value in memory.
 */
package Y;

import app.flow.Transformer;

public class F_2 {

    public Transformer h;

    public Object value;

    // updateData: runs the transform on the current value and keeps its result
    public Object k(b0.c_2 update, d3.c_2 continuation) {
        value = update.transform.g(value, continuation);
        return value;
    }
}
