/*
 * Stand-in for core's private ContentInfoCompat.Compat interface (the code names it O.e_2): the
 * wrapped content's source, clip and flags, and the platform object itself.
 */
package O;

import android.content.ClipData;
import android.view.ContentInfo;

public interface e_2 {

    int h();

    ClipData c();

    int e();

    ContentInfo g();
}
