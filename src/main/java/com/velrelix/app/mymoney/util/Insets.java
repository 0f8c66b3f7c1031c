/*
 * Immutable holder for four int edge values: left, top, right and bottom. Two instances are equal
 * exactly when all four values match. The hash and the text form are derived from the same four
 * fields.
 */
package com.velrelix.app.mymoney.util;

public final class Insets {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof Insets) {
            Insets insets = (Insets) obj;
            return left == insets.left &&
                    this.top == insets.top &&
                    right == insets.right &&
                    bottom == insets.bottom;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme, with int overflow wrapping
        // silently. Example: (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((((left * 31) + top) * 31) + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        final String s = "a;b;c;d";
        Object[] objArr = new Object[4];
        objArr[0] = Integer.valueOf(left);
        objArr[1] = Integer.valueOf(top);
        objArr[2] = right;
        objArr[3] = bottom;
        // Labels come from splitting "a;b;c;d", and the labels pair with the values by index.
        // Insets(1, 2, 3, 4) therefore prints "Insets[a=1, b=2, c=3, d=4]", with a comma placed
        // only between pairs.
        String[] split = s.length() != 0? s.split(";") : new String[0];
        StringBuilder sb = new StringBuilder();
        sb.append(Insets.class.getSimpleName());
        sb.append("[");
        int i = 0;
        while (i < split.length) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
            i++;
        }
        sb.append("]");
        return sb.toString();
    }
}
