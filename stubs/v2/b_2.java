/*
 * Stand-in for Firebase's DefaultUserAgentPublisher (not served here; the code names it v2.b_2):
 * the library versions it reports, from the container and the shared registrar.
 */
package v2;

import java.util.Set;

public class b_2 {

    public final Set versions;

    public final c_2 registrar;

    public b_2(Set versions, c_2 registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }
}
