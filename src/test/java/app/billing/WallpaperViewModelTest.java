/*
 * Robolectric tests of WallpaperViewModel against a local HTTP server that serves the /wallpapers
 * resources. Each test resets the database singletons, loads through refresh or loadCollection,
 * waits for the returned Job and compares the names shown. waitFor and await are shared with other
 * test classes for polling until a condition holds.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.CollectionItem;

import com.sun.net.httpserver.HttpServer;

import com.app.dashboard.glassify.widgets.MonthWidgetsTest;

import dev.ralvirex.frames.DatabaseHelper;
import dev.ralvirex.frames.data.db.FramesDatabase;
import dev.ralvirex.frames.data.models.Wallpaper;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Job;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpaperserver.WallpaperServer;

/** The wallpaper jobs through WallpaperViewModel on the wallpaper-list stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperViewModelTest {
    private HttpServer server;
    private WallpaperViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        MonthWidgetsTest.afterTheAppStart(RuntimeEnvironment.getApplication());
        // Clearing the singleton makes this test open a fresh database.
        FramesDatabase.instance = null;
        server = WallpaperServer.start(0, Path.of(getClass().getResource("/wallpapers").toURI()));
        System.setProperty("wallpapers.listUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/wallpapers.json");
        viewModel = new WallpaperViewModel(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("wallpapers.listUrl");
        // Closing the open database before clearing both singletons keeps one test's rows and
        // connection from reaching the next test.
        if (FramesDatabase.instance != null) {
            FramesDatabase.instance.close();
        }
        FramesDatabase.instance = null;
        DatabaseHelper.instance = null;
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds, that is 20_000_000_000 nanoseconds from now.
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            // Each round advances the main looper's clock by 20 ms and runs what is due, then
            // sleeps 5 ms so background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    static void await(Job job) throws InterruptedException {
        waitFor(job::isCompleted);
    }

    static List<String> names(List<Wallpaper> wallpapers) {
        List<String> names = new ArrayList<>();
        for (Wallpaper w : wallpapers) {
            names.add(w.getName());
        }
        return names;
    }

    private List<String> shown() {
        // wallpaperList is unwrapped twice to reach the list of wallpapers shown.
        return names(viewModel.wallpaperList.getValue().getValue());
    }

    @Test
    public void listIsLoadedCachedAndReloadedFromTheCache() throws Exception {
        await(viewModel.refresh("", false, true, true));
        assertEquals(List.of("Blue", "Green", "Orange"), shown());
        // The loaded list is also stored: there are three rows in the wallpapers table.
        assertEquals(3, FramesDatabase.instance.wallpapersDao().getAll().size());
        List<String> collections = new ArrayList<>();
        for (CollectionItem c : viewModel.getCollections()) {
            collections.add(c.name + "=" + names(c.items));
        }
        // Green appears in both Cool and Nature, so one wallpaper can belong to more than one
        // collection.
        assertEquals(List.of("Cool=[Blue, Green]", "Nature=[Green]", "Warm=[Orange]"), collections);

        server.stop(0);
        viewModel = new WallpaperViewModel(RuntimeEnvironment.getApplication());
        // With the server stopped and a new view model, the same three names can only come from
        // the stored rows.
        await(viewModel.refresh("", false, false, true));
        assertEquals(List.of("Blue", "Green", "Orange"), shown());
    }

    @Test
    public void serverDownKeepsTheCachedList() throws Exception {
        await(viewModel.refresh("", false, true, true));
        server.stop(0);
        await(viewModel.refresh("", false, true, true));
        // A failed reload leaves both the shown list and the stored rows as the first load left
        // them.
        assertEquals(List.of("Blue", "Green", "Orange"), shown());
        assertEquals(3, FramesDatabase.instance.wallpapersDao().getAll().size());
    }

    @Test
    public void collectionIsFiltered() throws Exception {
        await(viewModel.loadCollection("Cool"));
        // Only the wallpapers of Cool are shown, and Cool is the first collection.
        assertEquals(List.of("Blue", "Green"), shown());
        assertEquals("Cool", viewModel.getCollections().get(0).name);
    }
}
