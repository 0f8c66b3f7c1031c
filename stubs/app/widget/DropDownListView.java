/*
 * Stand-in for appcompat's hidden DropDownListView, the list that EdgeScrollTouchListener scrolls:
 * a ListView.
 */
package app.widget;

import android.content.Context;
import android.widget.ListView;

public class DropDownListView extends ListView {

    public DropDownListView(Context context) {
        super(context);
    }
}
