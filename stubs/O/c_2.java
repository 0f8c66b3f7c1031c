/*
 * Stand-in for core's ContentInfoCompat builder interface (BuilderCompat, which the code names
 * O.c_2): flags, extras and link of a content item, and the built item.
 */
package O;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {

    void j(int flags);

    void b(Bundle extras);

    void d(Uri linkUri);

    f_2 a();
}
