/*
 * Robolectric tests for DispatchingCallback and the screens that use it: the in-app update check
 * MainActivity runs through AppUpdateHolder, reading the locale XML into LocaleItem entries and
 * the language dialog built from them, a parser that fails midway, and the palette path with no
 * image. The static AppUpdateHolder fields and the app locales are shared across tests, so
 * clearUpdateManager resets them after each one.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import app.util.Extensions;
import android.util.Xml;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.billing.LocaleItem;
import app.filter.ViewerActionHandler;
import app.preview.PaletteViewModel;

import com.app.dashboard.glassify.MainActivity;
import com.app.dashboard.glassify.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class DispatchingCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Without this reset, a manager, a registered listener or the Arabic locale chosen in one test
     * would carry into the next; the empty list means no app-specific locale.
     */
    @After
    public void clearUpdateManager() {
        AppUpdateHolder.updateManager = null;
        AppUpdateHolder.listener = null;
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    @Test
    public void mainScreenStartsTheUpdateOnlyWhenOneIsAvailable() {
        FakeAppUpdateManager available = new FakeAppUpdateManager(app);
        // Version code 2 with the IMMEDIATE type makes the fake report an update that the
        // immediate flow can start.
        available.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        startMainWith(available);
        assertTrue(available.isImmediateFlowVisible());

        // A fresh manager is used for the negative case, so it does not see the flow state of the
        // first.
        FakeAppUpdateManager none = new FakeAppUpdateManager(app);
        none.setUpdateNotAvailable();
        startMainWith(none);
        assertFalse(none.isImmediateFlowVisible());
    }

    @Test
    public void theUpdateListenerStaysThroughTheDownloadAndThenCompletesTheUpdate() {
        List<String> calls = new ArrayList<>();
        FakeAppUpdateManager manager = new FakeAppUpdateManager(app) {
            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
                calls.add("unregister");
                super.unregisterListener(listener);
            }

            @Override
            public Task<Void> completeUpdate() {
                calls.add("complete");
                return super.completeUpdate();
            }
        };
        manager.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        // Starting the activity is what stores the listener in AppUpdateHolder.listener, which the
        // next lines call directly.
        startMainWith(manager);
        // the states as Play reports them (the library's own factory: status, bytes, total, error, package)
        AppUpdateHolder.listener.onStateUpdate(InstallState.zza(InstallStatus.DOWNLOADING, 10, 100, 0, app.getPackageName()));
        // A progress state at 10 of 100 bytes must neither unregister the listener nor complete
        // the update.
        assertEquals(List.of(), calls);
        AppUpdateHolder.listener.onStateUpdate(InstallState.zza(InstallStatus.DOWNLOADED, 100, 100, 0, app.getPackageName()));
        // Once the download finishes, the listener is removed before completeUpdate runs; the list
        // checks both calls and their order.
        assertEquals(List.of("unregister", "complete"), calls);
    }

    @Test
    public void languagesAreReadFromTheLocaleListAndTheChosenOneApplies() {
        ArrayList<LocaleItem> locales = new ArrayList<>();
        new DispatchingCallback(1, locales).invoke(app.getResources().getXml(R.xml.locales_config));

        // Each entry keeps its tag and the language's name in that language, as the Arabic entry
        // shows.
        assertEquals(2, locales.size());
        assertEquals("en", locales.get(0).tag);
        assertEquals("English", locales.get(0).displayName);
        assertEquals("ar", locales.get(1).tag);
        assertEquals("العربية", locales.get(1).displayName);

        // the language dialog: the current language checked, another one chosen and confirmed
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With English as the current locale, position 0, the en entry, starts checked.
        AlertDialog dialog = Extensions.materialDialog(activity, new ViewerActionHandler(locales, 4, Locale.ENGLISH));
        dialog.show();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posted, so the app locales are set before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ar", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    /**
     * The timeout turns a read loop that never ends on the broken input into a failure instead of
     * a hung run.
     */
    @Test(timeout = 10000)
    public void malformedLocaleListEndsAtTheParseError() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // after "<<" every further read fails too
        parser.setInput(new StringReader("<locale-config><locale name=\"de\"/><<<"));
        // The proxy lets a plain pull parser stand where an XmlResourceParser is required by
        // forwarding every call to it.
        XmlResourceParser resourceParser = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {XmlResourceParser.class}, (proxy, method, args) -> method.invoke(parser, args));
        ArrayList<LocaleItem> locales = new ArrayList<>();

        new DispatchingCallback(1, locales).invoke(resourceParser);

        // The entry read before the error is kept, and nothing after the error is added.
        assertEquals(1, locales.size());
        assertEquals("Deutsch", locales.get(0).displayName);
    }

    @Test
    public void aWallpaperWithNoImageReportsNoColours() {
        PaletteViewModel viewModel = new PaletteViewModel();
        new DispatchingCallback(8, viewModel).invoke(null);
        shadowOf(Looper.getMainLooper()).idle();
        // A null image must leave the colours LiveData unset, even after the main looper has run
        // any posted work.
        assertNull(viewModel.colors.getValue());
    }

    /**
     * The manager must be in the holder before the activity is built, and idling lets the update
     * check's callbacks run.
     */
    private void startMainWith(FakeAppUpdateManager manager) {
        AppUpdateHolder.updateManager = manager;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
