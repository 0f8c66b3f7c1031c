/*
 * Stand-in for fragment's fragment store (the code names it B.k_2): fragments found by who. See
 * j0.E_2: it holds none.
 */
package B;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public final class k_2 {

    private final HashMap<String, Fragment> byWho = new HashMap<>();

    /**
     * Always null here because the map is never filled, whereas the library searches its active
     * fragments.
     */
    public Fragment e(String who) {
        return byWho.get(who);
    }

    // The channel field R8 merged into this class (DataStore's actor holds its message queue
    // here; see app.coroutines.CancellationHandler)
    public Object f;
}
