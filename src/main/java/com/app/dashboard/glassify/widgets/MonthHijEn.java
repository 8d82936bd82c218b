/*
 * Renders a home-screen widget with a month image, a day image and six date text views, filling
 * them from the shared calendar response held in WidgetConfigStore. Each update loads this
 * widget's config, builds fresh RemoteViews and hands them to the base class through setViews.
 * When no calendar is cached, or the config's date is stale, it also starts a reload through
 * loadDataTime. It then wires listeners, loads the images, sets the text and sizes, and pushes the
 * views to AppWidgetManager. The static helpers return Kotlin's Unit, which matches a function
 * type that has no result.
 */
package com.app.dashboard.glassify.widgets;

import app.util.MathUtils;

import app.calendar.CalendarData;
import app.calendar.CalendarResponse;
import app.calendar.EnDateExtended;
import app.calendar.HijriDate;

import app.config.remote.WidgetConfigStore;
import app.config.remote.WidgetStoreRef;

import app.widget.actions.MonthWidgetUpdater;

import app.callbacks.DataLoadCallback;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.app.dashboard.glassify.R;
import com.app.dashboard.glassify.models.WidgetConfig;

import kotlin.Pair;
import kotlin.Unit;

public final class MonthHijEn extends BaseWidget {

    /**
     * Re-runs the full update for one widget id and returns Unit so it can serve as a Kotlin
     * function value.
     */
    private static final Unit runInvokeUpdate(
            MonthHijEn monthHijEn, Context context, AppWidgetManager appWidgetManager, int i) {
        monthHijEn.updateAppWidget(context, appWidgetManager, i);
        return Unit.INSTANCE;
    }

    /**
     * Pushes the given views to widget id i unchanged.
     */
    public static Unit refreshViews(
            AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        WidgetStoreRef widgetStoreRef = WidgetConfigStore.store;
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }

    /**
     * Does the same as refreshViews: it sends the views to id i exactly as given.
     */
    public static Unit redrawViews(
            AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        WidgetStoreRef widgetStoreRef = WidgetConfigStore.store;
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }

    public static Unit updateViews(
            AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        // Puts the placeholder drawable in the month image slot, replacing whatever was there,
        // before the views are pushed.
        remoteViews.setImageViewResource(R.id.imgMonth, R.drawable.widget_holder_img);
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }

    public MonthHijEn() {
        super(false, 1, null);
    }

    @Override
    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int i) {
        CalendarData data;
        CalendarData data3;
        CalendarData data4;
        CalendarData data5;
        HijriDate hijri;
        HijriDate hijri3;
        HijriDate hijri4;
        HijriDate hijri5;
        EnDateExtended english;
        EnDateExtended english4;
        EnDateExtended english5;
        EnDateExtended english6;
        super.updateAppWidget(context, appWidgetManager, i);
        WidgetStoreRef widgetStoreRef = WidgetConfigStore.store;
        WidgetConfig config = WidgetConfigStore.loadConfig(i, context, MonthHijEn.class.getName());
        // A new RemoteViews is built on every call, so earlier view edits carry over only through
        // the config and the cache.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_month_hij_eng);
        setViews(remoteViews);
        CalendarResponse calendarResponse = WidgetConfigStore.calendar;
        // The reload is only requested here and is not awaited. The rest of this method runs at
        // once with whatever is cached, which may still be null.
        if (calendarResponse == null || MathUtils.isStale(config.getDateTime())) {
            loadDataTime(context, new DataLoadCallback(this, context, appWidgetManager, i, 6), new MonthWidgetUpdater(remoteViews, appWidgetManager, i, 15));
        }
        int appWidgetId = i;
        initListeners(context, appWidgetId, appWidgetId, config);
        updateView(config, context);
        CalendarResponse calendarResponse2 = WidgetConfigStore.calendar;
        // Walks calendar, data, hijri and english in turn. If any link is null, the image URL
        // passed on is null.
        loadBitmapImageInto(context, (calendarResponse2 == null || (data = calendarResponse2.getData()) == null || (hijri = data.getHijri()) == null || (english = hijri.getEnglish()) == null) ? null : english.getMonthImg(), remoteViews, R.id.imgMonth, new MonthWidgetUpdater(appWidgetManager, i, remoteViews, 16));
        // The day image depends on the configured Hijri day offset (-1, 0 or +1)
        int hijriOffSet = config.getHijriOffSet();
        // An offset of -1 picks the minus-day image and 1 picks the plus-day image. Any other
        // value, such as 0 or 2, falls through to the plain day image.
        if (hijriOffSet != -1) {
            if (hijriOffSet != 1) {
                CalendarResponse calendarResponse3 = WidgetConfigStore.calendar;
                loadBitmapImageInto(context, (calendarResponse3 == null || (data5 = calendarResponse3.getData()) == null || (hijri5 = data5.getHijri()) == null || (english6 = hijri5.getEnglish()) == null) ? null : english6.getDayImg(), remoteViews, R.id.imgDayImg, new MonthWidgetUpdater(appWidgetManager, i, remoteViews, 17));
            } else {
                CalendarResponse calendarResponse4 = WidgetConfigStore.calendar;
                loadBitmapImageInto(context, (calendarResponse4 == null || (data4 = calendarResponse4.getData()) == null || (hijri4 = data4.getHijri()) == null || (english5 = hijri4.getEnglish()) == null) ? null : english5.getDayImgPlus(), remoteViews, R.id.imgDayImg, new MonthWidgetUpdater(appWidgetManager, i, remoteViews, 17));
            }
        } else {
            CalendarResponse calendarResponse5 = WidgetConfigStore.calendar;
            loadBitmapImageInto(context, (calendarResponse5 == null || (data3 = calendarResponse5.getData()) == null || (hijri3 = data3.getHijri()) == null || (english4 = hijri3.getEnglish()) == null) ? null : english4.getDayImgMinus(), remoteViews, R.id.imgDayImg, new MonthWidgetUpdater(appWidgetManager, i, remoteViews, 17));
        }
        boolean isArabic = config.isArabic();
        final Integer[] dateViewIds = {R.id.tvD1, R.id.tvDD1, R.id.tvD2, R.id.tvDD2, R.id.tvD3, R.id.tvDD3};
        updateDateTime(context, dateViewIds, config, isArabic);
        // Each of the six text views and the divider is paired with the value 20. The two image
        // ids are passed with these pairs so the config can drive their sizing.
        updateSizesVr(context, new Pair[]{new Pair(R.id.tvD1, 20), new Pair(R.id.tvDD1, 20), new Pair(R.id.tvD2, 20), new Pair(R.id.tvDD2, 20), new Pair(R.id.tvD3, 20), new Pair(R.id.tvDD3, 20), new Pair(R.id.divider, 20)}, R.id.imgMonth, R.id.imgDayImg, config);
        // This is the final push for this pass. The image loads above were each given their own
        // updater to use when they finish.
        appWidgetManager.updateAppWidget(i, getViews());
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each id is updated on its own. An empty array does nothing beyond the super call.
        for (int i : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, i);
        }
    }
}
