/*
 * Stand-in for Datatransport's TransportContext (not served here; the code names it O0.j_2): a
 * backend with a priority c; b gives the same backend with another priority.
 */
package O0;

import L0.c_2;

public class j_2 {

    public final String backendName;

    public final c_2 c;

    public j_2(String backendName, c_2 priority) {
        this.backendName = backendName;
        this.c = priority;
    }

    // withPriority
    public j_2 b(c_2 priority) {
        return new j_2(backendName, priority);
    }

    // builder (TransportContext.builder(), whose builder the code names M2.o_2)
    public static M2.o_2 a() {
        return new M2.o_2();
    }
}
