/*
 * Stand-in for Firebase's library-version extractor (not served here; the code names it D2.f_2):
 * f says which value it reads (10 target SDK, 11 min SDK, 12 device type, other installer).
 */
package D2;

public class f_2 {

    public final int f;

    public f_2(int f) {
        this.f = f;
    }
}
