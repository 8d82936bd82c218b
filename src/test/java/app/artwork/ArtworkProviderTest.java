/*
 * Robolectric tests of the artwork content provider. Each test serves the /wallpapers resources
 * over a local HTTP server, sends the request_load call and waits until seven rows appear. It then
 * checks either the rows or the image bytes that one row opens.
 */
package app.artwork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import app.billing.WallpaperViewModelTest;

import com.sun.net.httpserver.HttpServer;

import dev.ralvirex.frames.data.db.FramesDatabase;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpaperserver.WallpaperServer;

/** The Muzei source: a load request replaces the provider's artwork with what ArtworkUpdateTask computes. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkProviderTest {
    private static final Uri ARTWORK = Uri.parse("content://com.zennolix.app.glassifydark.muzei");
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing the singleton gives each test a fresh database instead of rows left by an
        // earlier test.
        FramesDatabase.instance = null;
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        server = WallpaperServer.start(0, Path.of(getClass().getResource("/wallpapers").toURI()));
        System.setProperty("wallpapers.listUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/wallpapers.json");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("wallpapers.listUrl");
        FramesDatabase.instance = null;
    }

    private List<String> artwork() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ARTWORK,
                new String[] {"title", "byline", "attribution", "token"}, null, null, "title, _id")) {
            while (c.moveToNext()) {
                // Each row becomes title/byline/attribution/name, where the regex drops everything
                // up to the token's last slash and leaves the file name.
                rows.add(c.getString(0) + "/" + c.getString(1) + "/" + c.getString(2) + "/" + c.getString(3).replaceAll(".*/", ""));
            }
        }
        return rows;
    }

    @Test
    public void loadRequestWritesTheWallpapersAndEveryCollection() throws Exception {
        RuntimeEnvironment.getApplication().getContentResolver().call(ARTWORK, "request_load", null, null);
        // Seven rows: three from the list plus two for Cool, one for Nature and one for Warm. So
        // Blue appears twice, Green three times and Orange twice.
        WallpaperViewModelTest.waitFor(() -> artwork().size() == 7);
        // the list, then the collections Cool (Blue, Green), Nature (Green) and Warm (Orange)
        assertEquals(List.of("Blue/Stand-in/Stand-in/Blue.png", "Blue/Stand-in/Stand-in/Blue.png",
                "Green/Stand-in/CC0/Green.png", "Green/Stand-in/CC0/Green.png", "Green/Stand-in/CC0/Green.png",
                "Orange/Stand-in/Stand-in/Orange.png", "Orange/Stand-in/Stand-in/Orange.png"), artwork());
    }

    @Test
    public void artworkRowOpensTheImageTheServerServes() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.call(ARTWORK, "request_load", null, null);
        WallpaperViewModelTest.waitFor(() -> artwork().size() == 7);
        try (Cursor c = resolver.query(ARTWORK, new String[] {"_id"}, "title = 'Green'", null, null)) {
            c.moveToFirst();
            // The row's content URI is the base URI with its _id appended; the stream it opens
            // must equal the resource file byte for byte.
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(ARTWORK, c.getLong(0)))) {
                assertArrayEquals(getClass().getResourceAsStream("/wallpapers/Green.png").readAllBytes(), in.readAllBytes());
            }
        }
    }
}
