/*
 * Robolectric tests for the icon request screen: listing installed launcher apps, zipping their
 * icons with request files, emailing the zip when no server key is set or uploading it to a local
 * RequestServer when the key matches, plus the request-limit notice, the missing-launcher dialog
 * and the loading of icon categories. setUp clears FileProvider's cached roots, starts the server
 * on a free port, points the requests.serverUrl property at it, and registers four apps with the
 * shadow package manager; tearDown stops the server and clears the property. Each test opens the
 * screen with open, which waits until loading ends, and then picks apps and sends through send,
 * which waits until ShareManager is idle.
 */
package app.share;

import static app.billing.WallpaperViewModelTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.scan.AppScanner;
import app.scan.DelayedLimitSetterKt;
import app.scan.FilterLoaderKt;
import app.ui2.LauncherDialogFactory;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import launchers.LauncherHandle;
import model.ItemModel;
import models.ItemCategory;
import models.ItemEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import requestserver.RequestServer;

/** The icon request through IconRequestActivity: list, email, upload to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IconRequestTest {
    /**
     * Holds what the server stores; because each test gets a new empty folder, the upload tests
     * can count what arrived.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started on port 0 so the system picks a free port, which is then read back to build the URL.
     */
    private HttpServer server;

    /** The request screen with the server key string set to key. */
    public static class KeyedRequestActivity extends IconRequestActivity {
        /**
         * Static so that a test can set it before Robolectric creates the activity; it is not
         * reset between tests, so each keyed test assigns it first.
         */
        static String key;
        /**
         * Built once on first use, then reused for every later lookup.
         */
        private Resources keyed;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // base can be null before the activity is attached; that call returns base, and the
            // wrap is tried again on the next call.
            if (keyed == null && base != null) {
                // The new Resources shares the base's assets, metrics and configuration, so every
                // lookup answers as the base does except for the one id below.
                keyed = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only this id is answered with key; every other string comes from the
                        // real resources.
                        return id == 0x7f130199 ? key : super.getString(id);
                    }
                };
            }
            return keyed != null ? keyed : base;
        }
    }

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the roots it resolved in a static cache; each test has new app folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so it is opened by reflection and cleared in place.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The server is started with the key dev-key and stores uploads under the temporary
        // folder.
        server = RequestServer.start(0, "dev-key", folder.getRoot());
        System.setProperty("requests.serverUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // Two apps share the label Mail to test the name suffix, and the lower-case label apps
        // shows that ordering is case-sensitive.
        install("com.example.zed", "Zed");
        install("com.example.apps", "apps");
        install("com.example.mail", "Mail");
        install("com.example.mail2", "Mail");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("requests.serverUrl");
    }

    /**
     * Registers a package with one activity named pkg.Main and a MAIN/LAUNCHER filter, which makes
     * it show as a launchable app; nonLocalizedLabel gives it a label without a string resource.
     */
    private static void install(String pkg, String label) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.applicationInfo = info.applicationInfo;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"), filter);
    }

    private static <T extends IconRequestActivity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Loading runs off the main thread, so this waits until the extras state holds a value and
        // at least one app is listed.
        waitFor(() -> activity.getExtrasState().getValue().getValue() != null && !activity.getApps().isEmpty());
        return activity;
    }

    /** Picks the apps of the packages and sends the request. */
    private static void send(IconRequestActivity activity, String... packages) throws Exception {
        for (String pkg : packages) {
            // Positions are looked up by package because the list is sorted by label, not in
            // install order; every matching position is checked.
            for (int i = 0; i < activity.getApps().size(); i++) {
                if (activity.getApps().get(i).packageName.equals(pkg)) {
                    activity.getList().setItemChecked(i, true);
                }
            }
        }
        activity.send();
        // send returns before the share work finishes, and ShareManager reports busy until it is
        // done.
        waitFor(() -> !ShareManager.INSTANCE.isBusy());
    }

    /**
     * Collects a zip's entry names and sorts them, so the assertions do not depend on the order in
     * which the archive was written.
     */
    private static List<String> entries(InputStream zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(zip)) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
            }
        }
        // A null comparator sorts by natural String order.
        names.sort(null);
        return names;
    }

    /**
     * The email is wrapped in a chooser; the inner Intent is the one that carries the address,
     * subject, text and zip.
     */
    private static Intent sentEmail(IconRequestActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void installedAppsAreListedInLabelOrder() throws Exception {
        IconRequestActivity activity = open(IconRequestActivity.class);
        List<String> names = new ArrayList<>();
        for (ItemModel app : activity.installedApps()) {
            // Filtering on the com.example. prefix keeps any other packages the environment lists
            // out of the comparison.
            if (app.packageName.startsWith("com.example.")) {
                names.add(app.name + " " + app.componentInfo);
            }
        }
        // case-sensitive label order
        assertEquals(List.of("Mail com.example.mail/com.example.mail.Main", "Mail com.example.mail2/com.example.mail2.Main",
                "Zed com.example.zed/com.example.zed.Main", "apps com.example.apps/com.example.apps.Main"), names);
        // The adapter shows exactly the apps the activity holds.
        assertEquals(activity.getApps().size(), activity.getList().getAdapter().getCount());
    }

    @Test
    public void withoutAKeyTheRequestIsAnEmailWithTheZip() throws Exception {
        IconRequestActivity activity = open(IconRequestActivity.class);
        send(activity, "com.example.zed");
        // With no key, the request falls back to email: the text names each picked component, and
        // the zip is shared as a content URI from the FileProvider authority.
        Intent email = sentEmail(activity);
        assertArrayEquals(new String[]{"requests@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Icon request", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                .contains("ComponentInfo: com.example.zed/com.example.zed.Main"));
        Uri zip = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zennolix.app.glassifydark.files", zip.getAuthority());
        assertTrue(zip.getPath().endsWith(".zip"));
    }

    @Test
    public void theZipHoldsTheIconsAndRequestFilesOfThePickedApps() throws Exception {
        IconRequestActivity activity = open(IconRequestActivity.class);
        send(activity, "com.example.mail", "com.example.mail2");
        // The zip is read back from the cache directory using the URI's path; with one png per app
        // it holds the appfilter, appmap and theme_resources request files.
        Uri zip = sentEmail(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        // the second app of the same name gets a count suffix
        assertEquals(List.of("appfilter.xml", "appmap.xml", "mail.png", "mail_1.png", "theme_resources.xml"),
                entries(Files.newInputStream(new File(activity.getCacheDir(), zip.getPath()).toPath())));
    }

    @Test
    public void anAppWithAnEmptyLabelIsStillSent() throws Exception {
        // Installed after setUp, so only this test has a fifth app, one with an empty label.
        install("com.example.blank", "");
        IconRequestActivity activity = open(IconRequestActivity.class);
        send(activity, "com.example.blank", "com.example.zed");
        Uri zip = sentEmail(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        // The empty label must not keep the other picked app's icon out of the zip.
        assertTrue(entries(Files.newInputStream(new File(activity.getCacheDir(), zip.getPath()).toPath())).contains("zed.png"));
    }

    @Test
    public void withTheKeyTheZipIsUploadedToTheServer() throws Exception {
        // Matches the key the server was started with in setUp.
        KeyedRequestActivity.key = "dev-key";
        KeyedRequestActivity activity = open(KeyedRequestActivity.class);
        send(activity, "com.example.zed", "com.example.apps");
        // The toast is the screen's only report of the upload, and with a matching key no email
        // chooser is started, as the last assertion checks.
        assertEquals("Request sent", ShadowToast.getTextOfLatestToast());
        File[] stored = folder.getRoot().listFiles();
        // Each accepted upload becomes one subfolder holding archive.zip and apps.json.
        assertEquals(1, stored.length);
        // Uploaded icons are named by package, not by label as they are in the email zip.
        assertEquals(List.of("com.example.apps.png", "com.example.zed.png"),
                entries(Files.newInputStream(new File(stored[0], "archive.zip").toPath())));
        assertTrue(new String(Files.readAllBytes(new File(stored[0], "apps.json").toPath()))
                .contains("\"componentInfo\":\"com.example.zed/com.example.zed.Main\""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongKeyIsRefused() throws Exception {
        KeyedRequestActivity.key = "wrong-key";
        KeyedRequestActivity activity = open(KeyedRequestActivity.class);
        send(activity, "com.example.zed");
        assertEquals("Invalid key", ShadowToast.getTextOfLatestToast());
        // A refused key leaves the folder empty, so nothing was stored.
        assertEquals(0, folder.getRoot().listFiles().length);
    }

    @Test
    public void aRequestLimitNoticeIsShownOnTheRequestScreen() throws Exception {
        IconRequestActivity activity = open(IconRequestActivity.class);
        // runBlocking drives the suspending DelayedLimitSetter from Java; the lambda receives the
        // continuation c and passes it on as the last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> DelayedLimitSetterKt.DelayedLimitSetter(activity, true, 0, c));
        assertEquals("No more requests can be sent now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launcherNotInstalledDialogOpensTheStorePage() throws Exception {
        IconRequestActivity activity = open(IconRequestActivity.class);
        LauncherHandle launcher = new LauncherHandle("Nova", "com.example.nova");
        // The factory builds the dialog for a launcher package that is not installed, and its
        // message includes the launcher's name.
        AlertDialog dialog = app.util.Extensions.materialDialog(activity, new LauncherDialogFactory(launcher, activity));
        dialog.show();
        assertEquals("Nova is not installed. Get it from the store?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        ok.performClick();
        // Idling runs any work the click posted before the started Intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.nova",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Runs FilterLoader and gives the posted categories as "title: icon=id, ...". */
    private static List<String> categories(boolean forceRefresh, AppScanner scanner) throws Exception {
        // runBlocking waits for FilterLoader to finish, and the idle then delivers whatever it
        // posted to the main thread before scanner.apps() is read.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FilterLoaderKt.FilterLoader(forceRefresh, scanner, c));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (ItemCategory category : scanner.apps()) {
            // Each category becomes one line with its icons in list order, so one assertion sees
            // titles, names and resource ids together.
            StringBuilder line = new StringBuilder(category.title + ":");
            for (ItemEntry icon : category.items) {
                line.append(' ').append(icon.name).append('=').append(icon.resId);
            }
            shown.add(line.toString());
        }
        return shown;
    }

    @Test
    public void iconCategoriesComeFromDrawableXmlOrTheNamedArraysAndTheCacheIsReused() throws Exception {
        AppScanner scanner = new AppScanner(RuntimeEnvironment.getApplication());
        // The one icon entry is expected to carry this resId in all three loads.
        int icon = 0x7f080c8e;
        // The first, unforced load gives a single All Icons category; a forced refresh loads the
        // icons again and groups them under Apps.
        assertEquals(List.of("All Icons: Request App Icon=" + icon), categories(false, scanner));
        assertEquals(List.of("Apps: Request App Icon=" + icon), categories(true, scanner));
        // without a refresh a non-empty cache is copied, not parsed again
        assertEquals(List.of("Apps: Request App Icon=" + icon), categories(false, scanner));
    }
}
