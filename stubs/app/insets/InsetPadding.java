/*
 * Stand-in for crash reporting's deferred handler (the code names it app.insets.InsetPadding; R8
 * merged several kinds into it): its kind and target.
 */
package app.insets;

public final class InsetPadding {

    public final int kind;

    public final Object target;

    public InsetPadding(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
