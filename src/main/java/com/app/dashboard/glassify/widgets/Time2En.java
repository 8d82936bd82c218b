package com.app.dashboard.glassify.widgets;

import D2.IdScale;

import G.FontLoader;

import Y2.Coroutines;
import Y2.AppDispatchers;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.RemoteViews;

import d3.AppContexts;

import e3.WorkerDispatcher;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.NoSuchElementException;

import n1.Checks;

import s1.WidgetSettings;

import t1.Strings;
import t1.WidgetDefaults;
import t1.WidgetStore;

import v1.GlassWidget;
import v1.RefreshAction;
import v1.UpdateCallback;

public final class Time2En extends GlassWidget {

    public Time2En() {
        super(true);
    }

    @Override
    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId) {

        Checks.checkParam(context, "context");
        Checks.checkParam(appWidgetManager, "appWidgetManager");

        super.updateWidget(context, appWidgetManager, widgetId);

        WidgetDefaults defaults = WidgetStore.defaults;
        WidgetSettings settings = WidgetStore.load(widgetId, context, Time2En.class.getName());

        views = new RemoteViews(context.getPackageName(), 2131558592);

        // Shared preparation runs when there is no cache yet or this widget's label is empty, and
        // the layout below is still built in the same pass.
        if (WidgetStore.cache == null || Strings.isEmpty(settings.label)) {
            GlassWidget.prepare(context, new UpdateCallback(this, context, appWidgetManager, widgetId, 4));
        }

        applyLayout(context, widgetId, widgetId, settings);
        applyColors(settings, context);
        applyVisibility(context, new Integer[]{2131362420, 2131362423, 2131362421, 2131362424, 2131362422, 2131362425}, settings, settings.colors);

        for (IdScale entry : Arrays.asList(new IdScale(2131362420, 19), new IdScale(2131362423, 19), new IdScale(2131362421, 19), new IdScale(2131362424, 19), new IdScale(2131362422, 19), new IdScale(2131362425, 19), new IdScale(2131362001, 19))) {

            // With textScale 100 and scale 19 this gives 19 * 0.75 = 14.25 sp, since unit 2 is
            // TypedValue.COMPLEX_UNIT_SP.
            float textSizeSp = (settings.textScale / 100.0f) * ((Number) entry.scale).floatValue() * 0.75f;
            RemoteViews remoteViews = views;
            if (remoteViews != null) {
                remoteViews.setTextViewTextSize(((Number) entry.id).intValue(), 2, textSizeSp);
            }
        }

        if (!ready) {
            throw new NoSuchElementException();
        }

        // With widthScale 100 the clock text is 200 px tall, and lineOffset becomes 120 px.
        float clockSize = settings.widthScale / 100.0f * 200;
        long currentMillis = System.currentTimeMillis();

        RemoteViews remoteViews = views;
        if (remoteViews != null) {
            String hourPattern = DateFormat.is24HourFormat(context) ? "HH" : "hh";
            String hours = new SimpleDateFormat(hourPattern, Locale.getDefault()).format(Long.valueOf(currentMillis));
            String minutes = new SimpleDateFormat("mm", Locale.getDefault()).format(Long.valueOf(currentMillis));
            int minuteColor = context.getColor(2131100591);
            float lineOffset = clockSize * 0.6f;
            ThreadLocal tempTypedValue = FontLoader.tempTypedValue;
            Typeface typeface;
            // A restricted context gets a null typeface, so the Paint falls back to the default
            // font.
            if (context.isRestricted()) {
                typeface = null;
            } else {
                typeface = FontLoader.loadFont(context, 2131296257, new TypedValue(), 0, null, false, false);
            }

            Paint hourPaint = new Paint();
            hourPaint.setTextSize(clockSize);
            hourPaint.setTypeface(typeface);
            hourPaint.setColor(-1);
            hourPaint.setTextAlign(Paint.Align.LEFT);
            // The copy keeps the size, typeface and alignment, so only the colour differs between
            // the two lines.
            Paint minutePaint = new Paint(hourPaint);
            minutePaint.setColor(minuteColor);

            // ascent() is negative, so this baseline puts the top of the hour glyphs at y = 0.
            float baseline = -hourPaint.ascent();
            // Adding 0.5 before the int cast rounds the width to the nearest pixel.
            int hoursWidth = (int) (hourPaint.measureText(hours) + 0.5f);
            // The height covers the first line plus lineOffset, so the minutes line drawn lower
            // still fits inside the bitmap.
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
        // At 45000 ms past the minute this gives a 15000 ms delay; exactly on the minute it gives
        // 60000, never 0.
        long delay = delayMinute - (currentMillis % delayMinute);

        WorkerDispatcher dispatcher = AppDispatchers.main;
        // Each update schedules the next one, so the clock keeps ticking once per minute.
        Coroutines.launch(Coroutines.scopeOf(AppContexts.io), null, new RefreshAction(delay, this, context, appWidgetManager, widgetId, null), 3);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        Checks.checkParam(context, "context");
        Checks.checkParam(appWidgetManager, "appWidgetManager");
        Checks.checkParam(appWidgetIds, "appWidgetIds");

        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Each id gets its own settings, bitmap and refresh schedule.
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
    }
}
