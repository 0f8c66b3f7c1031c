/*
 * Stand-in for core's ContentInfoCompat (the code names it app.view.ReceivedContent): the real
 * content info, read through data.
 */
package app.view;

import androidx.core.view.ContentInfoCompat;

public final class ReceivedContent {

    public final ReceivedContentData data;

    public ReceivedContent(ContentInfoCompat info) {
        this.data = new ReceivedContentData(info);
    }

    @Override
    public String toString() {
        return data.info.toString();
    }
}
