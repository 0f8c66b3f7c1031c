/*
 * Stand-in for Firebase's Component (not served here; the code names it P1.b_2): its factory f.
 */
package P1;

public class b_2 {

    public final e_2 f;

    public b_2(e_2 factory) {
        this.f = factory;
    }
}
