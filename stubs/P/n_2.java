/*
 * Stand-in for core's AccessibilityNodeProviderCompat platform provider of API 26 (the code names
 * it P.n_2): it wraps the compat provider it serves.
 */
package P;

/**
 * Extends no AccessibilityNodeProvider and forwards no calls, unlike core's provider.
 */
public final class n_2 {

    public final Object compat;

    public n_2(Object compat) {
        this.compat = compat;
    }
}
