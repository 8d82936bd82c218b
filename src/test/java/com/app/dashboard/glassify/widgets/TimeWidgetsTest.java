/*
 * Tests the clock widgets with the default time zone set to UTC and Robolectric's clock fixed, so
 * the hour and minute shown are known. The Config instruments the widget package so that its time
 * reads go to Robolectric's clock. It also installs TextCanvas, which records text drawn into
 * bitmaps, for the widget that paints its clock into an image instead of text views. Each test
 * prepares a cached or expired day config through the shared month-widget helpers before placing
 * the widget, and the database is dropped after every test.
 */
package com.app.dashboard.glassify.widgets;

import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.await;
import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.cacheDay;
import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.calendarServer;
import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.line;
import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.EnDate;
import app.config.remote.WidgetConfigStore;

import com.app.dashboard.glassify.models.WidgetConfig;
import com.sun.net.httpserver.HttpServer;
import com.zennolix.app.glassifydark.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The clock widgets at a fixed clock: Robolectric's, which the widget classes read once they are
 * instrumented.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.app.dashboard.glassify.widgets", shadows = TimeWidgetsTest.TextCanvas.class)
public class TimeWidgetsTest {

    /** Keeps the texts drawn on any canvas. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * The list is static and shared by every canvas, so it also gathers draws from earlier
         * tests unless it is cleared before each one.
         */
        static final List<String> drawn = new ArrayList<>();

        @Implementation
        @Override
        protected void drawText(String text, float x, float y, Paint paint) {
            // Texts are recorded in draw order before the normal drawing runs, so the assertion
            // can require the hour before the minute.
            drawn.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void at0941Utc() {
        // With UTC as the default zone, the fixed instant reads as 09:41 on any host.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        SystemClock.setCurrentTimeMillis(1900057260000L); // 18 March 2030, 09:41 UTC
        // Clearing the list here leaves only the texts drawn by the current test.
        TextCanvas.drawn.clear();
    }

    @Before
    public void letTheAppStartStoreItsKey() throws InterruptedException {
        MonthWidgetsTest.afterTheAppStart(app);
    }

    @After
    public void closeDatabase() {
        // Dropping the database keeps configs stored by one test out of the next.
        MonthWidgetsTest.dropDatabase();
    }

    @Test
    public void timeShowsTheClockAndTheCachedDay() throws Exception {
        cacheDay(app, 7, Time.class);
        // The widget is placed after its day is cached, so the first view already shows the cached
        // data.
        View view = update(app, widgets, 7, Time.class);
        // The clock views tick once shown, as on a home screen.
        view.findViewById(R.id.tvHour).onVisibilityAggregated(true);
        view.findViewById(R.id.tvMinute).onVisibilityAggregated(true);
        // "09" and "41" come from the fixed clock read in UTC.
        assertEquals("09", ((TextView) view.findViewById(R.id.tvHour)).getText().toString());
        assertEquals("41", ((TextView) view.findViewById(R.id.tvMinute)).getText().toString());
        // The date line differs from the fixed clock's date, which shows that it comes from the
        // cached day and not from the current time.
        assertEquals("Mon, Mar 5", line(view, R.id.tvD1, R.id.tvD2, R.id.tvD3));
    }

    @Test
    public void time2EnDrawsTheClockAndTheCachedDay() throws Exception {
        cacheDay(app, 8, Time2En.class);
        View view = update(app, widgets, 8, Time2En.class);
        assertNotNull(((ImageView) view.findViewById(R.id.time_img)).getDrawable());
        // Exactly two texts are drawn, the hour and then the minute, and nothing else passes
        // through a canvas.
        assertEquals(List.of("09", "41"), TextCanvas.drawn);
        assertEquals("Mon, Mar 5", line(view, R.id.tvD1, R.id.tvD2, R.id.tvD3));
    }

    @Test
    public void anExpiredDayIsLoadedAgainForTheClock() throws Exception {
        // The server is running before the widget is placed, so the reload of the expired day has
        // somewhere to fetch from.
        HttpServer server = calendarServer(app);
        WidgetConfig config = WidgetConfigStore.getConfig(9, app, Time2En.class.getName());
        // A timestamp two days old marks the cached day as expired, which makes the update load it
        // again.
        config.setDateTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        WidgetConfigStore.save(9, config);
        update(app, widgets, 9, Time2En.class);
        // The reload finishes in the background, so the test waits until the last date view is
        // filled.
        await(() -> !line(widgets.getViewFor(9), R.id.tvD3).isEmpty());
        server.stop(0);
        EnDate today = WidgetConfigStore.calendar.getData().getGregorian().getEnglish();
        // The expected line is built from the freshly loaded calendar data in the same "Day, Mon
        // N" form that the cached case shows.
        assertEquals(today.getDayAbbr() + ", " + today.getMonthAbbr() + " " + today.getDayN(),
                line(widgets.getViewFor(9), R.id.tvD1, R.id.tvD2, R.id.tvD3));
    }
}
