package com.app.dashboard.glassify.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.room.Room;

import app.config.remote.WidgetConfigStore;

import calendarserver.CalendarServer;

import com.sun.net.httpserver.HttpServer;
import com.zennolix.app.glassifydark.R;

import dev.ralvirex.frames.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A widget with no day cached fetches it from the calendar stand-in; a refused or impossible fetch
 * ends in the widget's fallback image instead of loading again and again.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarFetchTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    final ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    HttpServer server;

    /** The calendar stand-in accepting serverKey, the key stored in the app, the network up. */
    void start(String serverKey, String storedKey) throws Exception {
        MonthWidgetsTest.afterTheAppStart(app);
        server = CalendarServer.start(0, serverKey);
        System.setProperty("calendar.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/calendar/");
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        DatabaseHelper.instance = Room.databaseBuilder(app, DatabaseHelper.class, "my_database.db").allowMainThreadQueries().build();
        DatabaseHelper.instance.getDao().insert(storedKey);
    }

    @After
    public void stopServer() {
        server.stop(0);
        DatabaseHelper.instance.close();
        DatabaseHelper.instance = null;
    }

    /** Updates a new MonthHijEn widget and waits until its failure image shows. */
    void updateExpectingTheFallback(int id) throws Exception {
        MonthWidgetsTest.update(app, widgets, id, MonthHijEn.class);
        MonthWidgetsTest.await(() -> MonthWidgetsTest.imageOf(widgets.getViewFor(id), R.id.imgMonth) == R.drawable.widget_holder_img);
        assertEquals(R.drawable.widget_holder_img, MonthWidgetsTest.imageOf(widgets.getViewFor(id), R.id.imgMonth));
        assertNull(WidgetConfigStore.calendar);
    }

    @Test
    public void aWrongKeyIsRefusedAndEndsInTheFallback() throws Exception {
        // the app's key (also the one its start bootstrap stores) is not the server's
        start("another-key", "dev-key");
        updateExpectingTheFallback(30);
    }

    @Test
    public void anOfflineDeviceEndsInTheFallback() throws Exception {
        start("dev-key", "dev-key");
        shadowOf(network).setActiveNetworkInfo(null);
        updateExpectingTheFallback(31);
    }
}
