/*
 * Renders one Arabic Hijri month widget for each widget id, using the month_hij_ar layout.
 * onUpdate forwards each id to updateAppWidget. That method loads the id's config and starts a
 * data load when the shared response is absent or the config date is expired. It then fills the
 * images and date text from the static WidgetConfigStore.calendarResponse and pushes the views.
 * Both images are read from the response's hijri.arabic block. The month image is fixed, and the
 * day image is chosen by the config's Hijri offset. The private static helpers, reached through
 * the public wrappers, either rerun the update for an id or push a given RemoteViews.
 */
package com.app.dashboard.glassify.widgets;

import app.util.MathUtils;

import app.calendar.CalendarData;
import app.calendar.CalendarResponse;
import app.calendar.HijriDate;
import app.calendar.ArDateExtended;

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

public final class MonthHijAr extends BaseWidget {

    
    public MonthHijAr() {
        super(false, 1, null);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Ids are processed one after another. An empty array updates nothing.
        for (int i : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, i);
        }
    }

    @Override
    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int i) {
        super.updateAppWidget(context, appWidgetManager, i);
        WidgetStoreRef companion = WidgetConfigStore.Companion;
        // The lookup key is the widget id plus this class's name, so this class does not share
        // config entries with MonthGreEn for the same id.
        final WidgetConfig config = WidgetConfigStore.getConfig(i, context, MonthHijAr.class.getName());
        final RemoteViews v = new RemoteViews(context.getPackageName(), R.layout.month_hij_ar);
        setViews(v);
        // Load the calendar data when nothing is cached or the saved date has expired.
        if (WidgetConfigStore.calendarResponse == null || MathUtils.isExpired(config.getDateTime())) {
            // The response is read again below instead of being taken from this call, so rendering
            // uses whatever the store holds once loadDataTime returns, which may still be null.
            loadDataTime(context, new DataLoadCallback(this, context, appWidgetManager, i, 4), new MonthWidgetUpdater(v, appWidgetManager, i, 9));
        }
        initListeners(context, i, i, config);
        updateView(config, context);
        CalendarResponse responseJson = WidgetConfigStore.calendarResponse;
        CalendarData data;
        HijriDate hijri;
        ArDateExtended arabic;
        // A null anywhere in the chain response, data, hijri, arabic gives a null month image
        // source. The month image ignores the Hijri offset.
        loadBitmapImageInto(context, (responseJson == null || (data = responseJson.getData()) == null || (hijri = data.getHijri()) == null || (arabic = hijri.getArabic()) == null) ? null : arabic.getMonthImg(), v, R.id.imgMonth, new MonthWidgetUpdater(appWidgetManager, i, v, 10));
        // Pick the day image that matches the configured Hijri offset.
        String str;
        CalendarData dayData;
        // An offset of -1 reads getDayImgMinus and 1 reads getDayImgPlus. Zero and every other
        // value read getDayImg, so an offset of 2 falls through to the default and shows the plain
        // day image.
        switch (config.getHijriOffSet()) {
            case -1:
                CalendarResponse responseJson2 = WidgetConfigStore.calendarResponse;
                HijriDate hijri2;
                ArDateExtended arabic2;
                // All three branches walk the same null-checked chain and differ only in the final
                // getter. When the chain breaks, str is null.
                str = (responseJson2 == null || (dayData = responseJson2.getData()) == null || (hijri2 = dayData.getHijri()) == null || (arabic2 = hijri2.getArabic()) == null) ? null : arabic2.getDayImgMinus();
                break;
            case 0:
            default:
                CalendarResponse responseJson3 = WidgetConfigStore.calendarResponse;
                HijriDate hijri3;
                ArDateExtended arabic3;
                str = (responseJson3 == null || (dayData = responseJson3.getData()) == null || (hijri3 = dayData.getHijri()) == null || (arabic3 = hijri3.getArabic()) == null) ? null : arabic3.getDayImg();
                break;
            case 1:
                CalendarResponse responseJson4 = WidgetConfigStore.calendarResponse;
                HijriDate hijri4;
                ArDateExtended arabic4;
                str = (responseJson4 == null || (dayData = responseJson4.getData()) == null || (hijri4 = dayData.getHijri()) == null || (arabic4 = hijri4.getArabic()) == null) ? null : arabic4.getDayImgPlus();
                break;
        }
        // str is definitely assigned on every path because the default branch covers all unmatched
        // offsets.
        loadBitmapImageInto(context, str, v, R.id.imgDayImg, new MonthWidgetUpdater(appWidgetManager, i, v, 11));
        // The six date text views go in as one array, along with the config's isArabic value.
        updateDateTime(context, new Integer[]{R.id.tvD1, R.id.tvD2, R.id.tvD3, R.id.tvDD1, R.id.tvDD2, R.id.tvDD3}, config, config.isArabic());
        // The six date text views and the divider each get the value 20. Both image ids are passed
        // with them.
        updateSizesVr(context, new Pair[]{new Pair(R.id.tvD1, 20), new Pair(R.id.tvD2, 20), new Pair(R.id.tvD3, 20), new Pair(R.id.tvDD1, 20), new Pair(R.id.tvDD2, 20), new Pair(R.id.tvDD3, 20), new Pair(R.id.divider, 20)}, R.id.imgMonth, R.id.imgDayImg, config);
        // The push uses getViews(), not the local v.
        appWidgetManager.updateAppWidget(i, getViews());
    }

    // Entry points used by the callback objects created in updateAppWidget.
    public static Unit redrawViews(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        // This forwards to a helper that pushes the given views unchanged.
        return updateAppWidget$lambda$3(appWidgetManager, i, remoteViews);
    }

    public static Unit refreshWidget(MonthHijAr widget, Context context, AppWidgetManager appWidgetManager, int i) {
        // This rebuilds the whole widget for the id from a new RemoteViews.
        return updateAppWidget$lambda$0(widget, context, appWidgetManager, i);
    }

    public static Unit updateViews(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        // The private helper takes the RemoteViews first, so the wrapper reorders the arguments.
        return updateAppWidget$lambda$1(remoteViews, appWidgetManager, i);
    }

    public static Unit refreshViews(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        return updateAppWidget$lambda$2(appWidgetManager, i, remoteViews);
    }

    private static final Unit updateAppWidget$lambda$0(MonthHijAr this$0, Context context, AppWidgetManager appWidgetManager, int i) {
        this$0.updateAppWidget(context, appWidgetManager, i);
        return Unit.INSTANCE;
    }

    // Shows the default cover image and pushes the views.
    private static final Unit updateAppWidget$lambda$1(RemoteViews remoteViews, AppWidgetManager appWidgetManager, int i) {
        // The month image is overwritten with the bundled cover_4 drawable, and then the exact
        // RemoteViews that was passed in is pushed.
        remoteViews.setImageViewResource(R.id.imgMonth, R.drawable.cover_4);
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }

    private static final Unit updateAppWidget$lambda$2(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        WidgetStoreRef companion = WidgetConfigStore.Companion;
        // This pushes the views without changing them. It behaves identically to lambda$3.
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }

    private static final Unit updateAppWidget$lambda$3(AppWidgetManager appWidgetManager, int i, RemoteViews remoteViews) {
        WidgetStoreRef companion = WidgetConfigStore.Companion;
        // This only pushes the given views. No image or text is changed here.
        appWidgetManager.updateAppWidget(i, remoteViews);
        return Unit.INSTANCE;
    }
}
