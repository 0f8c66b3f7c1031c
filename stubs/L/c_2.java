/*
 * Stand-in for core's font-provider query wrapper interface (FontProvider's ContentQueryWrapper,
 * which the code names L.c_2): a content-provider query that can be closed.
 */
package L;

import android.database.Cursor;
import android.net.Uri;

public interface c_2 {

    void close();

    Cursor f(Uri uri, String[] projection, String[] selectionArgs);
}
