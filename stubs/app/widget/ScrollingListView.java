/*
 * Stand-in for the list that EdgeScrollTouchListener scrolls (appcompat's hidden DropDownListView;
 * the code names it app.widget.ScrollingListView): a ListView.
 */
package app.widget;

import android.content.Context;
import android.widget.ListView;

public class ScrollingListView extends ListView {

    public ScrollingListView(Context context) {
        super(context);
    }
}
