/*
 * Stand-in for crash reporting's DisabledBreadcrumbSource: a kind only.
 */
package app.cache;

public final class DisabledBreadcrumbSource {

    public final int kind;

    public DisabledBreadcrumbSource(int kind) {
        this.kind = kind;
    }
}
