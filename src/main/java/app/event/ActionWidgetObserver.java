/*
 * Keeps the widget preview on ActionWidgetConfigActivity in step with a Boolean LiveData. The mode
 * passed at construction picks the role: mode 0 rewrites the title and subtitle text, and any
 * other mode recolors the texts, the preview background and the three row backgrounds. Each change
 * reads the activity's view fields afresh, so a view that is still null is skipped rather than
 * failing.
 */
package app.event;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.velrelix.app.mymoney.ui.activity.ActionWidgetConfigActivity;
import com.velrelix.app.mymoney.util.AppUtils;
import com.velrelix.app.mymoney.util.ComponentDelegate;
import com.velrelix.app.mymoney.util.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Date;

public final class ActionWidgetObserver implements Observer {
    public final int mode;
    public final ActionWidgetConfigActivity activity;

    public ActionWidgetObserver(ActionWidgetConfigActivity actionWidgetConfigActivity, int i10) {
        this.mode = i10;
        this.activity = actionWidgetConfigActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast throws ClassCastException if the observed LiveData emits anything other than a
        // Boolean; a null value gets through the cast and is ignored below.
        Boolean bool = (Boolean) obj;
        int i10 = this.mode;
        ActionWidgetConfigActivity actionWidgetConfigActivity = this.activity;
        // Mode 0 updates the preview texts, any other mode the preview colors
        switch (i10) {
            case 0:
                if (bool != null) {
                    TextView textView = actionWidgetConfigActivity.titleView;
                    if (textView != null) {
                        // true and false each select a different string resource; the subtitle
                        // below switches between its two states in the same way.
                        textView.setText(actionWidgetConfigActivity.getString(bool.booleanValue() ? 2131951663 : 2131951817));
                    }
                    TextView textView2 = actionWidgetConfigActivity.subtitleView;
                    if (textView2 != null) {
                        // true shows a zero amount through CurrencyFormatter; false shows the
                        // current moment as month, day and 12-hour time in
                        // ComponentDelegate.locale, so 15:05 appears as 3:05 PM in the time part.
                        textView2.setText(bool.booleanValue() ? CurrencyFormatter.formatAmount(BigDecimal.ZERO, false) : AppUtils.formatDate(new Date().getTime(), "MMM dd, h:mm a", ComponentDelegate.locale));
                        return;
                    }
                    return;
                }
                return;
            default:
                if (bool != null) {
                    TextView textView3 = actionWidgetConfigActivity.titleView;
                    if (textView3 != null) {
                        // Title and subtitle each get their own color per state, while the three
                        // rows below share one background color per state.
                        textView3.setTextColor(bool.booleanValue() ? -1596 : -12434878);
                    }
                    TextView textView4 = actionWidgetConfigActivity.subtitleView;
                    if (textView4 != null) {
                        textView4.setTextColor(bool.booleanValue() ? -537 : -14606047);
                    }
                    View view = actionWidgetConfigActivity.widgetPreview;
                    if (view != null) {
                        // The preview frame swaps between two drawables rather than taking a plain
                        // color.
                        view.setBackgroundResource(bool.booleanValue() ? 2131230853 : 2131230854);
                    }
                    View view2 = actionWidgetConfigActivity.firstRow;
                    if (view2 != null) {
                        view2.setBackgroundColor(bool.booleanValue() ? 452984831 : 436207616);
                    }
                    View view3 = actionWidgetConfigActivity.secondRow;
                    if (view3 != null) {
                        view3.setBackgroundColor(bool.booleanValue() ? 452984831 : 436207616);
                    }
                    View view4 = actionWidgetConfigActivity.thirdRow;
                    if (view4 != null) {
                        view4.setBackgroundColor(bool.booleanValue() ? 452984831 : 436207616);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
