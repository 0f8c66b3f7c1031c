/*
 * Stand-in for core's InputContentInfoCompat implementation of API 25 (the code names it T.f_2):
 * the platform InputContentInfo for a content URI, its description and link.
 */
package T;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class f_2 {

    public final InputContentInfo info;

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
