/*
 * Renders one English Gregorian month widget for each widget id. onUpdate hands each id to
 * updateAppWidget, which reads that id's config and builds a fresh RemoteViews from the
 * month_gre_en layout. When the shared calendar response is missing or the config date is expired,
 * it starts a data load. It then fills the month and day images, the date text and the view sizes,
 * and pushes the result. Image URLs come from the static WidgetConfigStore.calendarResponse, so
 * every instance of every widget class reads the same response. The private static helpers either
 * rerun the update for an id or push a given RemoteViews, and the public static wrappers forward
 * to them.
 */
package com.app.dashboard.glassify.widgets;

import app.util.MathUtils;

import app.calendar.CalendarData;
import app.calendar.CalendarResponse;
import app.calendar.EnDate;
import app.calendar.GregorianDate;

import app.config.remote.WidgetConfigStore;
import app.config.remote.WidgetStoreRef;

import app.callbacks.DataLoadCallback;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import app.widget.actions.MonthWidgetUpdater;

import com.app.dashboard.glassify.R;
import com.app.dashboard.glassify.models.WidgetConfig;

import kotlin.Pair;
import kotlin.Unit;

public final class MonthGreEn extends BaseWidget {

    
    public MonthGreEn() {
        super(false, 1, null);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id is rebuilt on its own, so an empty array leaves every widget untouched.
        for (int i : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, i);
        }
    }

    @Override
    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int i) {
        super.updateAppWidget(context, appWidgetManager, i);
        WidgetStoreRef companion = WidgetConfigStore.Companion;
        // The config is keyed by the widget id together with this class's fully qualified name.
        WidgetConfig config = WidgetConfigStore.getConfig(i, context, MonthGreEn.class.getName());
        final RemoteViews v = new RemoteViews(context.getPackageName(), R.layout.month_gre_en);
        setViews(v);
        // Load the calendar data when nothing is cached or the saved date has expired.
        if (WidgetConfigStore.calendarResponse == null || MathUtils.isExpired(config.getDateTime())) {
            // Later steps read calendarResponse again rather than taking a result from this call,
            // so they see whatever the store holds once loadDataTime returns.
            loadDataTime(context, new DataLoadCallback(this, context, appWidgetManager, i, 3), new MonthWidgetUpdater(v, appWidgetManager, i, 6));
        }
        initListeners(context, i, i, config);
        updateView(config, context);
        CalendarResponse responseJson = WidgetConfigStore.calendarResponse;
        CalendarData data;
        GregorianDate gregorian;
        EnDate english;
        // The month image URL comes from the chain response, data, gregorian, english. A null at
        // any link passes a null source to loadBitmapImageInto, as happens when no response has
        // been stored yet.
        loadBitmapImageInto(context, (responseJson == null || (data = responseJson.getData()) == null || (gregorian = data.getGregorian()) == null || (english = gregorian.getEnglish()) == null) ? null : english.getMonthImg(), v, R.id.imgMonth, new MonthWidgetUpdater(appWidgetManager, i, v, 7));
        CalendarResponse responseJson2 = WidgetConfigStore.calendarResponse;
        CalendarData data2;
        GregorianDate gregorian2;
        EnDate english2;
        // The chain is the same as above, but it reads the day image and targets imgDayImg.
        loadBitmapImageInto(context, (responseJson2 == null || (data2 = responseJson2.getData()) == null || (gregorian2 = data2.getGregorian()) == null || (english2 = gregorian2.getEnglish()) == null) ? null : english2.getDayImg(), v, R.id.imgDayImg, new MonthWidgetUpdater(appWidgetManager, i, v, 8));
        // The three D and three DD text views are passed as one array, along with the config's
        // isArabic value.
        updateDateTime(context, new Integer[]{R.id.tvD1, R.id.tvD2, R.id.tvD3, R.id.tvDD1, R.id.tvDD2, R.id.tvDD3}, config, config.isArabic());
        // Each of the six date text views and the divider is paired with the same value, 20. Both
        // image ids are passed next to them.
        updateSizesVr(context, new Pair[]{new Pair(R.id.tvD1, 20), new Pair(R.id.tvD2, 20), new Pair(R.id.tvD3, 20), new Pair(R.id.tvDD1, 20), new Pair(R.id.tvDD2, 20), new Pair(R.id.tvDD3, 20), new Pair(R.id.divider, 20)}, R.id.imgMonth, R.id.imgDayImg, config);
        // The push sends getViews(), not the local v.
        appWidgetManager.updateAppWidget(i, getViews());
    }

    // Entry points used by the callback objects created in updateAppWidget.
    public static Unit refreshWidget(MonthGreEn widget, Context context, AppWidgetManager appWidgetManager, int i) {
        // This reruns the whole update for the id, so a new RemoteViews is built rather than the
        // earlier one being reused.
        return updateAppWidget$lambda$0(widget, context, appWidgetManager, i);
    }

    public static Unit redrawViews(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        return updateAppWidget$lambda$3(appWidgetManager, i, remoteViews);
    }

    public static Unit refreshViews(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        return updateAppWidget$lambda$2(appWidgetManager, i, remoteViews);
    }

    public static Unit updateViews(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        // The private helper takes the RemoteViews first, so the wrapper reorders the arguments.
        return updateAppWidget$lambda$1(remoteViews, appWidgetManager, i);
    }

    private static final Unit updateAppWidget$lambda$0(MonthGreEn this$0, Context context, AppWidgetManager appWidgetManager, int i) {
        this$0.updateAppWidget(context, appWidgetManager, i);
        return Unit.INSTANCE;
    }

    // Shows the default cover image and pushes the views.
    private static final Unit updateAppWidget$lambda$1(RemoteViews remoteViews, AppWidgetManager appWidgetManager, int i) {
        // Whatever imgMonth showed is replaced with the bundled cover_4 drawable, and then the
        // same RemoteViews object that was passed in is pushed.
        remoteViews.setImageViewResource(R.id.imgMonth, R.drawable.cover_4);
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }

    private static final Unit updateAppWidget$lambda$2(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        WidgetStoreRef companion = WidgetConfigStore.Companion;
        // The passed views are pushed unchanged. lambda$3 below does exactly the same.
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }

    private static final Unit updateAppWidget$lambda$3(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        WidgetStoreRef companion = WidgetConfigStore.Companion;
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }
}
