/*
 * Listener run with the widget-sync result. It pushes freshly built views to each configured
 * widget through AppWidgetManager.
 */
package app.report;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import app.callback.Listener;
import app.parcel.WidgetConfig;

import com.velrelix.app.mymoney.application.ActionWidgetProvider;
import com.velrelix.app.mymoney.util.RecordTotals;

/**
 * Redraws every action widget with what the widget-sync task gathered: each widget's
 * configuration, the total of all accounts and the newest record.
 */
public final class WidgetRefreshListener implements Listener {

    /**
     * Must be set before onSuccess runs, because both AppWidgetManager.getInstance and the view
     * builder use it.
     */
    public Context context;

    @Override
    public void onSuccess(Object result) {
        // Expects a non-null RecordTotals. items, total and record all come from one sync run, so
        // every widget shows the same total and newest record.
        RecordTotals totals = (RecordTotals) result;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (Object item : totals.items) {
            WidgetConfig config = (WidgetConfig) item;
            // Each widget is addressed by its stored widgetId, and the last argument is always
            // true here.
            manager.updateAppWidget(config.widgetId, ActionWidgetProvider.buildWidgetViews(context, config, totals.total, totals.record, true));
        }
    }

    @Override
    public void onStarted() {
    }
}
