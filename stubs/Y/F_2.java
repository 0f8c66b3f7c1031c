/*
 * Stand-in for DataStore's single-process store (androidx.datastore, not served here; the code
 * names it Y.F_2): its data flow h and its update, which applies the update's transform to the
 * current value. The stand-in keeps the value in memory.
 */
package Y;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.flow.Transformer;

public class F_2 {

    public Transformer h;

    public Object value;

    // updateData: runs the transform on the current value and keeps its result
    public Object k(b0.c_2 update, d3.c_2 continuation) {
        value = update.transform.g(value, continuation);
        return value;
    }

    // The store's file; b() is its getter
    public File file;

    public File b() {
        return file;
    }

    // The store's state as app.coroutines.FileStoreCallback sets it when the store ends
    public final State k = new State();

    public static final class State {

        public Object value;

        public void d(Object value) {
            this.value = value;
        }
    }

    // The paths of the open stores and the lock they are changed under
    public static final Set n = new HashSet();

    public static final Object o = new Object();
}
