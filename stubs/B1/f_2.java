/*
 * Stand-in for the API 31 outline class of android.view.ContentInfo.Builder (the code names it
 * B1.f_2): each helper calls the platform builder.
 */
package B1;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class f_2 {

    public static ContentInfo.Builder e(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void j(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void k(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void l(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
