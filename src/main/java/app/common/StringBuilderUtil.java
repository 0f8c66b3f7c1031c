/*
 * Stateless static helpers; the private constructor means no instance can be made.
 */
package app.common;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * Small static helpers: reading a money column, inflating an item layout, joining strings.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    /**
     * Money columns hold the Gson JSON of a BigDecimal (AppUtils.decimalToJson); this reads one
     * back. A null column gives null.
     */
    public static BigDecimal readDecimal(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, and a
        // null column string makes fromJson return null. A new Gson is built on every call.
        return new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow(column)), BigDecimal.class);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, but the layout attaches to root, which may
        // differ from parent.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String buildString(StringBuilder builder, String middle, String end) {
        // The caller's builder is changed in place, so calling this again on the same builder
        // keeps appending.
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, String middle, String end) {
        // Forwards unchanged to buildString.
        return buildString(builder, middle, end);
    }
}
