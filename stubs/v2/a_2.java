/*
 * Stand-in for Firebase's LibraryVersion (not served here; the code names it v2.a_2): a library's
 * name and version.
 */
package v2;

public class a_2 {

    public final String name;

    public final String version;

    public a_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
