/*
 * Stand-in for FirebaseApp (the code names it app.identity.AppIdentity): its persistence key.
 */
package app.identity;

public final class AppIdentity {

    public final String id;

    public AppIdentity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
