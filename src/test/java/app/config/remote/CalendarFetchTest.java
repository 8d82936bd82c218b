package app.config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.room.Room;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.time.LocalDate;

import calendarserver.CalendarServer;
import dev.ralvirex.frames.DatabaseHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.CalendarLoaderKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class CalendarFetchTest {
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = CalendarServer.start(0, "dev-key");
        System.setProperty("calendar.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/calendar/");
        context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        WidgetConfigStore.dataModel = WidgetConfigStore.calendar = WidgetConfigStore.calendarResponse = null;
        DatabaseHelper.instance = Room.databaseBuilder(context, DatabaseHelper.class, "my_database.db")
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        server.stop(0);
        DatabaseHelper.instance = null;
    }

    private void load() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> CalendarLoaderKt.loadCalendars(context, cont));
    }

    @Test
    public void todaysCalendarIsFetchedAndCached() throws Exception {
        DatabaseHelper.instance.getDao().insert("dev-key");
        load();
        String today = String.valueOf(LocalDate.now().getDayOfMonth());
        assertEquals(today, WidgetConfigStore.calendarResponse.getData().getGregorian().getEnglish().getDayN());
        assertTrue(WidgetConfigStore.store.prefs.getString("dataModelv5", "").contains("\"hijri\""));
    }

    @Test
    public void aWrongKeyCachesNothing() throws Exception {
        DatabaseHelper.instance.getDao().insert("wrong-key");
        try {
            load();
            fail();
        } catch (IOException expected) {
        }
        assertNull(WidgetConfigStore.calendarResponse);
    }

    @Test
    public void anOfflineDeviceCachesNothing() throws Exception {
        DatabaseHelper.instance.getDao().insert("dev-key");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            load();
            fail();
        } catch (IOException expected) {
        }
        assertNull(WidgetConfigStore.calendarResponse);
    }
}
