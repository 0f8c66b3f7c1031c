/*
 * Stand-in for the compat implementation inside core's ContentInfoCompat (the code names it
 * app.view.ReceivedContentData): source, clip and flags, read from the real content info.
 */
package app.view;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

public final class ReceivedContentData {

    public final ContentInfoCompat info;

    public ReceivedContentData(ContentInfoCompat info) {
        this.info = info;
    }

    public int getSource() {
        return info.getSource();
    }

    public ClipData getClip() {
        return info.getClip();
    }

    public int getFlags() {
        return info.getFlags();
    }
}
