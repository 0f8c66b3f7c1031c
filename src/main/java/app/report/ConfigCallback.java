/*
 * Listener that reacts to a finished save by asking AppUtils to schedule the app's sync. It needs
 * only the context.
 */
package app.report;

import android.content.Context;

import app.callback.Listener;
import app.parcel.WidgetConfig;

import com.velrelix.app.mymoney.util.AppUtils;

/**
 * Result of saving an action widget's configuration (kind 17). Once the row is stored, the widget
 * sync runs, which redraws every placed widget from its stored configuration. The widget host does
 * not call onUpdate after a configuration screen, so without this the new widget would stay on its
 * initial layout.
 */
public final class ConfigCallback implements Listener {
    public final Context context;
    public final int kind;
    public final WidgetConfig config;

    public ConfigCallback(Context context, int kind, WidgetConfig config) {
        this.context = context;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is not inspected, so the sync is scheduled even when TaskRunnable delivers
        // null because the save task threw.
        AppUtils.scheduleSync(context);
    }

    @Override
    public final void onStarted() {
    }
}
