/*
 * Stand-in for fragment's record of a request a fragment started (FragmentManager's
 * LaunchedFragmentInfo, which the code names j0.A_2): the fragment's who (f) and the request code
 * (g).
 */
package j0;

public final class A_2 {

    public final String f;

    public final int g;

    public A_2(String who, int requestCode) {
        this.f = who;
        this.g = requestCode;
    }
}
