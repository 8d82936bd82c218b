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
        // The result of the static update is passed straight back as the lazily computed value.
        if (num != null) baseWidget.updateWidget(context, num);
        return kotlin.Unit.INSTANCE;
    }
}
