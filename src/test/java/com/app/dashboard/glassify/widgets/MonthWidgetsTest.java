/*
 * Robolectric tests of the month home-screen widget providers, driven as the system drives them:
 * an id is bound, an update broadcast is delivered, and the views pushed to the shadow
 * AppWidgetManager are read back. The static helpers are shared with the popup and fetch tests.
 * cacheDay stores a day response, update delivers the broadcast, line and imageOf read what was
 * drawn, and await polls while background loads finish. Network tests start a local calendar HTTP
 * server and store its key in the Room database. afterTheAppStart must run before any test touches
 * that database, and closeDatabase drops it after each test.
 */
package com.app.dashboard.glassify.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.calendar.EnDate;
import app.config.remote.WidgetConfigStore;
import app.util.MathUtils;

import calendarserver.CalendarServer;

import androidx.room.Room;
import androidx.work.WorkManager;

import com.app.dashboard.glassify.SplashActivity;
import com.app.dashboard.glassify.bgWorker.WidgetMidNightUpdater;

import com.app.dashboard.glassify.models.WidgetConfig;
import com.zennolix.app.glassifydark.R;
import com.zennolix.app.glassifydark.TestMyApplication;

import dev.ralvirex.frames.DatabaseHelper;

import h.AppInit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.List;

/** The month widgets, driven as the system drives them: bound ids, broadcasts, pushed views. */
@RunWith(RobolectricTestRunner.class)
public class MonthWidgetsTest {

    /** A cached day response: 5 March (Mon) and 14 Ramadan, with the Hijri days around it. */
    static final String DAY = "{\"data\":{"
            + "\"gregorian\":{\"en\":{\"dayAbbr\":\"Mon\",\"dayN\":\"5\",\"monthAbbr\":\"Mar\"},"
            + "\"ar\":{\"day\":\"الاثنين\",\"dayN\":\"٥\",\"month\":\"مارس\"}},"
            + "\"hijri\":{\"en\":{\"dayAbbr\":\"Mon\",\"dayN\":\"14\",\"dayNMinus\":\"13\",\"dayNPlus\":\"15\",\"monthAbbr\":\"Ram\"},"
            + "\"ar\":{\"day\":\"الاثنين\",\"dayN\":\"١٤\",\"dayNMinus\":\"١٣\",\"dayNPlus\":\"١٥\",\"month\":\"رمضان\"}}}}";

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * getViewFor on this shadow returns the view last pushed for a widget id, inflated so that
     * tests can read texts and drawables.
     */
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Writes DAY under dataModelv5 in the widget_configs preferences with commit, which finishes
     * before returning so the provider reads it on the next update. It then returns the config for
     * the id so callers can change it and save it.
     */
    static WidgetConfig cacheDay(Application app, int id, Class<?> provider) {
        app.getSharedPreferences("widget_configs", 0).edit().putString("dataModelv5", DAY).commit();
        return WidgetConfigStore.getConfig(id, app, provider.getName());
    }

