/*
 * Redraws a home-screen clock widget for each widget id. It reads that widget's stored config,
 * starts a date data load when needed, sizes the date text views from the config and renders the
 * current hours and minutes into a bitmap shown in an image view. Each pass builds a new
 * RemoteViews in the inherited views field, pushes it through AppWidgetManager and then schedules
 * itself again at the next whole minute. onUpdate only runs that pass for each id it is given.
 */
package com.app.dashboard.glassify.widgets;

import kotlin.Pair;

import androidx.core.content.res.ResourcesCompat;


import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.RemoteViews;

import app.callbacks.DataLoadCallback;

import app.config.remote.WidgetConfigStore;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;


import com.app.dashboard.glassify.models.WidgetConfig;

import app.util.MathUtils;

import com.zennolix.app.glassifydark.R;

public final class Time2En extends BaseWidget {

    public Time2En() {
        super(true);
    }

    @Override
    public final void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {


        super.updateAppWidget(context, appWidgetManager, widgetId);

        // Config is looked up by widget id and this class's name, and its size1 and size2 values
        // scale the clock and the date text below.
        WidgetConfig settings = WidgetConfigStore.getConfig(widgetId, context, Time2En.class.getName());

        // A new RemoteViews replaces the field on each pass, so setters from an earlier pass are
        // not carried over.
        views = new RemoteViews(context.getPackageName(), 2131558592);

        // Shared preparation runs when there is no cache yet or this widget's day is over, and
        // the layout below is still built in the same pass.
        if (WidgetConfigStore.calendar == null || MathUtils.isExpired(settings.getDateTime())) {
            loadDataTime(context, new DataLoadCallback(this, context, appWidgetManager, widgetId, 4));
        }

        initListeners(context, widgetId, widgetId, settings);
        updateView(settings, context);
        updateDateTime(context, new Integer[]{R.id.tvD1, R.id.tvDD1, R.id.tvD2, R.id.tvDD2, R.id.tvD3, R.id.tvDD3}, settings, settings.isArabic());

        // All seven ids, the divider included, share the base scale 19, so they grow and shrink
        // together with size2.
        for (Pair<Integer, Integer> entry : Arrays.asList(new Pair<>(R.id.tvD1, 19), new Pair<>(R.id.tvDD1, 19), new Pair<>(R.id.tvD2, 19), new Pair<>(R.id.tvDD2, 19), new Pair<>(R.id.tvD3, 19), new Pair<>(R.id.tvDD3, 19), new Pair<>(R.id.divider, 19))) {

            // With size2 100 and scale 19 this gives 19 * 0.75 = 14.25 sp, since unit 2 is
            // TypedValue.COMPLEX_UNIT_SP.
            float textSizeSp = (settings.getSize2() / 100.0f) * entry.getSecond() * 0.75f;
            RemoteViews remoteViews = views;
            if (remoteViews != null) {
                remoteViews.setTextViewTextSize(entry.getFirst(), TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            }
        }

        // With size1 100 the clock text is 200 px tall, and lineOffset becomes 120 px.
        float clockSize = settings.getSize1() / 100.0f * 200;
        long currentMillis = System.currentTimeMillis();

        RemoteViews remoteViews = views;
        if (remoteViews != null) {
            String hourPattern = DateFormat.is24HourFormat(context) ? "HH" : "hh";
            String hours = new SimpleDateFormat(hourPattern, Locale.getDefault()).format(Long.valueOf(currentMillis));
            String minutes = new SimpleDateFormat("mm", Locale.getDefault()).format(Long.valueOf(currentMillis));
            int minuteColor = context.getColor(2131100591);
            float lineOffset = clockSize * 0.6f;
            Typeface typeface;
            // A restricted context gets a null typeface, so both paints fall back to the default
            // font.
            if (context.isRestricted()) {
                typeface = null;
            } else {
                typeface = ResourcesCompat.getFont(context, R.font.time_font);
            }

            Paint hourPaint = new Paint();
            hourPaint.setTextSize(clockSize);
            hourPaint.setTypeface(typeface);
            hourPaint.setColor(-1);
            hourPaint.setTextAlign(Paint.Align.LEFT);
            // The copy keeps the text size, typeface and left alignment, and only the colour is
            // changed.
            Paint minutePaint = new Paint(hourPaint);
            minutePaint.setColor(minuteColor);

            // ascent is negative, so its negation is the height above the baseline, and drawing
            // the hours at this y keeps their tops inside the bitmap.
            float baseline = -hourPaint.ascent();
            int hoursWidth = (int) (hourPaint.measureText(hours) + 0.5f);
            // The width is the sum of both strings' rounded widths. The height is one line's
            // ascent plus descent plus lineOffset for the second line, so with clockSize 200 the
            // lines sit 120 px apart.
            Bitmap bitmap = Bitmap.createBitmap((int) (minutePaint.measureText(minutes) + 0.5f) + hoursWidth,
                    (int) (hourPaint.descent() + baseline + lineOffset), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Minutes are drawn below the hours, shifted by the same horizontal offset
            float x = hoursWidth / 2.0f;
            canvas.drawText(hours, x, baseline, hourPaint);
            canvas.drawText(minutes, x, baseline + lineOffset, minutePaint);
            remoteViews.setImageViewBitmap(2131362430, bitmap);
        }

        appWidgetManager.updateAppWidget(widgetId, views);

        // Delay until the start of the next minute
        long delayMinute = 60000;
        // For example, a currentMillis that is 12345 ms into a minute gives 60000 - 12345 = 47655
        // ms, which ends on the next minute boundary.
        long delay = delayMinute - (currentMillis % delayMinute);

        // The same method runs again after that delay, so each pass sets up the next one.
        app.extensions.ColorUtils.postDelayed(delay, () -> updateAppWidget(context, appWidgetManager, widgetId));
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Each id gets a full pass of its own, including its own rescheduling.
        for (int widgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, widgetId);
        }
    }
}
