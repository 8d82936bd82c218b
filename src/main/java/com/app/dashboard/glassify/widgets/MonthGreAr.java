/*
 * An app widget provider that draws a month card from the calendar response cached in
 * WidgetConfigStore. updateAppWidget loads the config for the widget and builds fresh RemoteViews.
 * It asks loadDataTime for new data when nothing is cached or the config's date-time has expired.
 * It then fills the month and day images from the Arabic date, sets the six date-time labels and
 * their sizes, and pushes the views. The static methods at the end either rerun the whole update
 * or push a RemoteViews again, in one case after setting a fixed drawable into the month image.
 * onUpdate runs updateAppWidget for each given ID.
 */
package com.app.dashboard.glassify.widgets;

import app.util.MathUtils;

import app.calendar.ArDate;
import app.calendar.CalendarData;
import app.calendar.CalendarResponse;
import app.calendar.GregorianDate;

import app.config.remote.WidgetConfigStore;
import app.config.remote.WidgetStoreRef;

import app.callbacks.DataLoadCallback;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.app.dashboard.glassify.models.WidgetConfig;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.widget.actions.MonthWidgetUpdater;

public final class MonthGreAr extends BaseWidget {

    public MonthGreAr() {
        super(false, 1, null);
    }

    @Override
    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        super.updateAppWidget(context, appWidgetManager, appWidgetId);
        WidgetStoreRef store = WidgetConfigStore.store;

        String className = MonthGreAr.class.getName();
        // The config is dereferenced below without a null check, so getConfig must return one for
        // this ID and class name.
        WidgetConfig config = WidgetConfigStore.getConfig(appWidgetId, context, className);
        RemoteViews views = new RemoteViews(context.getPackageName(), 2131558588);
        // Set before the loaders and helpers run, because the last line pushes whatever getViews
        // returns.
        setViews(views);

        // Only starts a fetch; the rest of the method goes on at once with whatever is cached, so
        // if the cache is still empty here, both image URLs below stay null.
        if (WidgetConfigStore.calendar == null || MathUtils.isExpired(config.getDateTime())) {
            loadDataTime(context, new DataLoadCallback(this, context, appWidgetManager, appWidgetId, 1), new MonthWidgetUpdater(views, appWidgetManager, appWidgetId, 0));
        }

        initListeners(context, appWidgetId, appWidgetId, config);
        updateView(config, context);

        CalendarResponse calendar = WidgetConfigStore.calendar;
        String monthImg = null;
        ArDate date = null;
        // A null at any level (response, data, Gregorian date or Arabic date) leaves the month
        // image URL null.
        if (calendar != null) {
            CalendarData data = calendar.getData();
            if (data != null) {
                GregorianDate gregorian = data.getGregorian();
                if (gregorian != null) {
                    date = gregorian.getArabic();
                }
            }
        }
        if (date != null) monthImg = date.getMonthImg();
        loadBitmapImageInto(context, monthImg, views, 2131362112, new MonthWidgetUpdater(appWidgetManager, appWidgetId, views, 1));

        // Reads the cache again instead of reusing the earlier reference; here the day image also
        // comes from the Arabic date.
        CalendarResponse dayCalendar = WidgetConfigStore.calendar;
        String dayImg = null;
        ArDate dayDate = null;
        if (dayCalendar != null) {
            CalendarData dayData = dayCalendar.getData();
            if (dayData != null) {
                GregorianDate dayGregorian = dayData.getGregorian();
                if (dayGregorian != null) {
                    dayDate = dayGregorian.getArabic();
                }
            }
        }
        if (dayDate != null) {
            dayImg = dayDate.getDayImg();
        }

        loadBitmapImageInto(context, dayImg, views, 2131362111, new MonthWidgetUpdater(appWidgetManager, appWidgetId, views, 2));
        // Six label IDs for date and time, written in Arabic or not depending on the config flag.
        updateDateTime(context, new Integer[]{2131362437, 2131362440, 2131362438, 2131362441, 2131362439, 2131362442,}, config, config.isArabic());
        // Each of the six labels and one more view is paired with 20, and the month and day image
        // IDs are passed along with the config.
        updateSizesVr(context, new Pair[]{new Pair(2131362437, 20), new Pair(2131362440, 20), new Pair(2131362438, 20), new Pair(2131362441, 20), new Pair(2131362439, 20), new Pair(2131362442, 20), new Pair(2131362013, 20)}, 2131362112, 2131362111, config);
        // Pushes everything set above in one update.
        appWidgetManager.updateAppWidget(appWidgetId, getViews());
    }

    // Entry points for the callbacks handed to loadDataTime and loadBitmapImageInto.
    public static Unit reloadWidget(MonthGreAr widget, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Runs the full update again, which reads the config and the cache afresh.
        return updateAppWidget$lambda$0(widget, context, appWidgetManager, appWidgetId);
    }

    public static Unit redrawViews(AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews views) {
        return updateAppWidget$lambda$3(appWidgetManager, appWidgetId, views);
    }

    public static Unit refreshViews(AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews views) {
        return updateAppWidget$lambda$2(appWidgetManager, appWidgetId, views);
    }

    public static Unit updateViews(AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews views) {
        return updateAppWidget$lambda$1(views, appWidgetManager, appWidgetId);
    }

    private static final Unit updateAppWidget$lambda$0(MonthGreAr widget, Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        widget.updateAppWidget(context, appWidgetManager, appWidgetId);
        return Unit.INSTANCE;
    }

    /**
     * Puts a fixed drawable into the month image view before pushing, so the widget shows that
     * drawable in place of a loaded bitmap.
     */
    private static final Unit updateAppWidget$lambda$1(RemoteViews views, AppWidgetManager appWidgetManager, int appWidgetId) {
        views.setImageViewResource(2131362112, 2131239096);
        appWidgetManager.updateAppWidget(appWidgetId, views);
        return Unit.INSTANCE;
    }

    /**
     * Pushes the views unchanged; refreshViews and redrawViews both end in this same push through
     * separate helpers.
     */
    private static final Unit updateAppWidget$lambda$2(AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews views) {
        WidgetStoreRef store = WidgetConfigStore.store;
        appWidgetManager.updateAppWidget(appWidgetId, views);
        return Unit.INSTANCE;
    }

    private static final Unit updateAppWidget$lambda$3(AppWidgetManager appWidgetManager, int appWidgetId, RemoteViews views) {
        WidgetStoreRef store = WidgetConfigStore.store;
        appWidgetManager.updateAppWidget(appWidgetId, views);
        return Unit.INSTANCE;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // An empty ID array updates nothing.
        for (int num : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, num);
        }

    }
}
