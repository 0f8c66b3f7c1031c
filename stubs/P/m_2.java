/*
 * Stand-in for core's AccessibilityNodeProviderCompat platform provider of API 19 (the code names
 * it P.m_2): it wraps the compat provider it serves.
 */
package P;

/**
 * Extends no AccessibilityNodeProvider and forwards no calls, unlike core's provider.
 */
public final class m_2 {

    public final Object compat;

    public m_2(Object compat) {
        this.compat = compat;
    }
}