    /**
     * Binds the provider to the widget id and hands it the system's update broadcast, as the system
     * does: a new receiver instance, onReceive. (Robolectric would deliver an explicit broadcast to
     * every receiver whose filter has the action.)
     */
    static View update(Application app, ShadowAppWidgetManager widgets, int id, Class<? extends AppWidgetProvider> provider)
            throws ReflectiveOperationException {
        // Binding first gives the id a provider, as a placed widget has, before the update
        // broadcast names it.
        widgets.bindAppWidgetId(id, new ComponentName(app, provider));
        provider.getDeclaredConstructor().newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(app, provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Idles the main looper so work the provider posts has run before the pushed view is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return widgets.getViewFor(id);
    }

    /** A date line as shown, without the hair spaces between characters. */
    static String line(View view, int... ids) {
        StringBuilder text = new StringBuilder();
        // The texts of the given views are joined with nothing in between, so separators such as
        // ", " have to come from the views' own text.
        for (int id : ids) text.append(((TextView) view.findViewById(id)).getText());
        // U+200A hair spaces are removed so expected strings can be written without them.
        return text.toString().replace("\u200A", "");
    }

    /**
     * Runs the main looper until the widget's work on other threads shows, for at most a minute (a
     * loaded machine may hold those threads back).
     */
    static void await(java.util.function.BooleanSupplier shown) throws InterruptedException {
        // The deadline is 60,000,000,000 ns, which is 60 s. The condition is checked before each
        // 10 ms sleep, and a timeout returns quietly, leaving the caller's next assertion to
        // report the failure.
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end && !shown.getAsBoolean(); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether the image view shows a downloaded image (not a drawable of the app). */
    static boolean loaded(View view, int id) {
        // A downloaded image is a BitmapDrawable with no positive source resource id; a bitmap
        // inflated from an app drawable has one, so it does not count.
        return ((ImageView) view.findViewById(id)).getDrawable() instanceof BitmapDrawable && imageOf(view, id) <= 0;
    }

    static int imageOf(View view, int id) {
        Drawable image = ((ImageView) view.findViewById(id)).getDrawable();
        // Gives 0 when the view has no drawable, otherwise the resource id the shadow recorded
        // when the drawable was created.
        return image == null ? 0 : shadowOf(image).getCreatedFromResId();
    }

    @Test
    public void eachProviderDrawsTheCachedDayAsItsConfigSays() throws Exception {
        cacheDay(app, 1, MonthGreEn.class);
        View greEn = update(app, widgets, 1, MonthGreEn.class);
        assertEquals("Mon, Mar 5", line(greEn, R.id.tvD1, R.id.tvD2, R.id.tvD3));
        // With the default config the second date line (dL2) is gone and the background is
        // transparent.
        assertEquals(View.GONE, greEn.findViewById(R.id.dL2).getVisibility());
        assertEquals(R.drawable.widget_bg_transparent, imageOf(greEn, R.id.bgImage));

        WidgetConfig hijAr = cacheDay(app, 2, MonthHijAr.class);
        hijAr.setHijri(true);
        hijAr.setArabic(true);
        hijAr.setHijriOffSet(1);
        // Mode 2 selects the black background checked below.
        hijAr.setMode(2);
        hijAr.setColorTint(0xFFFF0000);
        hijAr.setSize2(50);
        WidgetConfigStore.save(2, hijAr);
        View hijri = update(app, widgets, 2, MonthHijAr.class);
        // An offset of +1 picks the next Hijri day, so ١٥ is shown instead of the cached ١٤.
        assertEquals("رمضان ١٥الاثنين، ", line(hijri, R.id.tvD1, R.id.tvD2, R.id.tvD3));
        assertEquals(R.drawable.widget_bg_black, imageOf(hijri, R.id.bgImage));
        TextView hijriDay = hijri.findViewById(R.id.tvD2);
        assertEquals(0xFFFF0000, hijriDay.getCurrentTextColor());
        // With size2 set to 50 the day text is expected to be 20 × 0.5 × 0.75 = 7.5.
        assertEquals(20 * 0.5f * 0.75f, hijriDay.getTextSize(), 0.01f);

        WidgetConfig dual = cacheDay(app, 3, MonthGreAr.class);
        dual.setDual(true);
        // In dual mode an offset of −1 moves the Hijri line to the previous day, so it reads "13
        // Ram" rather than "14 Ram".
        dual.setHijriOffSet(-1);
        dual.setShouldDateHide(true);
        WidgetConfigStore.save(3, dual);
        View greAr = update(app, widgets, 3, MonthGreAr.class);
        assertEquals("Mar 5", line(greAr, R.id.tvD1, R.id.tvD2, R.id.tvD3));
        assertEquals("13 Ram", line(greAr, R.id.tvDD1, R.id.tvDD2, R.id.tvDD3));
        assertEquals(View.VISIBLE, greAr.findViewById(R.id.dL2).getVisibility());
        // Hiding the date hides dateLayout, while the second line in dL2 stays visible.
        assertEquals(View.GONE, greAr.findViewById(R.id.dateLayout).getVisibility());
    }

    /** The calendar stand-in server on a free port, its API key stored, the network up. */
    static HttpServer calendarServer(Application app) throws IOException {
        // Port 0 lets the system choose a free port; the calendar.baseUrl property then points the
        // app's requests at that port.
        HttpServer server = CalendarServer.start(0, "dev-key");
        System.setProperty("calendar.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/calendar/");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the internet capability so the app's connectivity check lets
        // the load go ahead.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        // Replaces the shared database with a new build; allowMainThreadQueries lets the key be
        // inserted from the test thread.
        DatabaseHelper.instance = Room.databaseBuilder(app, DatabaseHelper.class, "my_database.db").allowMainThreadQueries().build();
        DatabaseHelper.instance.getDao().insert("dev-key");
        return server;
    }

    /**
     * Lets the app's start store its API key and queue its widget refresh on the WorkManager that
     * waits (TestMyApplication) before a test sets its own, or closes, drops or replaces
     * DatabaseHelper.instance, which the start may still be opening. Call it before either.
     */
    public static void afterTheAppStart(Application app) throws InterruptedException {
        // Waits until WorkManager holds at least one work entry tagged with
        // WidgetMidNightUpdater's class name, which shows that the start has finished queuing its
        // refresh.
        await(() -> {
            try {
                return !WorkManager.getInstance(app).getWorkInfosByTag(WidgetMidNightUpdater.class.getName()).get().isEmpty();
            } catch (Exception e) {
                // BooleanSupplier cannot throw checked exceptions, so a failed lookup is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
    }

    @Before
    public void letTheAppStartStoreItsKey() throws InterruptedException {
        afterTheAppStart(app);
    }

    @After
    public void closeDatabase() {
        dropDatabase();
    }

    static void dropDatabase() {
        // The null check covers tests that have already dropped the database themselves.
        if (DatabaseHelper.instance != null) DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    @Test
    public void anExpiredDayIsLoadedAgainAndDrawnWithItsImages() throws Exception {
        HttpServer server = calendarServer(app);
        WidgetConfig config = WidgetConfigStore.getConfig(10, app, MonthGreEn.class.getName());
        // Setting the time two days back (172,800,000 ms earlier) makes the cached day count as
        // expired, so the update loads it again.
        config.setDateTime(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        WidgetConfigStore.save(10, config);
        update(app, widgets, 10, MonthGreEn.class);
        // Waits until both the day image and the month image are downloaded bitmaps.
        await(() -> loaded(widgets.getViewFor(10), R.id.imgDayImg) && loaded(widgets.getViewFor(10), R.id.imgMonth));
        server.stop(0);
        EnDate today = WidgetConfigStore.calendar.getData().getGregorian().getEnglish();
        View view = widgets.getViewFor(10);
        // The expected line is built from the fetched day, so the assertion holds on any date.
        assertEquals(today.getDayAbbr() + ", " + today.getMonthAbbr() + " " + today.getDayN(), line(view, R.id.tvD1, R.id.tvD2, R.id.tvD3));
        assertTrue(loaded(view, R.id.imgMonth));
        assertFalse(MathUtils.isExpired(config.getDateTime()));
    }

    @Test
    public void aRefusedLicenceLoadsNothingAndShowsTheFallback() throws Exception {
        HttpServer server = calendarServer(app);
        // Storing false under functional_dashboard refuses the licence: nothing is loaded, the
        // month image falls back to widget_holder_img, the calendar stays null and the date line
        // stays empty.
        app.getSharedPreferences("jfdb_confs", 0).edit().putBoolean("functional_dashboard", false).commit();
        WidgetConfigStore.getConfig(11, app, MonthHijEn.class.getName());
        update(app, widgets, 11, MonthHijEn.class);
        await(() -> imageOf(widgets.getViewFor(11), R.id.imgMonth) == R.drawable.widget_holder_img);
        server.stop(0);
        assertEquals(R.drawable.widget_holder_img, imageOf(widgets.getViewFor(11), R.id.imgMonth));
        assertNull(WidgetConfigStore.calendar);
        assertEquals("", line(widgets.getViewFor(11), R.id.tvD1, R.id.tvD2, R.id.tvD3));
    }

    @Test
    public void theMainActionLoadsTheDayAgain() throws Exception {
        HttpServer server = calendarServer(app);
        cacheDay(app, 12, MonthGreEn.class);
        update(app, widgets, 12, MonthGreEn.class);
        // The action name carries the widget id, and the key extra repeats it.
        app.sendBroadcast(new Intent("ACTION_MAIN_12").setClass(app, MonthGreEn.class).putExtra("key", 12));
        // The line stops reading the cached "Mon, Mar 5" once the reloaded day has been drawn.
        await(() -> !line(widgets.getViewFor(12), R.id.tvD1, R.id.tvD2, R.id.tvD3).equals("Mon, Mar 5"));
        server.stop(0);
        EnDate today = WidgetConfigStore.calendar.getData().getGregorian().getEnglish();
        assertEquals(today.getDayAbbr() + ", " + today.getMonthAbbr() + " " + today.getDayN(),
                line(widgets.getViewFor(12), R.id.tvD1, R.id.tvD2, R.id.tvD3));
    }

    @Test
    public void theModeActionCyclesTheBackground() throws Exception {
        cacheDay(app, 4, MonthHijEn.class);
        update(app, widgets, 4, MonthHijEn.class);
        View view = widgets.getViewFor(4);
        // The mode button's broadcast is handled off the click, so the test waits until the
        // background changes to white.
        view.findViewById(R.id.btnMode).performClick();
        await(() -> imageOf(widgets.getViewFor(4), R.id.bgImage) == R.drawable.widget_bg_white);
        assertEquals(R.drawable.widget_bg_white, imageOf(widgets.getViewFor(4), R.id.bgImage));
    }

    @Test
    public void theSettingsButtonOpensThePopupForThisWidget() throws Exception {
        cacheDay(app, 5, MonthGreArAlt.class);
        update(app, widgets, 5, MonthGreArAlt.class).findViewById(R.id.btnSettings).performClick();
        // The settings button starts PopupConfigActivity with the widget id as "key" and the
        // provider class as "clazzName".
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.app.dashboard.glassify.widgets.PopupConfigActivity", started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("key", 0));
        assertEquals(MonthGreArAlt.class.getName(), started.getStringExtra("clazzName"));
    }

    @Test
    public void thePopupsRedrawBroadcastRedrawsOnlyTheNamedProvider() throws Exception {
        WidgetConfig config = cacheDay(app, 6, MonthHijArAlt.class);
        update(app, widgets, 6, MonthHijArAlt.class);
        config.setArabic(true);
        WidgetConfigStore.save(6, config);
        // A package-scoped update broadcast carrying key and clazzName, in the form the popups
        // send, redraws widget 6 from its saved config.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
                .putExtra("key", 6).putExtra("clazzName", MonthHijArAlt.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The saved Arabic flag now shows the Gregorian line in Arabic.
        assertEquals("٥مارس الاثنين، ", line(widgets.getViewFor(6), R.id.tvD1, R.id.tvD2, R.id.tvD3));
    }

    @Test
    public void aTapOnTheDateShowsTheButtons() throws Exception {
        cacheDay(app, 13, MonthGreEn.class);
        View view = update(app, widgets, 13, MonthGreEn.class);
        assertEquals(View.GONE, view.findViewById(R.id.btnSettings).getVisibility());
        // Tapping the date reveals both the mode button and the settings button, which start out
        // gone.
        view.findViewById(R.id.dateLayout).performClick();
        await(() -> widgets.getViewFor(13).findViewById(R.id.btnSettings).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, widgets.getViewFor(13).findViewById(R.id.btnMode).getVisibility());
        assertEquals(View.VISIBLE, widgets.getViewFor(13).findViewById(R.id.btnSettings).getVisibility());
    }

    @Test
    public void onceTheAppIsOpenedTheNoticeEndsAndTheBackgroundReloadsTheDay() throws Exception {
        cacheDay(app, 14, MonthGreEn.class);
        View notice = update(app, widgets, 14, MonthGreEn.class);
        // The notice is shown until the app has been opened once; the tap on mainLayout launches
        // SplashActivity, and building that activity opens the app.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.tvRetire).getVisibility());
        notice.findViewById(R.id.mainLayout).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        View view = update(app, widgets, 14, MonthGreEn.class);
        assertEquals(View.GONE, view.findViewById(R.id.tvRetire).getVisibility());
        view.findViewById(R.id.mainLayout).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Once the app has been opened, the same tap sends ACTION_MAIN_14 instead of launching the
        // app.
        assertEquals("ACTION_MAIN_14", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void widgetsPlacedBeforeTheKeyIsStoredShowTheDayOnceItIs() throws Exception {
        TestMyApplication.runWorkAtOnce(app);
        HttpServer server = calendarServer(app);
        // Dropping the database and deleting its file leaves no key stored, so the first update
        // ends in the fallback image with an empty date line.
        dropDatabase();
        app.deleteDatabase("my_database.db");
        WidgetConfigStore.getConfig(15, app, MonthHijEn.class.getName());
        update(app, widgets, 15, MonthHijEn.class);
        await(() -> imageOf(widgets.getViewFor(15), R.id.imgMonth) == R.drawable.widget_holder_img);
        assertEquals("", line(widgets.getViewFor(15), R.id.tvD1, R.id.tvD2, R.id.tvD3));

        // Running the start again stores the key; the widget then has to show the fetched day
        // without any further update call from the test.
        AppInit.init();
        await(() -> !line(widgets.getViewFor(15), R.id.tvD1, R.id.tvD2, R.id.tvD3).isEmpty());
        server.stop(0);
        EnDate today = WidgetConfigStore.calendar.getData().getGregorian().getEnglish();
        assertEquals(today.getDayAbbr() + ", " + today.getMonthAbbr() + " " + today.getDayN(),
                line(widgets.getViewFor(15), R.id.tvD1, R.id.tvD2, R.id.tvD3));
    }
}
