/*
 * Stand-in for Kotlin's ClassReference (the code names it k3.d_2): the Java class a and the table
 * c of Java class names that Kotlin names differently.
 */
package k3;

import java.util.HashMap;

public final class d_2 {

    public static final HashMap c = new HashMap();

    static {
        // The table is shorter than ClassReference's own, which also maps the boxed types such as
        // java.lang.Integer to kotlin.Int, and maps the Function interfaces.
        String[][] names = {
                {"java.lang.Object", "kotlin.Any"}, {"java.lang.String", "kotlin.String"},
                {"java.lang.CharSequence", "kotlin.CharSequence"}, {"java.lang.Throwable", "kotlin.Throwable"},
                {"java.lang.Number", "kotlin.Number"}, {"java.lang.Comparable", "kotlin.Comparable"},
                {"java.lang.Enum", "kotlin.Enum"}, {"java.lang.annotation.Annotation", "kotlin.Annotation"},
                {"java.lang.Iterable", "kotlin.collections.Iterable"}, {"java.util.Iterator", "kotlin.collections.Iterator"},
                {"java.util.Collection", "kotlin.collections.Collection"}, {"java.util.List", "kotlin.collections.List"},
                {"java.util.Set", "kotlin.collections.Set"}, {"java.util.Map", "kotlin.collections.Map"},
                {"boolean", "kotlin.Boolean"}, {"char", "kotlin.Char"}, {"byte", "kotlin.Byte"},
                {"short", "kotlin.Short"}, {"int", "kotlin.Int"}, {"float", "kotlin.Float"},
                {"long", "kotlin.Long"}, {"double", "kotlin.Double"},
        };
        for (String[] pair : names) c.put(pair[0], pair[1]);
    }

    public final Class a;

    public d_2(Class jClass) {
        this.a = jClass;
    }
}
