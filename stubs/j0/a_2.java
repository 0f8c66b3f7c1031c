/*
 * Stand-in for fragment's BackStackRecord (the code names it j0.a_2 and sets its fields): it
 * collects what the code sets (custom animations b-e, transition f, back-stack flag g and name i,
 * whether the back stack is allowed h) and the add, replace, hide and show operations, and commits
 * them through the public FragmentTransaction API of the manager it was made for.
 */
package j0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public final class a_2 {

    public int b, c, d, e, f;

    public boolean g, h = true;

    public String i;

    private final FragmentManager manager;

    private final ArrayList<Object[]> ops = new ArrayList<>();

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    // Operation 1 adds the fragment to the container, 2 replaces the container's fragments
    public void e(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{op, containerId, fragment, tag});
    }

    public void g(Fragment fragment) {
        ops.add(new Object[]{4, 0, fragment, null});
    }

    public void h(Fragment fragment) {
        ops.add(new Object[]{5, 0, fragment, null});
    }

    public int d(boolean allowStateLoss) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (b != 0 || c != 0 || d != 0 || e != 0) transaction.setCustomAnimations(b, c, d, e);
        if (f != 0) transaction.setTransition(f);
        for (Object[] op : ops) {
            Fragment fragment = (Fragment) op[2];
            switch ((int) op[0]) {
                case 1: transaction.add((int) op[1], fragment, (String) op[3]); break;
                case 2: transaction.replace((int) op[1], fragment, (String) op[3]); break;
                case 4: transaction.hide(fragment); break;
                default: transaction.show(fragment); break;
            }
        }
        if (g) transaction.addToBackStack(i);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
