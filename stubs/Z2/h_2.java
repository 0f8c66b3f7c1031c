/*
 * Stand-in for Kotlin's Unit (the code names it Z2.h_2): its one instance a.
 */
package Z2;

public final class h_2 {

    public static final h_2 a = new h_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
