/*
 * Stand-in for Kotlin's IntRange (the code names it n3.c_2).
 */
package n3;

public final class c_2 extends a_2 {

    public c_2(int first, int last) {
        super(first, last);
    }
}
