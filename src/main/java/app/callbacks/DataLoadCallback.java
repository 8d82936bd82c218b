package app.callbacks;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.app.dashboard.glassify.widgets.BaseWidget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs a widget's update again once its day data has loaded. kind is the number its caller passes;
 * it changes nothing.
 */
public final class DataLoadCallback implements Function0<Unit> {
    public final BaseWidget widget;
    public final Context context;
    public final AppWidgetManager manager;
    public final int appWidgetId;
    public final int kind;

    public DataLoadCallback(BaseWidget widget, Context context, AppWidgetManager manager, int appWidgetId, int kind) {
        this.widget = widget;
        this.context = context;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        widget.updateAppWidget(context, manager, appWidgetId);
        return Unit.INSTANCE;
    }
}
