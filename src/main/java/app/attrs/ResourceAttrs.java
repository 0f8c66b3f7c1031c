/*
 * Holds two public static integer arrays, of two and seven values, shared by every caller.
 */
package app.attrs;

public abstract class ResourceAttrs {
    public static final int[] layoutAttrs = {2130969254, 2130969685};
    public static final int[] styleableAttrs = {16842931, 2130969266, 2130969267, 2130969268, 2130969317, 2130969327, 2130969328};
}
