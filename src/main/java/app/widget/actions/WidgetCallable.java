package app.widget.actions;

import android.content.Context;

import com.app.dashboard.glassify.widgets.BaseWidget;

import kotlin.jvm.functions.Function0;

/**
 * Defers a present-only widget update until invoke() is called, so the widget, id and context are
 * captured now and used later.
 */
public final class WidgetCallable implements Function0 {
    public final BaseWidget widget;

    public final Context context;
    public final Integer appWidgetId;

    public WidgetCallable(Integer appWidgetId, BaseWidget baseWidget, Context context) {
        this.appWidgetId = appWidgetId;
        this.widget = baseWidget;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        BaseWidget baseWidget = this.widget;
        Integer num = this.appWidgetId;
        Context context = this.context;
        // The widget is updated only when an id is present; the lazily computed value is Unit.
        if (num != null) baseWidget.updateWidget(context, num);
        return kotlin.Unit.INSTANCE;
    }
}
