/*
 * Stand-in for the handler side of the library dispatcher w0.k_2 (not served here; the code names it
 * w0.j_2): the five callbacks the dispatcher picks from.
 */
package w0;

public class j_2 {

    public void a(l_2 event) {
    }

    public void b(l_2 event) {
    }

    public void c(l_2 event) {
    }

    public void e() {
    }

    public void g() {
    }
}
