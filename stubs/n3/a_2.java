/*
 * Stand-in for Kotlin's IntProgression (the code names it n3.a_2): first f and last g, both
 * inclusive.
 */
package n3;

public class a_2 {

    public final int f;

    public final int g;

    public a_2(int first, int last) {
        this.f = first;
        this.g = last;
    }
}
