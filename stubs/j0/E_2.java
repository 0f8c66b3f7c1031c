/*
 * Stand-in for the request-tracking state of fragment's FragmentManager (the code names it j0.E_2
 * and reads its private fields): D, the fragment requests waiting for a result, and c, the
 * fragments by who. This app starts no fragment request through the manager, so both are empty.
 */
package j0;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayDeque;

import B.k_2;

public final class E_2 {

    public final ArrayDeque D = new ArrayDeque();

    public final k_2 c = new k_2();

    public E_2(FragmentManager manager) {
    }
}
