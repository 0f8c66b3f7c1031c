/*
 * Stand-in for Datatransport's SQLiteEventStore (not served here; the code names it V0.h_2). No
 * events are sent to a server here, so it stores none: loading finds no events and recording a
 * dropped event keeps nothing. Its database is not available.
 */
package V0;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;

public class h_2 {

    public final a_2 i;

    public h_2(a_2 config) {
        this.i = config;
    }

    // getDb
    public SQLiteDatabase a() {
        throw new UnsupportedOperationException("the event store is not available");
    }

    // loadEvents: the stored events of a context, at most limit of them
    public ArrayList d(SQLiteDatabase database, O0.j_2 context, int limit) {
        return new ArrayList();
    }

    // recordLogEventDropped
    public void e(long count, R0.c_2 reason, String logSource) {
    }

    // toIdList: "(1,2,3)"
    public static String g(Iterable ids) {
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(',');
            }
        }
        builder.append(')');
        return builder.toString();
    }
}
