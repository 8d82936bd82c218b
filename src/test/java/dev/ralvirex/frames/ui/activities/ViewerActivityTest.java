/*
 * Drives ViewerActivity against a local HTTP server that serves the wallpaper image and list, and
 * checks image loading, hiding the bars, downloading under a lock, offline and permission
 * conditions, applying as wallpaper, and toggling a favourite. setUp resets the database
 * singletons and starts the server before each test; start() builds the activity and keeps its
 * controller so tearDown can destroy it before the server stops and the databases close. Setting a
 * wallpaper goes through RecordingWallpaperManager, whose static map is how the apply test sees
 * the result. Main-looper work runs only when a helper idles the looper, so each tap is followed
 * by an idle.
 */
package dev.ralvirex.frames.ui.activities;

import static app.billing.WallpaperViewModelTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;
import com.zennolix.app.glassifydark.R;
import com.zennolix.app.glassifydark.TestMyApplication;

import coil.Coil;
import coil.memory.MemoryCache;

import com.app.dashboard.glassify.widgets.MonthWidgetsTest;

import dev.ralvirex.frames.DatabaseHelper;
import dev.ralvirex.frames.data.db.FramesDatabase;
import dev.ralvirex.frames.data.models.Wallpaper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import wallpaperserver.WallpaperServer;

