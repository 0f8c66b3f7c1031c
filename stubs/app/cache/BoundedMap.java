/*
 * Stand-in for crash reporting's breadcrumb source (the code names it app.cache.BoundedMap; R8
 * merged several kinds into it): a kind only.
 */
package app.cache;

public final class BoundedMap {

    public final int kind;

    public BoundedMap(int kind) {
        this.kind = kind;
    }
}