/** The viewer started as a wallpaper list starts it: an explicit intent with the wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewerActivityTest.RecordingWallpaperManager.class)
public class ViewerActivityTest {
    /**
     * Keeps the bitmaps set as wallpapers (Robolectric's own WallpaperManager shadow needs a class
     * that SDK 35 lacks).
     */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaperManager {
        /**
         * Static, so it keeps entries across tests; keyed by FLAG_SYSTEM or FLAG_LOCK, holding the
         * last bitmap set for that screen.
         */
        static final SparseArray<Bitmap> WALLPAPERS = new SparseArray<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            // which is a bitmask: FLAG_SYSTEM | FLAG_LOCK stores the same bitmap under both keys,
            // and a single flag stores it under that one only.
            for (int flag : new int[] {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                if ((which & flag) != 0) {
                    WALLPAPERS.put(flag, bitmap);
                }
            }
            // A nonzero id, standing for success to the caller.
            return 1;
        }
    }

    private HttpServer server;
    private Application context;
    private Wallpaper wallpaper;
    /**
     * Kept so tearDown can pause, stop and destroy the activity a test started; it stays null when
     * a test starts none.
     */
    private ActivityController<ViewerActivity> controller;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        MonthWidgetsTest.afterTheAppStart(context);
        // Cleared so the activity opens a fresh database instead of one left from an earlier test.
        FramesDatabase.instance = null;
        // Port 0 lets the system pick a free port; the base URL is then built from the port
        // actually bound.
        server = WallpaperServer.start(0, Path.of(getClass().getResource("/wallpapers").toURI()));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Set before any activity starts, so the list URL points at this server for the whole
        // test; tearDown clears it.
        System.setProperty("wallpapers.listUrl", base + "/wallpapers.json");
        // The image URL ends in Blue.png, the name downloaded() expects for the saved file.
        wallpaper = new Wallpaper("Blue", base + "/images/Blue.png", "Stand-in", "", "Cool");
        TestMyApplication.runWorkAtOnce(context);
        // installed long ago: the lock after install is over
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).firstInstallTime = 0;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Destroyed before the server stops below, so the activity stops its work while the
            // server still answers.
            controller.pause().stop().destroy();
        }
        server.stop(0);
        System.clearProperty("wallpapers.listUrl");
        // Closing and nulling both singletons makes the next test open its own databases.
        if (FramesDatabase.instance != null) {
            FramesDatabase.instance.close();
        }
        FramesDatabase.instance = null;
        DatabaseHelper.instance = null;
    }

    /**
     * Every start carries the wallpaper extra; extras, when given, are merged on top, as with the
     * license check flag. setup() runs the activity through create, start and resume.
     */
    private ViewerActivity start(Intent extras) {
        Intent intent = new Intent(context, ViewerActivity.class).putExtra(ViewerActivity.WALLPAPER, wallpaper);
        if (extras != null) {
            intent.putExtras(extras);
        }
        controller = Robolectric.buildActivity(ViewerActivity.class, intent).setup();
        return controller.get();
    }

    private static void tap(ViewerActivity activity, int itemId) {
        // The menu item's view is looked up inside the bottom navigation and clicked, then the
        // main looper is idled so the handler's posted work runs.
        activity.findViewById(R.id.bottom_navigation).findViewById(itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapImage(View image) {
        // A down and an up 50 ms apart at one point make a single tap; advancing 500 ms of
        // main-looper time then lets any delayed tap handling run before the asserts.
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private File downloaded() {
        // The app-specific Pictures folder, where a download is saved from API 29 on.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Blue.png");
    }

    @Test
    public void showsTheWallpaperImageLoadedFromItsUrl() throws Exception {
        ViewerActivity activity = start(null);
        View image = activity.findViewById(R.id.viewer_image);
        // The loading view hides only once the load has finished, so the drawable and cache checks
        // below run after it.
        waitFor(() -> activity.findViewById(R.id.viewer_loading).getVisibility() == View.GONE);
        assertNotNull(((android.widget.ImageView) image).getDrawable());
        boolean cached = false;
        // The image must be in Coil's memory cache under a key equal to the wallpaper URL.
        for (MemoryCache.Key key : Coil.imageLoader(activity).getMemoryCache().getKeys()) {
            cached |= key.getKey().equals(wallpaper.getUrl());
        }
        assertTrue(cached);
        assertEquals("Blue", ((com.google.android.material.appbar.MaterialToolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void aTapHidesAndShowsTheBars() {
        ViewerActivity activity = start(null);
        View image = activity.findViewById(R.id.viewer_image);
        tapImage(image);
        // One tap hides the app bar and the bottom navigation; a second tap shows them again.
        assertFalse(activity.barsShown);
        assertEquals(View.GONE, activity.findViewById(R.id.appbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation).getVisibility());
        tapImage(image);
        assertTrue(activity.barsShown);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbar).getVisibility());
    }

    @Test
    public void downloadIsLockedForThreeHoursAfterInstall() {
        // Installed one hour ago; with a three-hour lock about two hours remain, so the message
        // shows 01:59 or 02:00 depending on how many seconds pass before it is formatted.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 3_600_000L;
        // The lock applies only with license_check_enabled set; the other tests leave it out.
        ViewerActivity activity = start(new Intent().putExtra("license_check_enabled", true));
        tap(activity, R.id.viewer_download);
        AlertDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("01:59") || message.contains("02:00"));
        assertFalse(downloaded().exists());
    }

    @Test
    public void downloadIsRefusedOffline() {
        ViewerActivity activity = start(null);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // With no active network the download is refused before any request, and the offline
        // message is shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(activity, R.id.viewer_download);
        AlertDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.download_offline),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(downloaded().exists());
    }

    private void goOnline() {
        // Turning off Wi-Fi-only makes any network with internet capability enough for a download.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("should_download_on_wifi_only", false).commit();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are set on the active network, the one the activity reads.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
    }

    /** Answers the storage permission request, then taps OK on the snackbar that follows. */
    private static void answerPermission(ViewerActivity activity, int answer) {
        // Fails the test if no storage permission request was made; the request code and
        // permissions are then handed back as the system would.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // as the system's answer does, this ends the request, so that another may be made
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // Called directly, because Robolectric shows no permission dialog to answer.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer});
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Both a refusal and a grant lead to this snackbar, whose OK action is tapped below.
        assertEquals(activity.getString(R.string.viewer_permission_needed), text.getText().toString());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Two seconds of main-looper time let the snackbar dismiss and any download started by the
        // answer get going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void belowApi29TheDownloadWaitsForTheStoragePermission() throws Exception {
        goOnline();
        ViewerActivity activity = start(null);
        // Lowered only after start(), so the activity is created at SDK 35 but the download takes
        // the pre-29 path; finally puts 35 back so later tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Below API 29 the image goes to the public Pictures folder, under a subfolder named after
        // the app label.
        File shared = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getApplicationInfo().loadLabel(context.getPackageManager()) + "/Blue.png");
        try {
            tap(activity, R.id.viewer_download);
            answerPermission(activity, PackageManager.PERMISSION_DENIED);
            // After a refusal the snackbar is gone and nothing is saved.
            assertNull(activity.snackbar);
            assertFalse(shared.exists());
            tap(activity, R.id.viewer_download);
            // The grant is recorded in the shadow so a permission check passes, then the request
            // is answered as granted.
            shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            answerPermission(activity, PackageManager.PERMISSION_GRANTED);
            // Polls until the saved file exists, since the download runs off the main thread.
            waitFor(shared::exists);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void downloadSavesTheImageToAFile() throws Exception {
        goOnline();
        ViewerActivity activity = start(null);
        tap(activity, R.id.viewer_download);
        waitFor(() -> downloaded().exists());
        // Online and from API 29 on, the download needs no dialog.
        assertNull(activity.dialog);
        byte[] served;
        // The bytes are fetched again from the server, so the saved file must match exactly what
        // was served.
        try (InputStream in = new URL(wallpaper.getUrl()).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(downloaded().toPath()));
        // The done snackbar shows only after the file is written, so the test waits for it.
        waitFor(() -> activity.snackbar != null);
        assertEquals(context.getString(R.string.download_done), ((TextView) activity.snackbar.getView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void applySetsTheImageAsWallpaper() throws Exception {
        ViewerActivity activity = start(null);
        // Waits until the loading view is gone before tapping apply.
        waitFor(() -> activity.findViewById(R.id.viewer_loading).getVisibility() == View.GONE);
        tap(activity, R.id.viewer_apply);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third entry of the options list; the asserts below need a bitmap under both the
        // system and the lock flag.
        shadowOf(options.getListView()).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(54, RecordingWallpaperManager.WALLPAPERS.get(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(96, RecordingWallpaperManager.WALLPAPERS.get(WallpaperManager.FLAG_LOCK).getHeight());
    }

    @Test
    public void favouriteIsToggled() throws Exception {
        ViewerActivity activity = start(null);
        tap(activity, R.id.viewer_favourite);
        // The favourite flag changes after the database write, so the test polls for it before
        // counting rows.
        waitFor(() -> activity.favourite);
        // Exactly one favourite row after the first tap; the second tap must leave none.
        assertEquals(1, FramesDatabase.instance.wallpapersDao().getFavorites().size());
        tap(activity, R.id.viewer_favourite);
        waitFor(() -> !activity.favourite);
        assertTrue(FramesDatabase.instance.wallpapersDao().getFavorites().isEmpty());
    }
}
